/*
 * Drives the news home screen. onCreateView inflates the layout, builds the i8 list adapter and
 * attaches observers to two activity-scoped view models. Their responses flow through
 * consumeMenuResponse, consumeResponse, consumeHitNewsResponse and consumeHotIssueResponse, which
 * copy the data into adapter fields and switch views. A successful home load requests hit news,
 * and a successful hit-news load in turn requests hot issues. The fragment is passed to the
 * adapter as every click listener, so clicks come back here. They either start NewsDetailActivity
 * or add a child fragment over this one, pausing the shared NewsHomePlayer singleton first; the
 * player is resumed and paused with the lifecycle and released when the view is destroyed.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.c.g9;
import c.f.a.c.i8;
import c.f.a.c.j8;
import c.f.a.c.k8;
import c.f.a.c.r8;
import c.f.a.c.y6;
import c.f.a.c.y7;
import c.f.a.e.NewsMainFragmentBinding;
import c.f.a.j.NewsPlayerListeners;
import c.f.a.j.s2;
import c.f.a.j.NewsHomePlayer;
import c.f.a.j.w1;
import c.f.a.j.LinkOpener;
import c.f.a.o.cc;
import c.f.a.o.NewsMenuViewModel;
import c.f.a.o.nc;
import c.f.a.o.oc;
import c.f.a.o.NewsHomeViewModel;
import c.g.a.n.AdBannerListener;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.Util;
import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.model.newshome.HotIssueModel;
import com.seltelor.thaitv3android.model.newshome.NewsHomeModel;
import com.seltelor.thaitv3android.model.newshome.NewsModel;
import com.seltelor.thaitv3android.model.newshome.VideoPlaylist;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.view.AdBannerView;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.baseActivity.PlayerBaseViewActivity;
import com.seltelor.thaitv3android.view.baseFragment.HomeBaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every listener interface is implemented here because initHomeRv passes this fragment seven times
 * to the i8 constructor, and the child fragments receive it through their constructors.
 */
