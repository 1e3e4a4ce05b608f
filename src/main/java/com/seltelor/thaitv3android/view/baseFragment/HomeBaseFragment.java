/*
 * Drives the home screen: it observes LiveData from an activity-scoped HomeViewModel and a
 * fragment-scoped ProfileViewModel, copies successful results into fields of a HomeSectionAdapter,
 * and turns the adapter's click callbacks into fragment transactions or activity launches. Loading
 * starts in onViewCreated, which must run first because the consumers rely on the binding, sPref
 * and sectionAdapter it sets up. A successful all-home load chains more work: a lightbox or
 * interstitial, then the host activity's consent request, continue-watching history and top
 * programs. Deep links arrive through the static MainBaseActivity.deepLinkBundle, which is read,
 * rewritten and cleared here.
 */
package com.seltelor.thaitv3android.view.baseFragment;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.g.a.c.FandomSection;
import c.g.a.c.HighlightBanner;
import c.g.a.c.HomeMenuAdapter;
import c.g.a.c.HomeSection;
import c.g.a.c.HomeSectionAdapter;
import c.g.a.c.NewsMusicSection;
import c.g.a.c.VideoItemListener;
import c.g.a.e.HomeFragmentBinding;
import c.g.a.j.GAManager;
import c.g.a.j.LinkOpener;
import c.g.a.j.MembershipPresenter;
import c.g.a.j.n2;
import c.g.a.j.AppData;
import c.g.a.j.y2;
import c.g.a.l.PDPAConsent;
import c.g.a.m.o_2;
import c.g.a.o.DeletedHistoriesErrorConsumer;
import c.g.a.o.DeletedHistoriesLoadingConsumer;
import c.g.a.o.DeletedHistoriesSuccessConsumer;
import c.g.a.o.HomeViewModel;
import c.g.a.o.ProfileViewModel;
import c.g.a.o.RecommendedErrorConsumer;
import c.g.a.o.RecommendedLoadingConsumer;
import c.g.a.o.RecommendedSuccessConsumer;
import c.n.b.e.a.f_2;
import c.t.b.a.l.e_2;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.CWDeleteModel;
import com.seltelor.thaitv3android.model.CWModel;
import com.seltelor.thaitv3android.model.HomeModel;
import com.seltelor.thaitv3android.model.HomeResultModel;
import com.seltelor.thaitv3android.model.LastProgramModel;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.model.TopProgramsModel;
import com.seltelor.thaitv3android.model.membership.PDPAConsentModel;
import com.seltelor.thaitv3android.model.membership.UserProfileModel;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesDeletedParams;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesParams;
import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.model.search.RecommendedByTagParams;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Status;
import com.seltelor.thaitv3android.networking.model.membership.VideoHistoriesDto;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Model;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Params;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Response;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.MusicPlayerActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.activity.WebViewActivity;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomHomeActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.dialog.LightBoxDialog;
import com.seltelor.thaitv3android.view.dialog.VoteAlertDialog;
import com.seltelor.thaitv3android.view.fragment.AllEPFragment;
import com.seltelor.thaitv3android.view.fragment.Ch3NewsProgramLandingFragment;
import com.seltelor.thaitv3android.view.fragment.Ch3NewsProgramListFragment;
import com.seltelor.thaitv3android.view.fragment.MusicHomeFragment;
import com.seltelor.thaitv3android.view.fragment.NewsMainFragment;
import com.seltelor.thaitv3android.view.fragment.SubcatMainFragment;
import com.seltelor.thaitv3android.view.tvActivity.MainTVActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import f.h.a.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The six listener interfaces let one object receive every click from the home sections;
 * onViewCreated's consumers pass this fragment five times into sectionAdapter.b and once into
 * HomeMenuAdapter, so all navigation funnels back into the goTo* helpers below.
 */
public class HomeBaseFragment extends BaseFloatingFragment implements HomeSection.Listener, HighlightBanner.Listener, NewsMusicSection.Listener, FandomSection.Listener, VideoItemListener, HomeMenuAdapter.Listener {

    /**
     * TAG is used as the log tag and also as the tag and back-stack name of every fragment this
     * class pushes, so all pushed fragments share the name "homepage".
     */
    public static String TAG = "homepage";
    /**
     * Passed as the screen argument to mGAManager.k when a type 4 highlight banner is clicked.
     */
    public static String SCREEN_NAME = "homepage";

    //bind view
    private HomeFragmentBinding binding;
    /**
     * Assigned in onViewCreated only after the activity and context null check, so it stays null
     * if that method returned early; onResume tests it for null for that reason.
     */
    private y2 sPref;
    //VM
    private HomeViewModel homeViewModel;

    /**
     * Scoped with ViewModelProvider(this), so unlike homeViewModel it belongs to this fragment
     * alone and is not shared with other fragments of the activity.
     */
    private ProfileViewModel membershipViewModel;

    //model
    private HomeModel.HomeResponse homeData;
    /**
     * Null until the first successful menu response; pointDeepLink can resolve a permalink to a
     * category only once this is set.
     */
    private MenuModel.MenuResponse menu;
    /**
     * Written only by consumeCWResponse; an empty result is replaced by a new empty list rather
     * than kept as null.
     */
    private List<CWModel> CWData;

    //variable
    private String mediaUrl;
    /**
     * Starts as "" and is replaced by the profile name during a history response; it keeps its
     * previous value when no profile is stored, and is passed to sectionAdapter.a.
     */
    private String userName = "";
    /**
     * Guard that lets getVideoHistories send one request at a time: it drops to false when a
     * request is sent and goes back to true after any ERROR or SUCCESS history response, or on the
     * non-SVOD branch of onResume.
     */
    private boolean isFetchVideoHistoriesCompleted = true;
    public HomeSectionAdapter sectionAdapter;
    /**
     * Set by onSubCateSectionClick just before it calls pointDeepLink, which forwards both values
     * to goToEPallPage; other deep-link paths reuse whatever values were last stored here, "" at
     * first.
     */
    public String panelTrackingPosition = "";
    public String panelTrackingTitle = "";

    /**
     * Holds the last successful history response; it is overwritten even when the new response has
     * no items.
     */
    public VideoHistoriesDto.VideoHistories videoHistories;

    // Home Menu Item
    private HomeMenuAdapter homeMenuItemAdapter;

    /**
     * Created near the end of onViewCreated; both sendGAPanelTracking overloads check it for null
     * before use.
     */
    private GAManager mGAManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // binding.l is handed back as the fragment's root.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        return binding.l;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout manager is built with orientation 1, LinearLayoutManager.VERTICAL, before the
        // context check below, so it may be created with a null context and then dropped.
        super.onViewCreated(view, savedInstanceState);
        // use a vertical linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);

        // Returning here leaves sPref, both view models, sectionAdapter and mGAManager null, and
        // registers no observers; later callbacks must tolerate that.
        if (getActivity() == null || getContext() == null) return;

        sPref = new y2(getContext());
        //For Grayscale mode
        if (sPref.h()) {
            // When sPref.h() is true, a saturation of 0 turns every color into its grey value;
            // setting the paint on a hardware layer of the root view applies the filter to the
            // whole drawn subtree at once.
            ColorMatrix colorMatrix = new ColorMatrix();
            float hsl = 0.0F;
            colorMatrix.setSaturation(hsl);
            Paint greyscalePaint = new Paint();
            greyscalePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            binding.l.setLayerType(View.LAYER_TYPE_HARDWARE, greyscalePaint);
        }

        //init ViewModel
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // The view model is obtained from the activity, so it may already hold results from an
        // earlier view; LiveData hands its latest value to each observer registered below as soon
        // as the view lifecycle is active.
        homeViewModel.init();

        membershipViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        membershipViewModel.p();

        // Profile and uid2 form a chain: a successful profile triggers checkUserProfile, which
        // sends the request whose result reaches consumeUid2Response.
        membershipViewModel.uid2.observe(getViewLifecycleOwner(), this::consumeUid2Response);
        membershipViewModel.profile.observe(getViewLifecycleOwner(), this::consumeProfile);

        // Created before any observer is registered, because the consume methods write straight
        // into the adapter's fields and a cached LiveData value can arrive as soon as observation
        // starts.
        sectionAdapter = new HomeSectionAdapter();

        // binding.C is the list that shows all home sections; the TV branches of the consumers
        // move focus to it after a load.
        binding.C.setLayoutManager(layoutManager);
        binding.C.setAdapter(sectionAdapter);

