/*
 * Builds AdBannerView on a plain activity with the ads network taken from the config. Each test
 * then checks which ad view it adds as its child, the sizes and request that view carries, and the
 * failure codes reported to its listener. Availability flags set in a test choose between networks
 * and are reset after each test. The test backend is started once for the class so that the config
 * load gets an answer.
 */
package com.seltelor.thaitv3android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.model.ConfigModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;
import c.g.a.h.AdNetwork;
import c.g.a.j.AppData;
import c.g.a.j.y2;
import c.g.a.n.AdBannerListener;
import c.n.b.e.a.g_2;
import c.n.b.e.h.c_2;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the failure codes of every banner built in one test, in build order, since all of them
     * share this list.
     */
    private final List<Integer> failures = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    /**
     * Both flags live on shared objects that outlast a test, so leaving one true would change
     * which network later tests get.
     */
    @After
    public void resetServices() {
        c_2.d.available = false;
        HuaweiApiAvailability.getInstance().available = false;
    }

    private AdBannerView banner(String network, boolean rectangle) {
        // A null network keeps whatever config is already loaded, which is how the first test uses
        // the backend's own config.
        if (network != null) {
            AppData.getInstance().config = new Gson().fromJson("{\"ads_network\":\"" + network + "\"}", ConfigModel.class);
        }
        AdBannerView view = new AdBannerView(activity);
        view.adUnitId = "/1234/news_banner";
        view.huaweiAdId = "hw-news";
        view.extras.put("section", "news");
        view.setRectangle(rectangle);
        view.setAdListener(new AdBannerListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                failures.add(errorCode);
            }
        });
        view.a(activity);
        // Idling the main looper runs posted work, so the child view and any failure callback
        // exist when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void googleBannerFromTheBackendConfigEndsInNoFill() {
        // The config arrives from the backend in the background, so the test waits for its network
        // field before reading it.
        Loads.until(() -> AppData.getInstance().config.getAds_network() != null);
        assertEquals(AdNetwork.GOOGLE_HUAWEI, AppData.getInstance().config.getAds_network());
        c_2.d.available = true;

        AdBannerView view = banner(null, false);

        AdManagerAdView ad = (AdManagerAdView) view.getChildAt(0);
        assertEquals(1, view.getChildCount());
        assertEquals("/1234/news_banner", ad.adUnitId);
        assertArrayEquals(new g_2[]{g_2.a_4}, ad.adSizes);
        assertEquals("news", ad.request.a.customTargeting.get("section"));
        // No token is stored here, so the value that the signed-in test checks stays null.
        assertNull(ad.request.a.j);
        assertEquals(List.of(AdManagerAdView.ERROR_CODE_NO_FILL), failures);
    }

    @Test
    public void networkFollowsConfigThenAvailability() {
        HuaweiApiAvailability.getInstance().available = true;
        // With Huawei services available and the other flag off, GOOGLE_HUAWEI and PUBMATIC_HUAWEI
        // both give a Huawei banner, while PUBMATIC and GOOGLE keep their own view.
        assertEquals(BannerView.class, banner("GOOGLE_HUAWEI", false).getChildAt(0).getClass());
        assertEquals(BannerView.class, banner("PUBMATIC_HUAWEI", false).getChildAt(0).getClass());
        assertEquals(POBBannerView.class, banner("PUBMATIC", false).getChildAt(0).getClass());
        assertEquals(AdManagerAdView.class, banner("GOOGLE", false).getChildAt(0).getClass());

        // Once this flag is also set, GOOGLE_HUAWEI keeps Google and HUAWEI_GOOGLE picks Huawei,
        // so the order in the config decides when both are available.
        c_2.d.available = true;
        assertEquals(AdManagerAdView.class, banner("GOOGLE_HUAWEI", false).getChildAt(0).getClass());
        assertEquals(BannerView.class, banner("HUAWEI_GOOGLE", false).getChildAt(0).getClass());
        // Each of the six banners fails with its own network's no-ad code, in the order the
        // banners were built.
        assertEquals(List.of(BannerView.ERROR_CODE_NO_AD, BannerView.ERROR_CODE_NO_AD,
                POBBannerView.NO_ADS_AVAILABLE, AdManagerAdView.ERROR_CODE_NO_FILL,
                AdManagerAdView.ERROR_CODE_NO_FILL, BannerView.ERROR_CODE_NO_AD), failures);
    }

    @Test
    public void nullGoogleUnitIdFallsToHuawei() {
        c_2.d.available = true;
        HuaweiApiAvailability.getInstance().available = true;
        AdBannerView view = banner("GOOGLE_HUAWEI", false);
        // Clearing the Google unit id and loading again moves the same view to a Huawei banner,
        // even though both services are available.
        view.adUnitId = null;
        view.a(activity);
        assertEquals(BannerView.class, view.getChildAt(0).getClass());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletTakesLeaderboardAndRectangleOverridesIt() {
        // Under the sw600dp qualifier the Google size differs from the phone one, and the
        // rectangle flag changes it again; Huawei gives 728x90 normally and 300x250 as a
        // rectangle.
        assertArrayEquals(new g_2[]{g_2.d}, ((AdManagerAdView) banner("GOOGLE", false).getChildAt(0)).adSizes);
        assertArrayEquals(new g_2[]{g_2.e}, ((AdManagerAdView) banner("GOOGLE", true).getChildAt(0)).adSizes);
        HuaweiApiAvailability.getInstance().available = true;
        assertSame(BannerAdSize.BANNER_SIZE_728_90, ((BannerView) banner("HUAWEI", false).getChildAt(0)).adSize);
        assertSame(BannerAdSize.BANNER_SIZE_300_250, ((BannerView) banner("HUAWEI", true).getChildAt(0)).adSize);
    }

    @Test
    public void signedInRequestCarriesTheHashedUserId() {
        // With a token and a user id stored, the request carries a fixed hex value that the test
        // compares verbatim.
        activity.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit()
                .putString(y2.ACCESS_TOKEN, "token").putString(y2.USER_ID, "42").commit();

        AdManagerAdView ad = (AdManagerAdView) banner("GOOGLE", false).getChildAt(0);

        assertEquals("73475cb40a568e8da8a045ced110137e159f890ac4da883b6b17dc651b3a8049", ad.request.a.j);
    }
}