public class NewsMainFragment extends Fragment implements g9.OnCategoryClickListener, j8.OnPlaylistClickListener, k8.OnNewsClickListener, NewsPlayerListeners.PlayerListener, r8.OnFilterClickListener, i8.SectionListener, NewsCateMainFragment.OnNewCateTriggersListerner, ProgramOthersFragment.OnProgramOthersTriggersListener, NewsProgramFragment.OnNewsProgramTrigerListener, y7.OnProgramClickListener, y6.OnHotIssueClickListener {
    /**
     * Used as both the tag and the back-stack name of every child fragment this class adds.
     * onNewsProgramTrigger compares the top fragment's tag against it.
     */
    public static String TAG = NewsMainFragment.class.getSimpleName();
    /**
     * PAGE_NAME and SCREEN_NAME are the pair that setScreenNameForNewsHome hands to mGAManager.n
     * whenever this screen becomes current again.
     */
    public static String PAGE_NAME = "homepage";
    public static String SCREEN_NAME = "news";
    /**
     * Stride for banner views. addBannerAds inserts at indices 0, 8, 16… and loadBannerAd steps by
     * the same amount, so from index 0 it loads only the views at those indices.
     */
    private static final int ITEMS_PER_AD = 8;
    private NewsMainFragmentBinding binding;
    private NewsMenuViewModel homeViewModel;
    private i8 adapter;
    /**
     * Set by pull-to-refresh so that the next successful consumeResponse replaces every adapter
     * section instead of only the playlist. It is cleared after that replacement.
     */
    private boolean isRefresh = false;
    private NewsHomeModel newsHomeData;
    private List<MenuModel.Category> menu;
    private w1 mGAManager;
    /**
     * Index of the category whose key is "news" in menu, set by consumeMenuResponse. It stays 0 if
     * no such category was found.
     */
    private int newsPosition;
    private s2 sPref;
    private HotIssueModel hotIssue;
    private NewsHomeViewModel newsHomeViewModel;
    private NewsModel.News hitNews;
    private AdBannerView adView;
    /**
     * This same list object is handed to the i8 constructor in initHomeRv, so the views that
     * addBannerAds inserts later go into the list the adapter already holds.
     */
    private List<AdBannerView> adsItemsList = new ArrayList<>();
    /**
     * Counts auto-advances in onCompleted. It starts at 1 and goes back to 1 when it reaches the
     * playlist size.
     */
    private int autoPlayCount = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.news_main_fragment, container, false);
        // Without an activity nothing is wired up, and only the inflated root is returned.
        if (getActivity() != null) {
            sPref = new s2(getActivity());
            // A running PlayerViewActivity or LiveConcertActivity in picture-in-picture mode is
            // sent a local broadcast with its finish action.
            if (PlayerBaseViewActivity.isRunning && PlayerViewActivity.isInPIPMode) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("finish_activity"));
            }
            if (LiveConcertActivity.Companion.isRunning() && LiveConcertActivity.Companion.isInPIPMode()) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("finish_concert_activity"));
            }

            // Both view models are scoped to the activity, so they outlive this fragment's view.
            // Observers use getViewLifecycleOwner, so callbacks stop when the view is destroyed.
            homeViewModel = new ViewModelProvider(getActivity()).get(NewsMenuViewModel.class);
            homeViewModel.g();
            homeViewModel.c_4.observe(getViewLifecycleOwner(), response -> consumeMenuResponse(response));
            homeViewModel.d();

            newsHomeViewModel = new ViewModelProvider(getActivity()).get(NewsHomeViewModel.class);
            newsHomeViewModel.e();
            // The response consumers dereference adapter, so it must exist before the observers
            // below are attached.
            initHomeRv();
            newsHomeViewModel.b.observe(getViewLifecycleOwner(), response -> consumeResponse(response));
            newsHomeViewModel.c_4.observe(getViewLifecycleOwner(), apiResponse -> consumeHitNewsResponse(apiResponse));
            newsHomeViewModel.f.observe(getViewLifecycleOwner(), response -> consumeHotIssueResponse(response));

            // mGAManager is only assigned further down, but this lambda runs on click, after
            // onCreateView has returned.
            binding.v.setOnClickListener(view -> {
                if (getFragmentManager() != null) {
                    mGAManager.n(HomeBaseFragment.SCREEN_NAME, HomeBaseFragment.TAG);
                    getFragmentManager().popBackStack();
                }
            });

            // isRefresh makes the resulting home response rebuild all sections rather than only
            // swap the playlist.
            binding.B.setOnRefreshListener(() -> {
                isRefresh = true;
                newsHomeViewModel.d();
            });
            addNewsRvScrollListener();

            // Must be assigned before setScreenNameForNewsHome, which calls mGAManager.n without a
            // null check.
            mGAManager = new w1(getContext(), getActivity());
            setScreenNameForNewsHome();
            // A non-empty "access.token" in the "3plus" preferences routes the first d() call
            // through the i2 callback. That callback calls d() on success and on failure alike,
            // but only while the fragment still has an activity.
            if (getContext() != null){
                SharedPreferences pref = getContext().getSharedPreferences("3plus", Context.MODE_PRIVATE);
                pref.edit();
                String accessToken = pref.getString("access.token", "");
                if (accessToken.equalsIgnoreCase("")){
                    newsHomeViewModel.d();
                }else {
                    c.f.a.j.i2.c().d(new c.f.a.j.i2.b() {
                        @Override
                        public void onFailed(String reason) {
                            if (getActivity() != null) newsHomeViewModel.d();
                        }

                        @Override
                        public void onSuccess() {
                            if (getActivity() != null) newsHomeViewModel.d();
                        }
                    });
                }
            }else {
                newsHomeViewModel.d();
            }

        }
        return binding.l;
    }

    /**
     * On SUCCESS it scans the categories for the key "news", compared case-sensitively. The first
     * match stores the whole list in menu, publishes that category to homeViewModel.e and records
     * its index; for [home, news, sport] newsPosition becomes 1. With no match, menu keeps its
     * previous value, and initHeaders then does nothing if that was null. binding.D is shown on
     * both SUCCESS and ERROR.
     */
    private void consumeMenuResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:

                break;
            case SUCCESS:
                if (response.data != null) {
                    MenuModel.MenuResponse menuModel = (MenuModel.MenuResponse) response.data;
                    for (int i = 0; i < menuModel.getResult().getCategories().size(); i++) {
                        if (menuModel.getResult().getCategories().get(i).getCate_key().equals("news")) {
                            menu = menuModel.getResult().getCategories();
                            homeViewModel.e.setValue(menu.get(i));
                            newsPosition = i;
                            break;
                        }
                    }
                    initHeaders();
                    binding.D.setVisibility(View.VISIBLE);
                    // A pending deep link is handled only after menu is set, because the permalink
                    // branches of pointDeepLinkNews look up categories in it.
                    if (MainBaseActivity.deepLinkBundle != null && MainBaseActivity.deepLinkBundle.containsKey("news")) {
                        pointDeepLinkNews();

                    }
                }
                break;
            case ERROR:
                binding.D.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * On SUCCESS it stores the hit news in adapter.i and redraws. Since every filter change ends
     * in a new hit-news response, each filter change also issues a new hot-issue request. The
     * subscription runs on the io scheduler, delivers on the main thread, and its disposable is
     * added to newsHomeViewModel.disposables.
     */
    private void consumeHitNewsResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                break;
            case SUCCESS:
                if (response.data != null) {
                    hitNews = (NewsModel.News) response.data;
                    adapter.i = hitNews;
                    adapter.notifyDataSetChanged();
                    // Hot issues are requested once the hit news have arrived
                    newsHomeViewModel.disposables.add(newsHomeViewModel.repository.service.getNewsAPI().getHotIssue().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new oc(newsHomeViewModel)).subscribe(new nc(newsHomeViewModel), new cc(newsHomeViewModel)));
                }
                break;
            case ERROR:
                break;
        }
    }

    /**
     * On SUCCESS it stores the hot-issue model in adapter.j and redraws; LOADING and ERROR change
     * nothing.
     */
    private void consumeHotIssueResponse(ApiResponse response) {
        switch (response.status) {
            case LOADING:
                break;
            case SUCCESS:
                if (response.data != null) {
                    hotIssue = (HotIssueModel) response.data;
                    adapter.j = hotIssue;
                    adapter.notifyDataSetChanged();
                }
                break;
            case ERROR:
                break;
        }
    }

    /**
     * Expects a non-null deepLinkBundle, which the caller checks. Keys are tried in this order:
     * newsId, programs, hotissue, permalink_title, permalink. Only the first one present is acted
     * on. The bundle is cleared at the end whether or not any branch navigated, so a link is
     * consumed once.
     */
    public void pointDeepLinkNews() {
        if (MainBaseActivity.deepLinkBundle.containsKey("newsId")) {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("newsId", MainBaseActivity.deepLinkBundle.getInt("newsId"));
            intent.putExtra("newsType", MainBaseActivity.deepLinkBundle.getString("newsType"));
            startActivity(intent);
        } else if (MainBaseActivity.deepLinkBundle.containsKey("programs")) {
            goToProgramFragment(MainBaseActivity.deepLinkBundle.getString("programs"));
        } else if (MainBaseActivity.deepLinkBundle.containsKey("hotissue")) {
            // An empty cate_permalink makes goToCateNews fall back to tab 0, and the bundle's
            // permalink is passed as the type permalink.
            goToCateNews("", MainBaseActivity.deepLinkBundle.getString("permalink", ""), "", MainBaseActivity.deepLinkBundle.getBoolean("from_pin", false));
        } else if (MainBaseActivity.deepLinkBundle.containsKey("permalink_title")) {
            goToCateNews("", MainBaseActivity.deepLinkBundle.getString("permalink"), MainBaseActivity.deepLinkBundle.getString("permalink"), MainBaseActivity.deepLinkBundle.getBoolean("from_pin", false));
        } else if (MainBaseActivity.deepLinkBundle.containsKey("permalink")) {
            // homeViewModel.q and r_3 are nulled before homeViewModel.i resolves the permalink
            // against menu. Navigation happens only for categories of type news_videos or
            // news_programs.
            homeViewModel.q = null;
            homeViewModel.r_3 = null;
            MenuModel.Category category = homeViewModel.i(MainBaseActivity.deepLinkBundle.getString("permalink"), menu);
            if (category != null) {
                if (category.getCate_type().equals("news_videos") || category.getCate_type().equals("news_programs")) {
                    // The title is getCate_th when sPref.m() equals "th" ignoring case, and
                    // getCate_en otherwise.
                    goToCateNews(category.getCate_permalink(), "", sPref.m().equalsIgnoreCase("th") ? category.getCate_th() : category.getCate_en(), MainBaseActivity.deepLinkBundle.getBoolean("from_pin", false));
                }
            }


        }
        MainBaseActivity.deepLinkBundle = null;
    }

    /**
     * LOADING shows binding.x. SUCCESS with no data shows the generic error. SUCCESS with data
     * does a full fill on the first load (adapter.d still null) or after pull-to-refresh. Every
     * other load, such as the one onCompleted triggers, only replaces the playlist and leaves the
     * other sections as they were.
     */
    private void consumeResponse(ApiResponse response) {
        Resources resource;
        switch (response.status) {
            case LOADING:
                binding.x.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                hideErrorMessage();
                if (response.data != null) {
                    newsHomeData = (NewsHomeModel) response.data;
                    if (adapter.d == null || isRefresh) {
                        adapter.d = newsHomeData;
                        adapter.e = newsHomeData.getResult().getBreaking_news();
                        adapter.f_3 = newsHomeData.getResult().getVideo_playlist();
                        adapter.g = newsHomeData.getResult().getProgram_list();
                        adapter.h = newsHomeData.getResult().getProgram_other_list();
                        adapter.w = true;
                        adapter.x = true;
                        adapter.notifyDataSetChanged();
                        showNewsHomeData();
                        isRefresh = false;
                    } else {
                        // With videos, adapter.b gets the first URL, adapter.C gets the playlist,
                        // and the player's playWhenReady is set false. An empty or missing
                        // playlist passes an empty string to adapter.b.
                        VideoPlaylist videoPlaylist = newsHomeData.getResult().getVideo_playlist();
                        adapter.f_3 = videoPlaylist;
                        if (videoPlaylist != null && videoPlaylist.getVideo_list().size() != 0) {
                            adapter.b(adapter.f_3.getVideo_list().get(0).getVideo_url());
                            adapter.C.c(adapter.f_3);
                            NewsHomePlayer.getInstance().exoPlayer.setPlayWhenReady(false);
                        } else {
                            adapter.b("");
                        }
                        showNewsHomeData();
                    }
                    // adapter.n turns true after the first banner loads in loadBannerAd. Until
                    // then, each successful load adds more banner views and restarts loading from
                    // index 0. For example, an empty list gets one view at 0, and a list of 8 gets
                    // views at 0 and 8.
                    if (!adapter.n) {
                        addBannerAds(
                                newsHomeData.getResult().getAdsUnitLeaderboardApp(),
                                newsHomeData.getResult().getAdsUnitLeaderboardAppHuawei()
                        );
                        loadBannerAds();
                    }
                    // Each successful home load also requests the first ten hit news of the period
                    // the filter shows.
                    newsHomeViewModel.b(new String[]{"d", "w", "m"}[adapter.z.c], 1, 10);
                } else {
                    showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                }
                break;
            case ERROR:
                // When MyApplication.b() is false, the error view shows a retry button wired to
                // d(). Otherwise it shows the API error without a retry button.
                if (!MyApplication.b()) {
                    resource = getResources();
                    showErrorMessage(resource.getString(R.string.internet_error), true);
                } else {
                    resource = getResources();
                    showErrorMessage(resource.getString(R.string.error_from_api), false);

                }
                break;
        }
    }

    /**
     * The loop bound is re-read after each insertion, so the count added depends on the starting
     * size. Size 0 adds one view, and size 8 adds two (at 0, then at 8 once the size is 9).
     * Without a context nothing is added.
     */
    private void addBannerAds(String idAds, String idAdsHuawei) {
        if (getContext() == null) return;
        for (int i = 0; i <= adsItemsList.size(); i += ITEMS_PER_AD) {
            AdBannerView adView = new AdBannerView(getContext());
            adView.adUnitId = idAds;
            adView.huaweiAdId = idAdsHuawei;
            adsItemsList.add(i, adView);
        }
    }

    private void loadBannerAds() {
        loadBannerAd(0);
    }

    /**
     * Loads are chained, not parallel. Only onAdLoaded moves on to index + ITEMS_PER_AD, so a
     * failure stops the chain there and hides adapter.a. The chain ends once the index passes the
     * list size. The adView field is overwritten on each step.
     */
    private void loadBannerAd(int index) {
        if (index >= adsItemsList.size()) {
            return;
        }
        adView = adsItemsList.get(index);
        adView.setAdListener(new AdBannerListener() {
            @Override
            public void onAdLoaded() {
                loadBannerAd(index + ITEMS_PER_AD);
                // Only the first successful load, when adapter.n is still false, moves adapter.o's
                // first view into adapter.a, and only when the i2 "NO_ADS" flag is off and that
                // view exists. Setting adapter.n afterwards prevents a second insertion and stops
                // consumeResponse from adding more banners.
                if (!c.f.a.j.i2.c().b("NO_ADS") && !adapter.n && adapter.a != null && adapter.o.size() > 0) {
                    adapter.a.addView(adapter.o.get(0));
                    adapter.a.setVisibility(View.VISIBLE);
                }
                adapter.n = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                if (adapter.a != null) {

                    adapter.a.setVisibility(View.GONE);

                }

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdClicked() {

            }
        });

        adView.a(getActivity());

    }

    /**
     * Builds a horizontal row of the news category's sub-categories, labelled in the language from
     * sPref.m(). The local g9 variable shadows the adapter field, which remains the i8 list.
     */
    private void initHeaders() {
        if (menu != null) {
            g9 adapter = new g9(menu.get(newsPosition).getCategories(), this,
                    sPref.m());
            binding.y.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.y.setLayoutManager(layoutManager);
            binding.y.setAdapter(adapter);
        }
    }

    /**
     * Vertical home list. It is called from onCreateView before any observer can fire.
     */
    private void initHomeRv() {
        adapter = new i8(getContext(), getActivity(), adsItemsList,
                this, this, this, this,
                this, this, this);
        binding.z.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.z.setLayoutManager(layoutManager);
        binding.z.setAdapter(adapter);
    }


    @Override
    public void onProgramOtherItemClick(String permalink) {
        goToProgramFragment(permalink);
    }

    @Override
    public void onProgramItemClick(int id, int newsId) {

    }

    /**
     * Breaking news "see more" opens the category screen on tab 0.
     */
    @Override
    public void seeMoreBreakingNews() {
        onCateItemClick(0);
    }

    /**
     * Does nothing until menu is loaded. screen_name, cate_key and endpoint come from the first
     * sub-category keyed "program" ignoring case; without one, only title is set. newsHomeData
     * must already hold a successful load, since its program-other list is published to
     * newsHomeViewModel.d before the fragment is added.
     */
    @Override
    public void seeMoreProgramOther(String programName) {
        if (menu == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", programName);
        for (MenuModel.Category category : menu.get(newsPosition).getCategories()) {
            if (category.getCate_key().equalsIgnoreCase("program")) {
                bundle.putString("screen_name", category.getCate_ga_key());
                bundle.putString("cate_key", category.getCate_key());
                bundle.putString("endpoint", category.getCate_endpoint());
                break;
            }
        }
        NewsHomePlayer.getInstance().pause();
        newsHomeViewModel.d.setValue(newsHomeData.getResult().getProgram_other_list());
        if (getFragmentManager() != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            ProgramOthersFragment programOthersFragment = new ProgramOthersFragment(this);
            programOthersFragment.setArguments(bundle);
            // The child is added rather than replacing this fragment, so this view stays
            // underneath. The back-stack entry lets a back press remove the child again.
            fragmentTransaction.add(R.id.fragment_container, programOthersFragment, TAG);
            fragmentTransaction.addToBackStack(TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCateItemClick(int cateId) {
        goToCateMain(cateId, "", "", false);
    }

    /**
     * onPlay and onFirstFrame both hide the same two views inside adapter.v.a.
     */
    @Override
    public void onPlay() {
        adapter.v.a.v.setVisibility(View.GONE);
        adapter.v.a.y.setVisibility(View.GONE);
    }


    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onTime(int curTime, int totalTime) {

    }

    /**
     * For a playlist of 3, the first two completions rotate the list (count 1→2, then 2→3). The
     * third sees 3 < 3 fail, resets the count to 1 and calls d(), which then reaches the
     * playlist-only branch of consumeResponse.
     */
    @Override
    public void onCompleted() {
        if (!(autoPlayCount < newsHomeData.getResult().getVideo_playlist().getVideo_list().size())) {
            autoPlayCount = 1;
            newsHomeViewModel.d();
        } else {
            autoPlayCount++;
            adapter.b(newsHomeData.getResult().getVideo_playlist().getVideo_list().get(0).getVideo_url());
            // Move the played video to the end of the playlist
            j8 playlistAdapter = adapter.C;
            // The head is held in playlistAdapter.d while it is removed and appended.
            // getProgram_id must parse as an int, or parseInt throws.
            playlistAdapter.d = playlistAdapter.c_4.getVideo_list().get(0);
            playlistAdapter.c_4.getVideo_list().remove(0);
            playlistAdapter.c_4.getVideo_list().add(playlistAdapter.d);
            playlistAdapter.b(playlistAdapter.c_4.getVideo_list(), Integer.parseInt(playlistAdapter.c_4.getProgram_id()), playlistAdapter.c_4.getProgram_name());
        }
    }

    @Override
    public void onError(PlaybackException exception) {
        // Passes the last video's URL to adapter.c. With an empty list, get(-1) throws and the
        // exception message is passed instead.
        int listSize = newsHomeData.getResult().getVideo_playlist().getVideo_list().size();
        try {
            adapter.c(newsHomeData.getResult().getVideo_playlist().getVideo_list().get(listSize - 1).getVideo_url());
        } catch (Exception e) {
            adapter.c(e.getMessage());
        }
    }

    @Override
    public void onFirstFrame() {
        adapter.v.a.v.setVisibility(View.GONE);
        adapter.v.a.y.setVisibility(View.GONE);
        // endPreroll is skipped when the i2 "NO_ADS" flag is set.
        if (!c.f.a.j.i2.c().b("NO_ADS")) {
            NewsHomePlayer.getInstance().endPreroll();
        }
    }


    @Override
    public void onNewsListItemClick(int newsId, String newsType, String datePost) {
        goToNewsDetail(newsId, newsType);
    }

    @Override
    public void onFilterHitNewsClick(String hitType) {
        // Always requests the first page of 10 items for the chosen type.
        newsHomeViewModel.b(hitType, 1, 10);
    }

    /**
     * Index -1 only stores adapter.A and redraws. Otherwise the index is copied to adapter.z.c
     * (read again by consumeResponse), adapter.B is hidden, and 0/1/2 map to "d"/"w"/"m" with any
     * other value falling back to "d".
     */
    @Override
    public void onFilterItemClicked(int filterIndex) {
        adapter.A = filterIndex;

        if (filterIndex != -1) {
            adapter.z.c = filterIndex;
            adapter.z.notifyDataSetChanged();
            adapter.B.setVisibility(View.GONE);

            String hitType;
            switch (adapter.A) {
                case 0:
                    hitType = "d";
                    break;
                case 1:
                    hitType = "w";
                    break;
                case 2:
                    hitType = "m";
                    break;
                default:
                    hitType = "d";
                    break;
            }
            adapter.s.onFilterHitNewsClick(hitType);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSeemoreProgramListClick(String permalink) {
        goToProgramFragment(permalink);
    }

    @Override
    public void onProgramOthersTriggers() {
        setScreenNameForNewsHome();
        NewsHomePlayer.getInstance().resume();
    }

    /**
     * Resumes only when the top fragment in fragment_container carries TAG, which every child
     * added by this class does. The other two triggers resume unconditionally.
     */
    @Override
    public void onNewsProgramTrigger() {
        setScreenNameForNewsHome();
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null && fragment.getTag() != null && fragment.getTag().equals(TAG)) {
                NewsHomePlayer.getInstance().resume();
            }
        }
    }

    @Override
    public void onNewCateTriggers() {
        setScreenNameForNewsHome();
        NewsHomePlayer.getInstance().resume();
    }

    @Override
    public void onHotIssueItemClick(int type, String link, String permalink, String hotIssueName, String hotIssueId, int position) {
        String hotIssueScreenName = "";
        switch (type) {
            case 2:
                String[] deeplinkString = link.split("/");
                if (deeplinkString.length == 4) {
                    // parseInt throws if the fourth part is not numeric.
                    goToNewsDetail(Integer.parseInt(deeplinkString[3]), deeplinkString[2]);
                    hotIssueScreenName = deeplinkString[1] + "/" + deeplinkString[2] + "/" + deeplinkString[3];
                    sendGAHotIssue(position, hotIssueScreenName, hotIssueName, hotIssueId, deeplinkString[3]);
                }
                return;
            case 3:
                String[] deeplinkNewsScreen = link.split("/");
                if (deeplinkNewsScreen.length != 3) return;
                goToCate(deeplinkNewsScreen[2]);
                hotIssueScreenName = deeplinkNewsScreen[1] + "/" + deeplinkNewsScreen[2];
                break;
            case 4:
                String[] deeplinkScreen = link.split("/");
                if (deeplinkScreen.length != 4) return;
                goToProgramFragment(deeplinkScreen[3]);
                hotIssueScreenName = deeplinkScreen[1] + "/" + deeplinkScreen[2] + "/" + deeplinkScreen[3];
                break;
            case 5:
                linkOut(link);
                hotIssueScreenName = link;
                break;
            case 1:
                goToCateMain(0, permalink, hotIssueName, false);
                hotIssueScreenName = hotIssueName;
                break;
            default:
                return;
        }
        sendGAHotIssue(position, hotIssueScreenName, hotIssueName, hotIssueId, "");
    }

    /**
     * Nothing is logged when mGAManager is null. The list position is sent as a string.
     */
    private void sendGAHotIssue(int position, String screenName, String hotIssueName, String hotIssueId, String newsId) {
        if (mGAManager != null) {
            mGAManager.m("hot_issue", String.valueOf(position), screenName, hotIssueName, hotIssueId, newsId);
        }
    }

    private void linkOut(String url) {
        if (url != null) {
            LinkOpener.getInstance().open(getContext(), url);
        }
    }

    /**
     * Falls back to tab 0 when menu is null or no sub-category key matches ignoring case.
     */
    private void goToCate(String cate_key) {
        int position = 0;
        if (menu != null && menu.get(newsPosition) != null) {
            for (int i = 0; i < menu.get(newsPosition).getCategories().size(); i++) {
                if (menu.get(newsPosition).getCategories().get(i).getCate_key().equalsIgnoreCase(cate_key)) {
                    position = i;
                    break;
                }
            }
        }
        onCateItemClick(position);
    }

    /**
     * Finds the news tab again by key instead of using newsPosition. An unmatched or empty
     * cate_permalink opens tab 0, and nothing happens while menu is null.
     */
    private void goToCateNews(String cate_permalink, String cateTypePermalink, String programName, boolean fromPin) {
        if (menu != null) {
            int position = 0;
            int newsTabPosition = -1;
            for (int i = 0; i < menu.size(); i++) {
                if (menu.get(i).getCate_key().equalsIgnoreCase("news")) {
                    newsTabPosition = i;
                    break;
                }
            }
            if (newsTabPosition != -1) {
                for (int j = 0; j < menu.get(newsTabPosition).getCategories().size(); j++) {
                    if (menu.get(newsTabPosition).getCategories().get(j).getCate_permalink().equalsIgnoreCase(cate_permalink)) {
                        position = j;
                        break;
                    }
                }
            }
            goToCateMain(position, cateTypePermalink, programName, fromPin);
        }
    }

    /**
     * The player is not paused here; for SDK 24 and above, onStop pauses it once the activity
     * covers this screen.
     */
    private void goToNewsDetail(int newsId, String newsType) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsType", newsType);
        startActivity(intent);
    }

    /**
     * The bundle carries tab_position, permalink, title and from_pin. The child receives this
     * fragment as its OnNewCateTriggersListerner, which is how onNewCateTriggers is reached.
     */
    private void goToCateMain(int cate_id, String cateTypePermalink, String programName, boolean fromPin) {
        NewsHomePlayer.getInstance().pause();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_position", cate_id);
        bundle.putString("permalink", cateTypePermalink);
        bundle.putString("title", programName);
        bundle.putBoolean("from_pin", fromPin);
        if (getFragmentManager() != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            NewsCateMainFragment newsCateMainFragment = new NewsCateMainFragment(this);
            newsCateMainFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container, newsCateMainFragment, TAG);
            fragmentTransaction.addToBackStack(TAG);
            fragmentTransaction.commit();
        }
    }

    private void goToProgramFragment(String programPermalink) {
        NewsHomePlayer.getInstance().pause();
        Bundle bundle = new Bundle();
        bundle.putString("programPermalink", programPermalink);
        if (getFragmentManager() != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            NewsProgramFragment newsProgramFragment = new NewsProgramFragment(this);
            newsProgramFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container, newsProgramFragment, TAG);
            fragmentTransaction.addToBackStack(TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView and onDestroy both release the player's ads and the player, then null the
        // static NewsHomePlayer.instance.
        NewsHomePlayer.getInstance().releaseAds();
        NewsHomePlayer.getInstance().release();
        NewsHomePlayer.instance = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewsHomePlayer.getInstance().releaseAds();
        NewsHomePlayer.getInstance().release();
        NewsHomePlayer.instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 24 the player follows onResume and onPause; from 24 on it follows onStart and
        // onStop, because multi-window lets a paused activity remain visible.
        if (Util.SDK_INT < 24) {
            NewsHomePlayer.getInstance().resume();
        }
        // The banner container's visibility is re-read from the i2 "NO_ADS" flag on every resume.
        if (adapter.a != null) {
            boolean noAds = c.f.a.j.i2.c().b("NO_ADS");
            adapter.a.setVisibility(noAds ? View.GONE : View.VISIBLE);

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT < 24) {
            NewsHomePlayer.getInstance().pause();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT >= 24) {
            NewsHomePlayer.getInstance().resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            NewsHomePlayer.getInstance().pause();
        }
    }

    /**
     * Clears the static screen names of NewsCateMainFragment and NewsProgramFragment before
     * logging this screen. It requires mGAManager to be set.
     */
    private void setScreenNameForNewsHome() {
        NewsCateMainFragment.SCREEN_NAME = "";
        NewsProgramFragment.SCREEN_NAME = "";
        mGAManager.n(SCREEN_NAME, PAGE_NAME);
    }

    /**
     * Any scroll hides adapter.B if it is visible, the same view that onFilterItemClicked hides.
     */
    private void addNewsRvScrollListener() {
        binding.z.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ViewGroup layout = adapter.B;
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void showNewsHomeData() {
        binding.x.setVisibility(View.GONE);
        binding.w.setVisibility(View.GONE);
        binding.z.setVisibility(View.VISIBLE);
    }

    /**
     * Both the error and success paths stop the refresh indicator. The retry button is only shown,
     * and wired to d(), for connection errors.
     */
    private void showErrorMessage(String message, boolean isInternet) {
        binding.x.setVisibility(View.GONE);
        binding.B.setRefreshing(false);
        binding.w.setVisibility(View.VISIBLE);
        binding.C.setText(message);

        if (isInternet) {
            binding.A.setVisibility(View.VISIBLE);
            binding.A.setOnClickListener(view -> newsHomeViewModel.d());
        } else {
            binding.A.setVisibility(View.GONE);
        }
    }

    private void hideErrorMessage() {
        binding.x.setVisibility(View.GONE);
        binding.B.setRefreshing(false);
        binding.w.setVisibility(View.GONE);
    }
}