        //observer
        homeViewModel.menu.observe(getViewLifecycleOwner(), this::consumeMenuResponse);
        // Both home and allHome fill the same adapter; this method requests only allHome, so
        // consumeResponse runs only if the shared view model's home LiveData is loaded elsewhere.
        homeViewModel.home.observe(getViewLifecycleOwner(), this::consumeResponse);
        homeViewModel.videoHistories.observe(getViewLifecycleOwner(), this::consumeVideoHistoriesResponse);
        homeViewModel.deletedHistories.observe(getViewLifecycleOwner(), this::consumeDeleteCWResponse);

        // lastProgram feeds consumeLastedProgram, which starts the recommendation request whose
        // result comes back through recommendedByTag.
        homeViewModel.lastProgram.observe(getViewLifecycleOwner(), this::consumeLastedProgram);
        homeViewModel.recommendedByTag.observe(getViewLifecycleOwner(), this::consumeRecommendedByTag);
        homeViewModel.topPrograms.observe(getViewLifecycleOwner(), this::consumeTopPrograms);

        homeViewModel.allHome.observe(getViewLifecycleOwner(), this::consumeAllHomeResponse);

        // MyApplication.b() decides whether to load at all; when it is false, binding.B is hidden
        // and the internet error with its retry button is shown, and the retry reloads the same
        // two sources.
        if (MyApplication.b()) {
            homeViewModel.loadMenu();
            homeViewModel.loadAllHome();
        } else {
            //display retry menu
            binding.B.setVisibility(View.GONE);
            showErrorMessage(getResources().getString(R.string.internet_error), true);
        }

        // Pull-to-refresh repeats exactly the initial pair of loads, menu then all-home; the error
        // helpers stop the refresh indicator when a result arrives.
        if (binding.G != null) {
            binding.G.setOnRefreshListener(() -> {
                homeViewModel.loadMenu();
                homeViewModel.loadAllHome();
            });
        }

        mGAManager = new GAManager(getContext(), getActivity());

        // Set up Home Menu
        setupHomeMenuRv();

