/*
 * Hosts a monthly artist ranking. onCreate reads a starting tab index and an optional yyyyMM month
 * from the arguments. onActivityCreated starts the artist fetch through ArtistViewModel, builds
 * three gender tabs and the month controls. Each successful load, tab change or confirmed month
 * swaps in a new FandomItemFragment built from the shared gender, month, year and
 * favoriteArtistList fields. The item fragment reports back through onGetArtistRank, which sets up
 * a banner ad once, and through onGetVoteArtist.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import c.b.a.d.FragmentFandomBinding;
import c.b.a.h.AnalyticsTracker;
import c.b.a.h.u1;
import c.b.a.k.TimeUtils;
import c.g.a.n.AdBannerListener;
import c.b.a.l.BaseFandomFragment;
import c.b.a.l.m3.MonthIconClickListener;
import c.b.a.l.m3.MonthArrowClickListener;
import c.b.a.l.MonthSelectorDialog;
import c.b.a.m.ArtistViewModel;
import c.f.a.j.i2;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.MonthModel;
import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.Calendar;

/**
 * Implements the item fragment's rank and vote callbacks and the month dialog's confirm callback.
 */
public class FandomFragment extends BaseFandomFragment implements
        FandomItemFragment.OnGetArtistRankListener,
        MonthSelectorDialog.Listener {

    public static final String TAG = "fandom_fragment";
    private static final String ARG_TAB_SELECT_INDEX = "arg_tab_select_index";
    /**
     * Holds a yyyyMM string; when present it fixes the shown month and hides the tabs.
     */
    private static final String ARG_YEAR_MONTH = "arg_year_month";

    private FragmentFandomBinding binding;

    /**
     * Must be 0, 1 or 2, since setTabLayout adds exactly three tabs and selects this index.
     */
    private int tabSelectIndex = 0;
    /**
     * Becomes true after the first onGetArtistRank, whether or not an ad was added, so the banner
     * is set up at most once per fragment instance.
     */
    private boolean isAdSetUp = false;
    public TabLayout tabLayout;

    /**
     * Empty means "use the current month"; onCreate maps a missing or null argument to "".
     */
    private String getArgYearMonth = "";

    private int year = 0;
    private int month = 0;
    private int nowYear = 0;
    private int nowMonth = 0;
    /**
     * One of "All", "M" or "F", passed to each new FandomItemFragment.
     */
    private String gender = "";


    /**
     * Null until the first successful load; tab changes rebuild the list only once this is set.
     */
    private FavoriteArtistListModel favoriteArtistList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fandom, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ArtistViewModel artistViewModel = new ViewModelProvider(this).get(ArtistViewModel.class);
        artistViewModel.init();
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        artistViewModel.artistListResult.observe(getViewLifecycleOwner(), this::consumeArtistListResponse);
        // The privileges (NO_ADS) are loaded before the artists, so the ranking's ad is decided with them.
        i2.c().d(new i2.b() {
            @Override
            public void onSuccess() {
                // The fetch runs in both callbacks, so the artist list loads whether that call
                // succeeds or fails.
                artistViewModel.fetchArtists();
            }

            @Override
            public void onFailed(String message) {
                artistViewModel.fetchArtists();
            }
        });
        // Tabs are built before initWidget, which may hide them when a fixed month was passed in.
        setTabLayout();
        initWidget();
    }

    // Set Tab Favorite Artist
    private void setTabLayout() {
        tabLayout = binding.u;

        TabLayout.Tab allStarICDTab = tabLayout.newTab().setText(R.string.fandom_tab_all_star);
        allStarICDTab.setTag(Integer.valueOf(R.string.fandom_tab_all_star));
        // The second argument selects a tab only when it is the first one added, so the first tab
        // starts selected.
        tabLayout.addTab(allStarICDTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab actorICTab = tabLayout.newTab().setText(R.string.fandom_tab_actor);
        actorICTab.setTag(Integer.valueOf(R.string.fandom_tab_actor));
        tabLayout.addTab(actorICTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab actressICTab = tabLayout.newTab().setText(R.string.fandom_tab_actress);
        actressICTab.setTag(Integer.valueOf(R.string.fandom_tab_actress));
        tabLayout.addTab(actressICTab, tabLayout.getTabCount() == 0);

        // Selection happens before the listener is added below, so this initial choice neither
        // records analytics nor replaces the item list; gender is set directly instead.
        tabLayout.getTabAt(tabSelectIndex).select();

        // Tab positions map to genders in the order the tabs were added: 0 All, 1 actor M, 2
        // actress F.
        gender = tabSelectIndex == 0 ? "All" : tabSelectIndex == 1 ? "M" : "F";

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getTag() != null) {
                    // Tabs are identified by the string resource id stored as their tag, not by
                    // position.
                    if ((int) tab.getTag() == R.string.fandom_tab_actress) {
                        gender = "F";
                        new AnalyticsTracker(getContext(), getActivity()).trackClick("fandom_all_stars_ranking", "", "", "Top Actresses", "", "", "", "");
                    } else if ((int) tab.getTag() == R.string.fandom_tab_actor) {
                        gender = "M";
                        new AnalyticsTracker(getContext(), getActivity()).trackClick("fandom_all_stars_ranking", "", "", "Top Actors", "", "", "", "");
                    } else {
                        gender = "All";
                        new AnalyticsTracker(getContext(), getActivity()).trackClick("fandom_all_stars_ranking", "", "", "Top All Stars", "", "", "", "");
                    }
                    // Each tab change rebuilds the item list with the current month, year and the
                    // loaded artist list; before the list arrives only the gender is kept.
                    if (favoriteArtistList != null) replaceFragment(gender);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Passes the currently shown month and year so the dialog opens on them; the chosen value
     * comes back through dialogOnConfirm.
     */
    public void showMonthSelector(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_MONTH", month);
        bundle.putInt("ARG_YEAR", year);

        MonthSelectorDialog dialog = new MonthSelectorDialog();
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "MonthSelectorDialog");
    }

    /**
     * A fresh FandomItemFragment replaces whatever is in the container each time, and this
     * fragment registers as its rank listener so onGetArtistRank can receive the ad ids.
     */
    private void replaceFragment(String gender) {
        // Call Fragment for item list

        FragmentManager childFragment = requireActivity().getSupportFragmentManager();
        FragmentTransaction aFragmentTransaction = childFragment.beginTransaction();
        FandomItemFragment fandomItemFragment = FandomItemFragment.newInstance(gender, month, year, favoriteArtistList);
        fandomItemFragment.setOnGetArtistRankListener(this);
        aFragmentTransaction.replace(R.id.fandom_fragment_container, fandomItemFragment, null);
        aFragmentTransaction.commit();
    }

    private void consumeArtistListResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                binding.q.setVisibility(View.VISIBLE);
                break;

            case SUCCESS:
                binding.q.setVisibility(View.GONE);
                // A successful response with null data keeps the previous list and builds nothing.
                if (apiResponse.data != null) {
                    favoriteArtistList = (FavoriteArtistListModel) apiResponse.data;
                    // Uses the gender of whichever tab is selected at the time the data arrives.
                    replaceFragment(gender);
                }
                break;

            case ERROR:
                binding.q.setVisibility(View.GONE);
                break;
        }
    }

    private void initWidget() {

        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero based, so January is 0; month keeps that base for TimeUtils.monthName and for
        // comparing with the dialog's chosen month.
        nowMonth = calendar.get(Calendar.MONTH);

        month = nowMonth;
        year = nowYear;

        // A passed yyyyMM overrides today's month; for "202403" the "yyyy" pattern yields "2024",
        // parsed to 2024, and the "MM" part "03" goes through TimeUtils.fromMonthDigits.
        if (!getArgYearMonth.equalsIgnoreCase("")) {
            month = TimeUtils.fromMonthDigits(TimeUtils.reformatDate(getArgYearMonth, "yyyyMM", "MM"));
            year = Integer.parseInt(TimeUtils.reformatDate(getArgYearMonth, "yyyyMM", "yyyy"));
            // Hides the tab layout (binding.u is the tabLayout set above), so a past month is
            // shown for the initial gender only.
            binding.u.setVisibility(View.GONE);
        }

        binding.s.setOnClickListener(this::showMonthSelector);
        // The month label shows the month name and year, and tapping it opens the month dialog.
        binding.s.setText(getString(R.string.month_year, TimeUtils.monthName(month), String.valueOf(year)));
        binding.p.setOnClickListener(new MonthIconClickListener(this));
        binding.t.setOnClickListener(new MonthArrowClickListener(this));
    }

    /**
     * tabSelect must be 0 to 2; yearMonth may be null or empty for the current month, otherwise
     * yyyyMM.
     */
    public static FandomFragment newInstance(int tabSelect, String yearMonth) {
        FandomFragment fragment = new FandomFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_SELECT_INDEX, tabSelect);
        args.putString(ARG_YEAR_MONTH, yearMonth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGetArtistRank(ArtistListRankModel model) {
        // The ad is set up only when this lookup for the NO_ADS key is false; when it is true the
        // container is hidden instead.
        Boolean isAdsTrue = u1.c().b("NO_ADS");
        if (!isAdsTrue) {

            if (!isAdSetUp) {
                AdBannerView admobUtil = new AdBannerView(getContext());
                // Both ad unit ids come from the first rank model received; later models are
                // ignored because isAdSetUp is then true.
                admobUtil.adUnitId = model.getAdsUnitLeaderboardApp();
                admobUtil.huaweiAdId = model.getAdsUnitLeaderboardAppHuawei();
                binding.n.addView(admobUtil);
                // The container's visibility follows the ad result: hidden on failure, shown on
                // load.
                admobUtil.setAdListener(new AdBannerListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        binding.n.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        binding.n.setVisibility(View.VISIBLE);
                    }
                });
                admobUtil.a(getActivity());
            }
        } else {
            binding.n.setVisibility(View.GONE);
        }
        isAdSetUp = true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabSelectIndex = getArguments().getInt(ARG_TAB_SELECT_INDEX, 0);
            // Bundle.getString with a default returns "" both for a missing key and for a stored
            // null.
            getArgYearMonth = getArguments().getString(ARG_YEAR_MONTH, "");
        }
    }

    @Override
    public void dialogOnConfirm(MonthModel month, int year) {
        // Confirming any month resets the view to the "All" gender and rebuilds the item list with
        // the new month and year.
        binding.s.setText(getString(R.string.month_year, TimeUtils.monthName(month.getMonth()), String.valueOf(year)));
        this.month = month.getMonth();
        this.year = year;
        // Tabs reappear only for the month and year captured in initWidget; any other choice hides
        // them.
        if (month.getMonth() == nowMonth && year == nowYear) {
            binding.u.setVisibility(View.VISIBLE);
            // If another tab was selected, this select() also runs the tab listener, which records
            // an analytics click and may replace the item list before the replace call below.
            tabLayout.getTabAt(0).select();
        } else {
            binding.u.setVisibility(View.GONE);
        }
        gender = "All";
        replaceFragment("All");
    }

    @Override
    public void onGetVoteArtist(boolean isVoted) {
        // Shows the view when the item fragment reports a vote and hides it otherwise.
        if (isVoted) {
            binding.q.show();
        } else {
            binding.q.hide();
        }
    }
}