        // Fandom, artist, campaign and vote links are handled at once, while permalink links wait
        // until the menu has loaded in consumeMenuResponse.
        checkDeepLink();
    }


    /**
     * Only the first matching key counts, in the order fandom, artists, campaign, votes. Example:
     * {"artists": "42"} gives app_links "artist_id" with artist_id "42", while {"artists": ""}
     * gives app_links "artists". A non-empty fandom value sets app_links "fandom"; an empty one
     * opens the fandom home with an empty bundle.
     */
    private void checkDeepLink() {
        if (MainBaseActivity.deepLinkBundle != null) {
            Bundle bundle = null;

            if (MainBaseActivity.deepLinkBundle.containsKey("fandom")) {
                bundle = new Bundle();
                if (!MainBaseActivity.deepLinkBundle.getString("fandom").equals("")) {
                    bundle.putString("app_links", "fandom");
                }
            } else if (MainBaseActivity.deepLinkBundle.containsKey("artists")) {
                bundle = new Bundle();
                if (MainBaseActivity.deepLinkBundle.getString("artists").equals("")) {
                    bundle.putString("app_links", "artists");
                } else {
                    bundle.putString("app_links", "artist_id");
                    bundle.putString("artist_id", MainBaseActivity.deepLinkBundle.getString("artists"));
                }
            } else if (MainBaseActivity.deepLinkBundle.containsKey("campaign")) {
                bundle = new Bundle();
                bundle.putString("app_links", "campaign");
                bundle.putString("campaign", MainBaseActivity.deepLinkBundle.getString("campaign"));
                bundle.putBoolean("isCampaignSupporters", MainBaseActivity.deepLinkBundle.getBoolean("isCampaignSupporters", false));
            } else if (MainBaseActivity.deepLinkBundle.containsKey("votes")) {
                bundle = new Bundle();
                if (MainBaseActivity.deepLinkBundle.getString("votes").equals("")) {
                    bundle.putString("app_links", "votes");
                } else {
                    bundle.putString("app_links", "vote_id");
                    bundle.putString("vote_id", MainBaseActivity.deepLinkBundle.getString("votes"));
                }
            } else {
                // Any other key leaves deepLinkBundle untouched so the permalink path in
                // consumeMenuResponse can still handle it.
                return;
            }
            // Cleared before navigating, so a recreated view does not open the same page a second
            // time.
            MainBaseActivity.deepLinkBundle = null;
            goToFandomPage(bundle);
        }

    }

    /**
     * Keys missing from the bundle read as null for main_cate and 0 for cate_id and program_id. A
     * trailing numeric path segment is moved into program_id: permalink "drama/123" gives
     * program_id 123 and permalink "drama", and "drama" is then looked up in the menu categories.
     */
    public void pointDeepLink() {
        String main_cate = MainBaseActivity.deepLinkBundle.getString("main_cate");
        int cate_id = MainBaseActivity.deepLinkBundle.getInt("cate_id");
        int program_id = MainBaseActivity.deepLinkBundle.getInt("program_id");

        String permalink = MainBaseActivity.deepLinkBundle.getString("permalink", "");
        MenuModel.Category category = null;
        // With no menu loaded yet the lookup is skipped and category stays null, so only the
        // playlist check further down can navigate.
        if (!permalink.equals("")) {
            if (menu != null) {
                Uri part = Uri.parse(permalink);
                if (part.getLastPathSegment() != null) {
                    String _path = part.getLastPathSegment();
                    boolean isNumeric = true;
                    // The segment counts as numeric when Double.parseDouble accepts it; a
                    // NumberFormatException leaves the permalink whole.
                    try {
                        Double.parseDouble(_path);
                    } catch (NumberFormatException e) {
                        isNumeric = false;
                    }
                    if (isNumeric) {
                        program_id = Integer.parseInt(part.getLastPathSegment());
                        // split takes the text before "/123", so for "drama/123" the result is
                        // "drama".
                        permalink = permalink.split("/" + part.getLastPathSegment())[0];
                    }
                }

                // reset the view model's lookup state before searching the menu
                homeViewModel.foundCategory = null;
                homeViewModel.mainCateKey = null;
                category = homeViewModel.findCategory(permalink, menu.getResult().getCategories());
            }
        }

        // A matched category with a non-zero program_id opens its episode page using the stored
        // panel tracking values; without a program id, a main_cate of "music" opens the music page
        // and anything else opens the sub-category page.
        if (category != null && category.getMain_cate() != null) {
            if (program_id != 0) {
                goToEPallPage(category.getCate_id(), program_id, "recommended_content", panelTrackingPosition, panelTrackingTitle, panelTrackingTitle);
            } else {
                if (category.getMain_cate().equalsIgnoreCase("music")) {
                    goToMusicPage(category.getCate_permalink());
                } else {
                    goToSubCatePage(category.getMain_cate(), category.getCate_id(), category.getCate_permalink(), 0);
                }
            }
        }

        // Checked separately from the category match, so a playlist cate_id opens the sub-category
        // page even when no category was found, and both pages can be pushed when both apply.
        if (cate_id == SubcatMainFragment.CATE_PLAYLIST) {
            goToSubCatePage(main_cate, cate_id, "", 0);
        }

        //reset
        MainBaseActivity.deepLinkBundle = null;


    }

    /**
     * Public so the host activity can hand key focus to the list; sectionAdapter.E is checked for
     * null first.
     */
    public void onTVKeyDown() {
        // hand focus to the section adapter's focus target
        if (sectionAdapter != null && sectionAdapter.E != null) {
            sectionAdapter.E.requestFocus();
        }
    }


    /**
     * LOADING is ignored. On SUCCESS the first category whose cate_key is "news" is removed, and
     * only the first because of the break; the trimmed list then feeds AppData, the menu adapter,
     * homeViewModel.menuCategories and the stored permalink set.
     */
    private void consumeMenuResponse(ApiResponse response) {

        switch (response.status) {
            case SUCCESS: {
                if (response.data != null) {
                    menu = (MenuModel.MenuResponse) response.data;
                    //remove the news category from the menu
                    for (int i = 0; i < menu.getResult().getCategories().size(); i++) {
                        if (menu.getResult().getCategories().get(i).getCate_key().equals("news")) {
                            menu.getResult().getCategories().remove(i);
                            break;
                        }
                    }

                    // AppData gets the same list object that was just trimmed, so it never
                    // contains the removed news entry.
                    AppData.getInstance().menuCategories = menu.getResult().getCategories();

                    //set Menu news, fandom, subCate
                    MenuModel.Category[] itemArray = new MenuModel.Category[menu.getResult().getCategories().size()];
                    homeMenuItemAdapter = new HomeMenuAdapter(menu.getResult().getCategories().toArray(itemArray), this, sPref.m());
                    binding.A.setAdapter(homeMenuItemAdapter);
                    //set Home Menu
                    homeViewModel.menuCategories.setValue(menu.getResult().getCategories());
                    binding.I.setVisibility(View.VISIBLE);


                    //get categories
                    HashSet<String> set = new HashSet<>();
                    for (int i = 0; i < itemArray.length; i++) {
                        if (itemArray[i].getCate_type().equalsIgnoreCase("category")) {
                            List<MenuModel.Category> subCategories = itemArray[i].getCategories();
                            for (int j = 0; j < subCategories.size(); j++) {
                                set.add(subCategories.get(j).getCate_permalink());
                            }
                        }
                    }

                    // An empty set is not written, so the previously stored "categories" value
                    // survives a menu that has no sub-categories.
                    if (set.size() > 0) {
                        sPref.c_4.putStringSet("categories", set).commit();
                    }

                    // Permalink deep links are resolved here because pointDeepLink needs the menu
                    // loaded; a news link is left to the news page.
                    if (MainBaseActivity.deepLinkBundle != null) {
                        Log.d(TAG, "checkDeeplinkToActivity: menu");
                        //from deep link
                        if (MainBaseActivity.deepLinkBundle.containsKey("permalink") && !MainBaseActivity.deepLinkBundle.containsKey("news")) {
                            pointDeepLink();
                        }
                    }
                }
                break;
            }
            case ERROR: {
                // binding.I is shown on both SUCCESS and ERROR, so a failed menu does not leave it
                // hidden.
                binding.I.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Same filling steps as consumeAllHomeResponse but without the lightbox, interstitial, fandom
     * and news parts. Each field written into the adapter is followed by notifyItemChanged(1), so
     * position 1 is rebound once per field present.
     */
    public void consumeResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING: {
                binding.B.setVisibility(View.VISIBLE);
                break;
            }
            case SUCCESS: {
                // Clears any earlier error and stops the refresh indicator before the data is
                // checked, so an empty result then shows its own error message.
                hideErrorMessage();
                if (response.data != null) {
                    homeData = (HomeModel.HomeResponse) response.data;
                    mediaUrl = homeData.getMedia_endpoint();
                    Log.d(TAG, "consumeResponse: " + mediaUrl);
                    // The media endpoint is saved under "media.endpoint" on every successful load,
                    // overwriting the previous value.
                    sPref.c_4.putString("media.endpoint", mediaUrl).commit();

                    if (homeData.getResult() != null) {
                        // setupSlidingHighlightSection has an empty body in this class, so this
                        // TV-only call has no effect unless it is overridden.
                        if (MyApplication.isTV) {
                            //set top slide
                            setupSlidingHighlightSection(binding, homeData.getResult().getBanners(), homeData.getMedia_endpoint(), this);
                        }

                        // The argument order has to match sectionAdapter.b's parameters exactly;
                        // the five this arguments fill its listener slots.
                        sectionAdapter.b(getContext(), getActivity(), homeData.getMedia_endpoint(), homeData.getResult().getVideoGroupItems(), homeData.getResult(), homeData.getResult().getBanners(),
                                homeData.getResult().getAdsUnitLeaderboardApp(), homeData.getResult().getAdsUnitLeaderboardAppHuawei(), homeData.getResult().getAdsUnitRectangleApp(),
                                homeData.getResult().getAdsUnitRectangleAppHuawei(), this, this, this, this, this, homeData.getResult().getOldseriesSection(), homeData.getResult().getUnpublicSeries());

                        //Set Campaignbanner
                        if (homeData.getResult().getCampaignbanner() != null) {
                            sectionAdapter.k = homeData.getResult().getCampaignbanner();
                            sectionAdapter.p = homeData.getResult().getCampaignbanner_title();
                            sectionAdapter.notifyItemChanged(1);
                        }
                        //Latest Video
                        if (homeData.getResult().getLatestVideo() != null) {
                            sectionAdapter.h = homeViewModel.h(homeData.getMedia_endpoint(), homeData.getResult().getLatestVideo());
                            sectionAdapter.notifyItemChanged(1);
                        }

                        //Set PinPoint
                        if (homeData.getResult().getPinpoint() != null) {
                            sectionAdapter.i = homeData.getResult().getPinpoint();
                            sectionAdapter.o = homeData.getResult().getPinpoint_title();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        if (homeData.getResult().getSpecialPlayList() != null) {
                            sectionAdapter.j = homeData.getResult().getSpecialPlayList();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        // CW Lazy loading
                        if (sPref.q() && n2.d().b("SVOD")) {
                            getVideoHistories();
                        } else {
                            homeViewModel.c();
                        }

                        // Called after every successful load that has a result; the response
                        // reaches consumeTopPrograms.
                        homeViewModel.loadTopPrograms();
                    } else {
                        //if model has not any object
                        showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                    }
                } else {
                    //if data is null
                    showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                }

                // On TV focus moves to the section list after both success and error, so the
                // remote always has a target.
                if (MyApplication.isTV && getActivity() != null) {
                    binding.C.requestFocus();
                }
                break;
            }
            case ERROR: {
                // When MyApplication.b() is false the error offers a retry button; any other
                // failure shows the API error without one.
                if (!MyApplication.b()) {
                    showErrorMessage(getResources().getString(R.string.internet_error), true);
                } else {
                    showErrorMessage(getResources().getString(R.string.error_from_api), false);
                }

                if (MyApplication.isTV && getActivity() != null) {
                    binding.C.requestFocus();
                }
                break;
            }
        }
    }

    /**
     * The response bundles a HomeModel with fandom and news models. On SUCCESS the lightbox or
     * interstitial runs first, then the adapter is filled, and then history and top programs are
     * requested.
     */
    public void consumeAllHomeResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING: {
                binding.B.setVisibility(View.VISIBLE);
                break;
            }
            case SUCCESS: {
                hideErrorMessage();
                if (response.data != null) {
                    HomeResultModel homeResultModel = (HomeResultModel) response.data;
                    homeData = homeResultModel.getHomeModel();
                    mediaUrl = homeData.getMedia_endpoint();

                    sPref.c_4.putString("media.endpoint", mediaUrl).commit();

                    if (homeData.getResult() != null) {
                        // TV and mobile read different lightbox lists, and only the first item is
                        // ever displayed.
                        List<HomeModel.LightBoxItem> lightBoxItem;
                        if (MyApplication.isTV) {
                            lightBoxItem = homeData.getResult().getLightbox_tv();
                        } else {
                            lightBoxItem = homeData.getResult().getLightbox_mobile();
                        }

                        //Display LightBox
                        if (lightBoxItem != null && lightBoxItem.size() > 0 && !MyApplication.lightboxShown
                                && getContext() != null && getActivity() != null) {
                            LightBoxDialog lightBoxDialog = new LightBoxDialog(getContext(), getActivity(), () -> {
                                loadInterstitialAds();
                            });
                            String imageUrl = MyApplication.isTV ? lightBoxItem.get(0).getImage_desktop() : lightBoxItem.get(0).getImage_mobile();
                            // TV gets a null redirect URL, so a lightbox on TV is image-only.
                            String url = MyApplication.isTV ? null : lightBoxItem.get(0).getRedirect_url();
                            lightBoxDialog.show(imageUrl, url);
                            MyApplication.lightboxShown = true;
                        } else {
                            loadInterstitialAds();
                        }

                        if (MyApplication.isTV) {
                            //set top slide
                            setupSlidingHighlightSection(binding, homeData.getResult().getBanners(), homeData.getMedia_endpoint(), this);
                        }

                        sectionAdapter.b(getContext(), getActivity(), homeData.getMedia_endpoint(), homeData.getResult().getVideoGroupItems(), homeData.getResult(), homeData.getResult().getBanners(),
                                homeData.getResult().getAdsUnitLeaderboardApp(), homeData.getResult().getAdsUnitLeaderboardAppHuawei(), homeData.getResult().getAdsUnitRectangleApp(),
                                homeData.getResult().getAdsUnitRectangleAppHuawei(), this, this, this, this, this, homeData.getResult().getOldseriesSection(), homeData.getResult().getUnpublicSeries());

                        //Set Campaignbanner
                        if (homeData.getResult().getCampaignbanner() != null) {
                            sectionAdapter.k = homeData.getResult().getCampaignbanner();
                            sectionAdapter.p = homeData.getResult().getCampaignbanner_title();
                            sectionAdapter.notifyItemChanged(1);
                        }
                        //Latest Video
                        if (homeData.getResult().getLatestVideo() != null) {
                            sectionAdapter.h = homeViewModel.h(homeData.getMedia_endpoint(), homeData.getResult().getLatestVideo());
                            sectionAdapter.notifyItemChanged(1);
                        }

                        //Set PinPoint
                        if (homeData.getResult().getPinpoint() != null) {
                            sectionAdapter.i = homeData.getResult().getPinpoint();
                            sectionAdapter.o = homeData.getResult().getPinpoint_title();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        // Set more section
                        if (homeResultModel.getFandomModel() != null) {
                            sectionAdapter.A = homeResultModel.getFandomModel();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        if (homeResultModel.getNewsModel() != null) {
                            sectionAdapter.B = homeResultModel.getNewsModel();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        // CW Lazy loading
                        if (sPref.q() && n2.d().b("SVOD")) {
                            getVideoHistories();
                        }

                        if (homeData.getResult().getSpecialPlayList() != null) {
                            sectionAdapter.j = homeData.getResult().getSpecialPlayList();
                            sectionAdapter.notifyItemChanged(1);
                        }

                        homeViewModel.loadTopPrograms();
                    } else {
                        //if model has not any object
                        showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                    }
                } else {
                    //if data is null
                    showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                }
                if (MyApplication.isTV && getActivity() != null) {
                    // On TV binding.y is made non-focusable in both touch and key modes before
                    // focus moves to the list, so it cannot take focus first.
                    binding.y.setFocusable(false);
                    binding.y.setFocusableInTouchMode(false);
                    binding.C.requestFocus();
                }
                break;
            }
            case ERROR: {
                if (!MyApplication.b()) {
                    showErrorMessage(getResources().getString(R.string.internet_error), true);
                } else {
                    showErrorMessage(getResources().getString(R.string.error_from_api), false);
                }
                if (MyApplication.isTV && getActivity() != null) {
                    binding.y.setFocusable(false);
                    binding.y.setFocusableInTouchMode(false);
                    binding.C.requestFocus();
                }
                break;
            }
        }
    }

    /**
     * On a "success" message (case-insensitive) the history is fetched again with the same
     * parameters getVideoHistories uses, but directly through homeViewModel.f, bypassing the
     * isFetchVideoHistoriesCompleted guard.
     */
    private void consumeDeleteCWResponse(ApiResponse response) {
        switch (response.status) {
            case ERROR: {
                binding.B.setVisibility(View.GONE);
                break;
            }
            case LOADING: {
                binding.B.setVisibility(View.VISIBLE);
                break;
            }
            case SUCCESS: {
                binding.B.setVisibility(View.GONE);
                if (response.data != null) {
                    CWDeleteModel result = (CWDeleteModel) response.data;
                    if (result.getMessage() != null && (result.getMessage().equalsIgnoreCase("success"))) {
                        //update CW Data
                        VideoHistoriesParams params = new VideoHistoriesParams(1, 12, 30, false);

                        homeViewModel.f(params);
                    }
                }
                break;
            }
        }
    }

    /**
     * A program id from the last-program response starts a recommendation request built here from
     * the view model's repository; the subscription is kept in homeViewModel.disposables and its
     * three consumers are given homeViewModel.
     */
    private void consumeLastedProgram(ApiResponse response) {
        switch (response.status) {
            case LOADING: {
                break;
            }
            case SUCCESS: {
                if (response.data != null) {
                    LastProgramModel.LastProgramResponse lastProgramResponse = (LastProgramModel.LastProgramResponse) response.data;
                    // getProgram_id returns an object that is null-checked first, so the unboxing
                    // into int below cannot fail.
                    if (lastProgramResponse.getData() != null && lastProgramResponse.getData().getProgram_id() != null) {
                        // load recommendations for the last watched program
                        int programId = lastProgramResponse.getData().getProgram_id();
                        RecommendedByTagParams params = new RecommendedByTagParams(programId);
                        homeViewModel.disposables.add(homeViewModel.repository.service.getSearchAPI().getRecommendedByTag(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new RecommendedLoadingConsumer(homeViewModel)).subscribe(new RecommendedSuccessConsumer(homeViewModel), new RecommendedErrorConsumer(homeViewModel)));
                    }
                }
                break;
            }
            case ERROR: {
                // A failed last-program request only rebinds position 1; no recommendation request
                // is sent.
                sectionAdapter.notifyItemChanged(1);
                break;
            }
        }
    }

    /**
     * Recommendations with at least one item go to sectionAdapter.c only when sPref.q() is true;
     * otherwise position 1 is just rebound. A null or empty item list changes nothing.
     */
    private void consumeRecommendedByTag(ApiResponse response) {
        switch (response.status) {
            case LOADING: {
                break;
            }
            case SUCCESS: {
                if (response.data != null) {
                    RecommendedByTagModel.RecommendedByTagResponse recommendedByTagResponse = (RecommendedByTagModel.RecommendedByTagResponse) response.data;
                    if (recommendedByTagResponse.getResult() != null && recommendedByTagResponse.getResult().getItems() != null && recommendedByTagResponse.getResult().getItems().size() > 0) {
                        if (sPref.q()) {
                            sectionAdapter.c(recommendedByTagResponse.getResult().getItems());
                        } else {
                            sectionAdapter.notifyItemChanged(1);
                        }

                    }
                }
                break;
            }
            case ERROR: {
                sectionAdapter.notifyItemChanged(1);
                break;
            }
        }
    }

    /**
     * A non-empty list of top programs replaces sectionAdapter.n; a null or empty list leaves the
     * previous value in place.
     */
    private void consumeTopPrograms(ApiResponse response) {
        switch (response.status) {
            case LOADING: {
                break;
            }
            case SUCCESS: {
                if (response.data != null) {
                    TopProgramsModel.TopProgramResponse topProgramResponse = (TopProgramsModel.TopProgramResponse) response.data;

                    if (topProgramResponse.getResult() != null && topProgramResponse.getResult().getItems() != null && topProgramResponse.getResult().getItems().size() > 0) {
                        sectionAdapter.n = topProgramResponse.getResult().getItems();
                        sectionAdapter.notifyItemChanged(1);
                    }
                }
                break;
            }
            case ERROR: {
                sectionAdapter.notifyItemChanged(1);
                break;
            }
        }

    }

    /**
     * Each path ends by asking the host MainBaseActivity for PDPA consent while the fragment is
     * still attached: after the ad loads, after a load failure, after an exception, and when the
     * ad is skipped. The cast assumes the host activity is a MainBaseActivity.
     */
    private void loadInterstitialAds() {

        // The ad is skipped when MyApplication.interstitialShown is already set, when there is no context, or on
        // TV.
        if (!MyApplication.interstitialShown && getContext() != null && !MyApplication.isTV) {


            try {
                f_2 adRequest = new f_2(new f_2.a());
                // Loading is asynchronous; the callbacks below run later, when the fragment may
                // already be detached, which is why each one checks getActivity() again.
                c.n.b.e.a.z.a.b(getContext(), "/0000000/INTERSTITIAL_AD_UNIT_ID", adRequest, new c.n.b.e.a.z.b() {
                    @Override
                    public void onAdLoaded(c.n.b.e.a.z.a interstitialAd) {
                        super.onAdLoaded(interstitialAd);

                        // Consent is requested before the ad is shown, and a detached fragment
                        // returns here without showing the ad.
                        if (getActivity() != null) {
                            ((MainBaseActivity) getActivity()).getPDPAConsent();
                        } else {
                            return;
                        }

                        if (getActivity() != null) {
                            interstitialAd.e(getActivity());
                            // MyApplication.interstitialShown is set once the ad is shown, so no later home load
                            // in this process shows another one.
                            MyApplication.interstitialShown = true;

                            // The full-screen callback's three overrides are empty, so dismissing
                            // or failing to show the ad triggers nothing in this class.
                            interstitialAd.c(new c.n.b.e.a.j_2() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(c.n.b.e.a.a p0) {
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(c.n.b.e.a.k_2 adError) {
                        super.onAdFailedToLoad(adError);
                        if (getActivity() != null) {
                            ((MainBaseActivity) getActivity()).getPDPAConsent();
                        }
                    }
                });
            } catch (Exception e) {
                if (getActivity() != null) {
                    ((MainBaseActivity) getActivity()).getPDPAConsent();
                }
            }
        } else {
            if (getActivity() != null) {
                ((MainBaseActivity) getActivity()).getPDPAConsent();
            }
        }
    }

    /**
     * On TV the horizontal menu is hidden; on other devices it gets a horizontal layout manager
     * (orientation 0) here, while its adapter is attached later in consumeMenuResponse.
     */
    private void setupHomeMenuRv() {
        if (MyApplication.isTV) {
            binding.A.setVisibility(View.GONE);
        } else {
            // horizontal menu list
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
            binding.A.setLayoutManager(linearLayoutManager);
            binding.A.setHasFixedSize(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //Continue Watching Loading

        if (sPref != null && sPref.q()) {
            if (n2.d().b("SVOD")) {
                getVideoHistories();
            } else {
                // Without SVOD the adapter gets a null list and the fetch guard is reset, matching
                // the end of consumeVideoHistoriesResponse.
                sectionAdapter.a(true, null, userName, sPref.m());
                homeViewModel.c();
                hideProgressbar();
                isFetchVideoHistoriesCompleted = true;
            }
        }

        // This runs on every resume, but it does nothing unless PDPAConsent.pending is set.
        checkGenerateUid2();
    }

    @Override
    public void onSeeAllClick(int cateId, String type, String panelTracking) {
        goToSubCatePage(type, cateId, panelTracking, 0);
    }

    @Override
    public void onSeeAllMusicClick() {
        goToMusicPage("");
    }

    @Override
    public void onSeeAllNewsClick(String type) {
        if (type.equalsIgnoreCase("newsMain")) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).selectTabNews();
            }
        } else {
            goToProgramList(type.equalsIgnoreCase("newsProgram") ? 0 : 1);
        }
    }

    @Override
    public void onNewsItemClick(int id, String name, String page, int isExclusive) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_exclusive", isExclusive);
        bundle.putString("name", name);
        bundle.putString("page", page);

        getParentFragmentManager().popBackStack();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fade_in,     // enter
                R.anim.fade_out,    // exit
                R.anim.fade_in,     // popEnter
                R.anim.fade_out);   // popExit
        Fragment fragment = new Ch3NewsProgramLandingFragment();
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    public void onMusicItemClick(int music_id, int playlistId) {
        goToMusicPlayer(music_id, playlistId);
    }

    @Override
    public void onLatestNewsItemClick(int news_id) {
        Intent intent = new Intent(requireActivity(), NewsDetailActivity.class);
        intent.putExtra("newsId", news_id);
        startActivity(intent);
    }

    /**
     * trackTitle is passed as both the tracking title and the description.
     */
    public void onTopHitItemClick(int cateId, int rerunId, String trackPos, String trackTitle) {
        goToEPallPage(cateId, rerunId, "top_hit", trackPos, trackTitle, trackTitle);
    }

    @Override
    public void onSubCateSectionClick(int cateId, String panelTracking, String cateKey, int position, String title, boolean externalLink) {
        if (externalLink) {
            linkOut(cateKey);
            sendGAPanelTracking(position, cateKey, title, title, "");
        } else {
            MainBaseActivity.deepLinkBundle = new Bundle();
            MainBaseActivity.deepLinkBundle.putString("permalink", cateKey);
            panelTrackingPosition = String.valueOf(position);
            panelTrackingTitle = title;
            pointDeepLink();
        }
    }

    @Override
    public void onSeeMoreClick(String cateKey, int position, String panelTracking, int positionSubcategory, String title) {

    }

    public void onInfoHighlightClick(int position, int delayPointerMs) {
    }

    @Override
    public void onProgramItemClick(int id, int cateId, int position, String type, String title) {
        goToEPallPage(cateId, id, type, String.valueOf(position), title, title);
    }

    @Override
    public void onVideoItemClick(HomeModel.Video video, int type, int position, String title) {
        goToPlayer(video.getRerun_id(), type, position, title);
    }

    @Override
    public void onPlayHighlightClick(int contentId, int type, String permalink, int position, HomeModel.Banner banner) {
        if (type == 2) {
            goToPlayerFromBanner(contentId, 1, position, banner);
        } else if (type == 4) {
            linkOutBanner(permalink);

            mGAManager.k(SCREEN_NAME, String.valueOf(position), banner.getLink_url(), banner.getDescription(), banner.getTitle(), String.valueOf(banner.getContent_id()));
        }

    }

    @Override
    public void onHomeMenuItemClickListener(MenuModel.Category category) {
        // The floating view is cleared before the type is checked, so an unknown cate_type still
        // clears it but opens nothing.
        clearFloating();

        String cateType = category.getCate_type();

        // Types are compared case-insensitively: "category", "news_category", "fandom", "c3" and
        // "music_category" each lead to a different page.
        if (cateType.equalsIgnoreCase("category")) {
            goToSubCatePage(category.getCate_key(), category.getCate_id(), "", 0);

        } else if (cateType.equalsIgnoreCase("news_category")) {
            goToNewsHomePage();

        } else if (cateType.equalsIgnoreCase("fandom")) {
            goToFandomPage(null);
        } else if (cateType.equalsIgnoreCase("c3")) {
            goToC3Page();
        } else if (cateType.equalsIgnoreCase("music_category")) {
            goToMusicPage("");
        }
    }

    private void goToC3Page() {
        // The URL comes from AppData's config, and FLAG_ACTIVITY_NEW_TASK starts the web view in a
        // new task.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", AppData.getInstance().config.getC3_store_url());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Adds the news main fragment with an empty argument bundle onto the parent fragment manager's
     * back stack.
     */
    private void goToNewsHomePage() {
        Bundle bundle = new Bundle();

        if (getParentFragmentManager() != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,     // enter
                    R.anim.fade_out,    // exit
                    R.anim.fade_in,     // popEnter
                    R.anim.fade_out);   // popExit
            Fragment fragment = new NewsMainFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, TAG);
            transaction.addToBackStack(TAG);
            transaction.commit();
        }
    }

    /**
     * Parameter order is program_id then cate_id, the reverse of the public overload below, and no
     * tracking keys are set.
     */
    private void goToEPallPage(int program_id, int cate_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate_id", cate_id);
        bundle.putInt("program_id", program_id);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,     // enter
                    R.anim.fade_out,    // exit
                    R.anim.fade_in,     // popEnter
                    R.anim.fade_out);   // popExit
            Fragment fragment = new AllEPFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, TAG);
            transaction.addToBackStack(TAG);
            transaction.commit();
        }
    }

    /**
     * Writes six argument keys for AllEPFragment; callers such as onTopHitItemClick pass the same
     * string as both title and description.
     */
    public void goToEPallPage(int cate_id, int program_id, String type, String trackPos, String trackTitle, String trackDesc) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate_id", cate_id);
        bundle.putInt("program_id", program_id);
        bundle.putString("panel_tracking", type);
        bundle.putString("panel_tracking_position", trackPos);
        bundle.putString("panel_tracking_title", trackTitle);
        bundle.putString("panel_tracking_description", trackDesc);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,     // enter
                    R.anim.fade_out,    // exit
                    R.anim.fade_in,     // popEnter
                    R.anim.fade_out);   // popExit
            Fragment fragment = new AllEPFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, TAG);
            transaction.addToBackStack(TAG);
            transaction.commit();
        }
    }

    /**
     * Uses the activity's support fragment manager instead of the parent manager; an empty
     * permalink is what the see-all and menu paths pass.
     */
    private void goToMusicPage(String permalink) {
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("permalink", permalink);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,     // enter
                    R.anim.fade_out,    // exit
                    R.anim.fade_in,     // popEnter
                    R.anim.fade_out);   // popExit
            Fragment fragment = new MusicHomeFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, TAG);
            transaction.addToBackStack(TAG);
            transaction.commit();
        }
    }

    /**
     * Both ids travel as intent extras; MusicPlayerActivity reads them under "music_id" and
     * "playlist_id".
     */
    private void goToMusicPlayer(int musicId, int playlistId) {
        Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
        intent.putExtra("music_id", musicId);
        intent.putExtra("playlist_id", playlistId);
        startActivity(intent);
    }

    @Override
    public void onPinPointItemClick(int type, int contentId, String link, String title, String description, int position, String tracking) {
        String[] permalink = link.split("/");
        String extra = "";
        switch (type) {
            // "video/123" splits into two parts and opens the player for rerun 123 with video type
            // 0.
            case 1: // video
                if (permalink.length == 2) {
                    goToPlayerFromPin(Integer.parseInt(permalink[1]), 0, position, title, description, tracking);
                }
                return;
            // "news/politics/555" splits into three parts, so it opens news 555 with type
            // "politics" and records "555" as the tracking extra.
            case 2: // news detail
                if (permalink.length == 3) {
                    goToNewsDetail(Integer.parseInt(permalink[2]), permalink[1], false);
                    extra = permalink[2];
                    break;
                }
                return;
            // "drama/77" becomes AppUtils.getCateId("drama") with program id 77.
            case 3: // program episodes
                if (permalink.length == 2) {
                    // The first part is converted with AppUtils.getCateId, and the second part is the program
                    // id.
                    goToEPallPage(AppUtils.getCateId(permalink[0]), Integer.parseInt(permalink[1]), "recommended_content", String.valueOf(position), title, description);
                }
                return;

            // The third part is the program permalink, which is handed to the news tab through the
            // deep-link bundle.
            case 4: // news program
                if (permalink.length == 3) {
                    goToProgramFragment(permalink[2]);
                    break;
                }
                return;

            case 5: // news category
                if (permalink.length == 2) {
                    goToCateNews(permalink[1]);
                }
                return;

            // After navigating, the link is replaced by the title, so analytics records the title
            // in the link slot.
            case 6: // news category with title
                if (permalink.length == 2) {
                    goToCateNews(permalink[1], title);
                    link = title;
                    break;
                }
                return;

            // The raw link is opened outside the app without any splitting, and the link is
            // tracked.
            case 7: { // link out
                linkOut(link);
                break;
            }

            case 8: // playlist
                if (permalink.length == 2) {
                    goToSubCatePage(permalink[1], SubcatMainFragment.CATE_PLAYLIST, "", position);
                }
                return;

            case 12: // music
                goToMusicPlayerFromPin(contentId, position, title, description, tracking);
                return;
            case 13: // music in playlist
                // "music/10/345?x=1" gives "345?x=1" as the third part, and splitting it on "?"
                // gives music id 345; contentId is sent as the playlist id.
                if (permalink.length >= 3) {
                    String[] musicPath = permalink[2].split("\\?");
                    if (musicPath.length > 0) {
                        goToMusicPlayerFromPin(Integer.parseInt(musicPath[0]), contentId, position, title, description, tracking);
                    }
                }
                return;
            case 14: { // internal link
                // Links containing "page" open inside the app under the URL endpoint; others open
                // news detail contentId with type "1" as an activity. The tracked link becomes the
                // full endpoint URL and the extra becomes contentId.
                String internalLink = homeData.getUrl_endpoint() + "/" + link;
                if (link.contains("page")) {
                    LinkOpener.getInstance().openInApp(getContext(), internalLink);
                } else {
                    goToNewsDetail(contentId, "1", true);
                }
                if (homeData == null) {
                    return;
                }
                link = internalLink;
                extra = String.valueOf(contentId);
                break;
            }
            case 15: { // link out from url endpoint
                // The relative link is prefixed with the URL endpoint and a "/" before opening
                // outside, and that full URL is tracked.
                if (homeData == null) {
                    return;
                }
                link = homeData.getUrl_endpoint() + "/" + link;
                linkOut(link);
                break;
            }
            case 16: // fandom
                // Tracking runs before opening, with an empty extra; when sPref.q() is false the
                // link is also stored in MainTVActivity.appLink.
                sendGAPanelTracking(position, link, title, description, "");
                LinkOpener.getInstance().openInApp(getContext(), link);

                if (!sPref.q()) {
                    MainTVActivity.appLink = link;
                }
                return;
            // Types 9 to 11 and any unlisted type do nothing and are not tracked.
            default:
                return;
        }
        //Analytics
        sendGAPanelTracking(position, link, title, description, extra);
    }

    private void goToMusicPlayerFromPin(int contentId, int position, String title, String description, String tracking) {
        // Player started from a pin without a playlist; the overload below adds "playlist_id" and
        // otherwise sets the same extras.
        Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
        intent.putExtra("music_id", contentId);
        intent.putExtra("from_pin", true);
        intent.putExtra("banner_position", position);
        intent.putExtra("banner_title", title);
        intent.putExtra("banner_description", description);
        intent.putExtra("panel_name", tracking);
        startActivity(intent);
    }

    private void goToMusicPlayerFromPin(int musicId, int playlistId, int position, String title, String description, String tracking) {
        Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
        intent.putExtra("music_id", musicId);
        intent.putExtra("playlist_id", playlistId);
        intent.putExtra("from_pin", true);
        intent.putExtra("banner_position", position);
        intent.putExtra("banner_title", title);
        intent.putExtra("banner_description", description);
        intent.putExtra("panel_name", tracking);
        startActivity(intent);
    }

    /**
     * type becomes "is_exclusive" for the program list; the top back-stack entry is popped before
     * the list is added, as in onNewsItemClick.
     */
    private void goToProgramList(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_exclusive", type);

        if (getParentFragmentManager() != null) {
            getParentFragmentManager().popBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,     // enter
                    R.anim.fade_out,    // exit
                    R.anim.fade_in,     // popEnter
                    R.anim.fade_out);   // popExit
            Fragment fragment = new Ch3NewsProgramListFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, TAG);
            transaction.addToBackStack(TAG);

            transaction.commit();
        }
    }

    private void goToNewsDetail(int contentId, String type, boolean isActivity) {
        // Unless the detail is opened as an activity, the host first switches to the news tab; the
        // detail activity is started in both cases.
        if (getActivity() != null && !isActivity) {//refer to news tab
            ((MainActivity) getActivity()).selectTabNews();
        }

        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("newsId", contentId);
        intent.putExtra("newsType", type);
        intent.putExtra("isActivities", isActivity);
        startActivity(intent);
    }

    /**
     * Opens nothing itself: the bundle is left in MainBaseActivity.deepLinkBundle for the news
     * tab, and its "news" key keeps consumeMenuResponse from passing it to pointDeepLink.
     */
    private void goToProgramFragment(String permalinkProgram) {

        String key = "news";
        Bundle bundle = new Bundle();
        bundle.putString("news", key);
        bundle.putString("programs", permalinkProgram);
        bundle.putBoolean("from_pin", true);

        MainBaseActivity.deepLinkBundle = bundle;
        if (getActivity() != null) {//refer to news tab
            ((MainActivity) getActivity()).selectTabNews();
        }
    }

    /**
     * Stores the permalink with a "news/" prefix, so "sport" becomes "news/sport"; the
     * two-argument version below keeps the permalink as given and adds its title.
     */
    private void goToCateNews(String permalice) {
        String key = "news";

        Bundle bundle = new Bundle();
        bundle.putString("news", key);
        bundle.putString("permalink", "news/" + permalice);
        bundle.putBoolean("from_pin", true);

        MainBaseActivity.deepLinkBundle = bundle;
        if (getActivity() != null) {//refer to news tab
            ((MainActivity) getActivity()).selectTabNews();
        }
    }

    private void goToCateNews(String permalice, String title) {
        String key = "news";

        Bundle bundle = new Bundle();
        bundle.putString("news", key);
        bundle.putString("permalink", permalice);
        bundle.putString("permalink_title", title);
        bundle.putBoolean("from_pin", true);

        MainBaseActivity.deepLinkBundle = bundle;
        if (getActivity() != null) {//refer to news tab
            ((MainActivity) getActivity()).selectTabNews();
        }
    }

    private void linkOut(String url) {
        // linkOut opens the URL outside the app and linkOutBanner below opens it inside; both
        // ignore a null URL.
        if (url != null) {
            LinkOpener.getInstance().openOutside(getContext(), url);
        }
    }

    private void linkOutBanner(String url) {
        if (url != null) {
            LinkOpener.getInstance().openInApp(getContext(), url);
        }
    }

    private void goToPlayerFromPin(int rerunId, int type, int position, String title, String description, String tracking) {
        // The three player launchers differ in the marker extra they set: from_pin here,
        // from_hero_banner in goToPlayerFromBanner, and none in goToPlayer, which sends the title
        // as "panel_name".
        Intent intent = new Intent(getActivity(), PlayerViewActivity.class);
        intent.putExtra("rerun_id", rerunId);
        intent.putExtra("video_type", type);
        intent.putExtra("from_pin", true);
        intent.putExtra("banner_position", position);
        intent.putExtra("banner_title", title);
        intent.putExtra("banner_description", description);
        intent.putExtra("panel_name", tracking);
        startActivity(intent);
    }

    public void goToPlayer(int rerunId, int type, int position, String title) {
        Intent intent = new Intent(getActivity(), PlayerViewActivity.class);
        intent.putExtra("rerun_id", rerunId);
        intent.putExtra("video_type", type);
        intent.putExtra("banner_position", position);
        intent.putExtra("panel_name", title);
        startActivity(intent);
    }

    private void goToPlayerFromBanner(int rerunId, int type, int position, HomeModel.Banner banner) {
        Intent intent = new Intent(getActivity(), PlayerViewActivity.class);
        intent.putExtra("rerun_id", rerunId);
        intent.putExtra("video_type", type);
        intent.putExtra("from_hero_banner", true);
        intent.putExtra("banner_position", position);
        intent.putExtra("banner_title", banner.getTitle());
        intent.putExtra("banner_description", banner.getDescription());
        startActivity(intent);
    }


    /**
     * Its body is empty, so the TV calls in both home consumers have no effect unless it is
     * overridden.
     */
    public void setupSlidingHighlightSection(HomeFragmentBinding viewBinding, List<HomeModel.Banner> headerTabSliderArrayList, String mediaEnpoint, HighlightBanner.Listener _simpleActionListener) {

    }

    /**
     * requireActivity throws if the fragment is detached; the sub-category page goes onto the
     * activity's fragment manager under TAG.
     */
    public void goToSubCatePage(String cateType, int cate_id, String cate_key, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("cate_type", cateType);
        bundle.putInt("cate_id", cate_id);
        bundle.putString("cate_key", cate_key);
        bundle.putInt("position", position);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        Fragment fragment = new SubcatMainFragment();
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment, TAG).addToBackStack(TAG).commit();
    }

    /**
     * ===============Fandom Cate===============
     */

    @Override
    public void onFandomBannerClick(int type, String permalink, String appLinkPath) {
        goToFandom(type, permalink, appLinkPath);
    }

    @Override
    public void onFandomSeeAllClick(String type) {
        // "fandom" (case-insensitive) opens the fandom home with no extras; any other type opens
        // the ranking activity.
        if (type.equalsIgnoreCase("fandom")) {
            goToFandomPage(null);
        } else {
            goToFandomRankingPage();
        }
    }

    /**
     * The id is the text after the last "/": type 1 "fandom/video/987" opens the player for rerun
     * 987, type 2 opens the artist profile and type 3 the live concert with NEW_TASK. Any other
     * type opens appLinkPath inside the app. A permalink without "/" is used whole, because
     * lastIndexOf returns -1.
     */
    private void goToFandom(int type, String permalink, String appLinkPath) {
        Intent fandomIntent;
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("rerun_id", Integer.parseInt(permalink.substring(permalink.lastIndexOf("/") + 1)));
            fandomIntent = new Intent(getContext(), PlayerViewActivity.class);
            fandomIntent.putExtras(bundle);
        } else if (type == 2) {
            String artistId = permalink.substring(permalink.lastIndexOf("/") + 1);
            fandomIntent = new Intent(getContext(), ArtistProfileActivity.class);
            fandomIntent.putExtra("tag_artist_id", Integer.valueOf(artistId));
        } else if (type == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("permalink", permalink.substring(permalink.lastIndexOf("/") + 1));
            fandomIntent = new Intent(getContext(), LiveConcertActivity.class);
            fandomIntent.putExtras(bundle);
            fandomIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            LinkOpener.getInstance().openInApp(getContext(), appLinkPath);
            return;
        }
        startActivity(fandomIntent);
    }

    private void goToFandomPage(Bundle bundle) {
        // A null bundle launches the fandom home with no extras, as from the menu and the see-all
        // link.
        Intent intent = new Intent(getContext(), FandomHomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goToFandomRankingPage() {
        startActivity(new Intent(getContext(), FandomActivity.class));
    }

    @Override
    public void onVideoItemClickWithPermalink(String permalink) {
        // The permalink is appended directly to o_2.d and opened inside the app.
        LinkOpener.getInstance().openInApp(getContext(), o_2.d + permalink);
    }

    /**
     * ======== END Fandom Cate =========
     */

    private void sendGAPanelTracking(int trackingPosition, String link, String trackingTitle, String trackingDesc, String trackingExtra) {
        // A position of -1 suppresses the event; this overload always sends the type
        // "recommended_content".
        if (mGAManager != null && trackingPosition != -1) {
            mGAManager.p("recommended_content", String.valueOf(trackingPosition), link, trackingTitle, trackingDesc, trackingExtra);
        }
    }

    private void sendGAPanelTracking(String type, int position, String link, String title, String description, String extra) {

        // The caller picks the type here and no position is filtered out.
        if (mGAManager != null) {
            mGAManager.p(type, String.valueOf(position), link, title, description, extra);
        }
    }

    public void resumeAddFloatingButton(String screenName) {
        resumeAddFloating(screenName);
    }

    private void hideProgressbar() {

        binding.B.setVisibility(View.GONE);
        binding.C.setVisibility(View.VISIBLE);
    }

    private void hideErrorMessage() {
        // Hides binding.B, stops the refresh indicator when G exists, and hides the error
        // container v.
        binding.B.setVisibility(View.GONE);
        if (binding.G != null) {
            binding.G.setRefreshing(false);
        }

        binding.v.setVisibility(View.GONE);


    }

    private void showErrorMessage(String message, boolean isInternet) {

        binding.B.setVisibility(View.GONE);
        if (binding.G != null) {
            binding.G.setRefreshing(false);
        }

        binding.v.setVisibility(View.VISIBLE);
        binding.H.setText(message);
        if (isInternet) {
            binding.F.setVisibility(View.VISIBLE);
            binding.F.setOnClickListener(view -> {
                homeViewModel.loadMenu();
                homeViewModel.loadAllHome();
            });
        } else {
            binding.F.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVideoItemClick(int contentId, int contentType, boolean isCW, int position) {
        goToPlayerFromCW(contentId, contentType, isCW, position);
    }

    @Override
    public void onMoreIconClick(int rerunId, String trackingTitle) {
        showBottomSheet(rerunId, trackingTitle);
    }


    private void getVideoHistories() {
        // A call made while a request is outstanding is dropped, so the resume path and both home
        // consumers cannot stack requests; the flag is reset only when a non-LOADING response
        // arrives.
        if (isFetchVideoHistoriesCompleted) {
            VideoHistoriesParams params = new VideoHistoriesParams(1, 12, 30, false);
            homeViewModel.f(params);
            isFetchVideoHistoriesCompleted = false;
        }
    }

    public void deleteVideoHistory(int rerunId, String trackingTitle) {
        // The delete goes through getRefreshTokenAPI and is kept in homeViewModel.disposables; its
        // three consumers receive homeViewModel, and consumeDeleteCWResponse reacts to the
        // deletedHistories LiveData.
        VideoHistoriesDeletedParams params = new VideoHistoriesDeletedParams(rerunId);
        homeViewModel.disposables.add(homeViewModel.repository.service.getRefreshTokenAPI("https://api.tvstream.example", true).deletedVideoHistories(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DeletedHistoriesLoadingConsumer(homeViewModel)).subscribe(new DeletedHistoriesSuccessConsumer(homeViewModel), new DeletedHistoriesErrorConsumer(homeViewModel)));
    }

    private void consumeVideoHistoriesResponse(ApiResponse response) {
        // LOADING returns early so the guard stays false. ERROR and SUCCESS both reach the closing
        // steps, which call homeViewModel.c(), hide the progress view and re-enable fetching.
        switch (response.status) {
            case LOADING: {
                return;
            }
            case ERROR: {
                break;
            }
            case SUCCESS: {
                if (response.data != null) {
                    videoHistories = (VideoHistoriesDto.VideoHistories) response.data;
                    // Items are converted only when there is at least one and homeData is loaded,
                    // because the image URLs need its media endpoint; otherwise the adapter gets a
                    // null list. A null payload skips the adapter entirely.
                    if (videoHistories.getData() != null && videoHistories.getData().size() > 0 && homeData != null) {
                        // The stored profile's name fills userName, and a null name becomes "".
                        if (MainBaseActivity.userProfile != null) {
                            userName = MainBaseActivity.userProfile.getName() != null ? MainBaseActivity.userProfile.getName() : "";
                        }

                        if (videoHistories != null) {
                            // convert video histories into continue watching items
                            String mediaEndpoint = homeData.getMedia_endpoint();
                            ArrayList<CWModel> cwList = new ArrayList<>();
                            for (int i = 0; videoHistories.getData() != null && i < videoHistories.getData().size(); i++) {
                                VideoHistoriesDto.Data item = (VideoHistoriesDto.Data) videoHistories.getData().get(i);
                                CWModel model = new CWModel();
                                model.setRerun_id(item.getRerun_id());
                                model.setProgram_id(item.getProgram_id());
                                model.setProgram_title(item.getProgram_title());
                                model.setProgram_title_th(item.getProgram_title_th());
                                model.setProgram_title_en(item.getProgram_title_en());
                                model.setTitle(item.getTitle());
                                model.setEpisode(item.getEpisode());
                                model.setPart(item.getPart());
                                model.setPosition(item.getPosition());
                                model.setDuration((int) item.getDuration());
                                model.setImage_url(mediaEndpoint + item.getImage_medium());
                                model.setVideo_category_type(item.getVideo_category_type());
                                model.setCategory_id(item.getCategory_id());
                                cwList.add(model);
                            }
                            sectionAdapter.a(true, cwList, userName, sPref.m());
                        }
                    } else {
                        sectionAdapter.a(true, null, userName, sPref.m());
                    }
                }
                break;
            }
        }

        homeViewModel.c();
        hideProgressbar();
        isFetchVideoHistoriesCompleted = true;
    }

    private void consumeProfile(ApiResponse response) {
        // Non-success statuses are ignored. A successful profile is stored in the static
        // MainBaseActivity.userProfile, where checkUserProfile reads it.
        if (response.status == Status.SUCCESS) {
            if (response.data != null) {
                UserProfileModel profile = (UserProfileModel) response.data;
                MainBaseActivity.userProfile = profile;

                checkUserProfile();
            }
        }
    }

    /**
     * PDPAConsent.pending is cleared only after the privacy policy is accepted. Until then every resume asks
     * again.
     */
    private void checkGenerateUid2() {
        // A new presenter is created on each call. Only an accepted policy runs checkUserProfile
        // and clears the flag; a refusal or an error leaves it set so the next resume asks again.
        if (PDPAConsent.pending) {
            MembershipPresenter membershipPresenter = new MembershipPresenter(requireContext(), requireActivity());
            membershipPresenter.getPDPAConsent(new MembershipPresenter.PDPAConsentListener() {
                @Override
                public void onPDPAConsentSuccess(PDPAConsentModel pdpaConsentModel) {
                    if (pdpaConsentModel.getUser_privacy_policy_accept()) {
                        // checkUserProfile reads MainBaseActivity.userProfile, so it relies on
                        // consumeProfile having stored one first.
                        checkUserProfile();
                        PDPAConsent.pending = false;
                    }
                }

                @Override
                public void onPDPAConsentError() {

                }
            });
        }
    }

    private void checkUserProfile() {
        UserProfileModel profile = MainBaseActivity.userProfile;
        // Email wins over email_contact, which wins over tel. With email null, email_contact set
        // and tel set, the contact address is sent; with all three null no request is made.
        if (profile.getEmail() == null && profile.getEmail_contact() == null) {
            if (profile.getTel() != null) {
                Uid2Params uid2Params = Uid2Params.init(null, profile.getTel());
                membershipViewModel.j(uid2Params);
            }
        } else {
            Uid2Params uid2Params = Uid2Params.init(profile.getEmail_contact(), null);

            // When email is present it replaces the params built from email_contact.
            if (profile.getEmail() != null) {
                uid2Params = Uid2Params.init(profile.getEmail(), null);
            }
            membershipViewModel.j(uid2Params);
        }
    }

    private void consumeUid2Response(ApiResponse response) {
        // Non-success statuses are ignored; requireNonNull throws if the response carries no
        // Uid2Model.
        if (response.status == Status.SUCCESS) {
            if (response.data != null) {
                Uid2Response uid2Response = (Uid2Response) response.data;
                Uid2Model rs = uid2Response.getUid2Model();
                Uid2Model uid2Model = (Uid2Model) Objects.requireNonNull(rs);

                // The advertising token is wrapped with a fixed string in an e_2 whose c field is
                // set to 3, then passed to c.a.a.b.b.
                e_2 tokenInfo = new e_2("uidapi.com", uid2Model.getAdvertisingToken());
                tokenInfo.c = 3;
                c.a.a.b.b(tokenInfo);
            }
        }
    }


    /**
     * AppUtils.loadState maps the response state to a number. State 1 carries the items and state 2 only hides
     * the progress view. Any other state returns without touching the view.
     */
    private void consumeCWResponse(c.g.a.f.LoadResult response) {
        // state 1 carries the items, state 2 only hides the progress bar
        switch (AppUtils.loadState(response.status)) {
            case 1: {
                if (response.data != null) {
                    // An empty list is replaced by a new empty list, and the adapter then receives
                    // null rather than an empty list; this path passes "" as the user name instead
                    // of userName.
                    CWData = (List<CWModel>) response.data;
                    CWData = CWData.size() > 0 ? CWData : new ArrayList<>();
                    sectionAdapter.a(true, CWData.size() > 0 ? CWData : null, "", sPref.m());
                }
                break;
            }
            case 2: {
                break;
            }
            default:
                return;
        }
        // Reached for states 1 and 2 only, since the default case returns first.
        hideProgressbar();
    }

    public void goToPlayerFromCW(int contentId, int contentType, boolean isCw, int position) {
        // Sends "from_cw" as true and the caller's isCw flag separately, along with the item
        // position.
        Intent intent = new Intent(getActivity(), PlayerViewActivity.class);
        intent.putExtra("rerun_id", contentId);
        intent.putExtra("video_type", contentType);
        intent.putExtra("from_cw", true);
        intent.putExtra("is_cw", isCw);
        intent.putExtra("banner_position", position);
        startActivity(intent);
    }

    private void showBottomSheet(int rerun_id, String title) {
        // The layout is inflated without a parent because BottomSheetDialog.setContentView
        // attaches it. Delete opens the confirm dialog and then hides the sheet; cancel dismisses
        // it through DismissBottomSheetListener.
        if (getActivity() != null) {
            BottomSheetDialog btvDialog;
            LayoutInflater layoutInflater = getLayoutInflater();
            View layout = layoutInflater.inflate(R.layout.continue_watching_bottom_sheet_layout, null);

            btvDialog = new BottomSheetDialog(getActivity());
            btvDialog.setContentView(layout);

            TextView deleteTxt = layout.findViewById(R.id.menu_bottom_sheet_delete);
            TextView cancelTxt = layout.findViewById(R.id.menu_bottom_sheet_cancel);

            deleteTxt.setOnClickListener(view -> {
                showConfirmDeleteDialog(rerun_id, title);
                btvDialog.hide();
            });

            cancelTxt.setOnClickListener(new c.g.a.n.r.DismissBottomSheetListener(btvDialog));

            BottomSheetBehavior.from((View) layout.getParent());

            btvDialog.show();
        }
    }

    private void showConfirmDeleteDialog(int rerunId, String title) {
        // The dialog's callback value, not title, is passed to deleteVideoHistory as
        // trackingTitle; title only fills the description text. The final argument is "delete".
        VoteAlertDialog voteAlertDialog = new VoteAlertDialog(getContext(), data -> deleteVideoHistory(rerunId, data));
        String desc = getString(R.string.delete_continue_watching_desc, title);
        voteAlertDialog.alertDialogTwoButton(getString(R.string.delete_from_continue_watching), desc, R.drawable.ic_inform_alert, getString(R.string.cancel), getString(R.string.delete_continue_watching), "delete");
    }


}
