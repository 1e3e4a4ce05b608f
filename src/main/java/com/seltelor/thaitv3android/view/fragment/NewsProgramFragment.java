/*
 * Shows one news program's videos, item lists and banner or companion ads, and plays the program's
 * videos in order through the shared NewsPlayer singleton. When the view is created it reads
 * programPermalink from the arguments, observes the e and g streams of an activity-scoped
 * NewsHomeViewModel, and requests page 1. A program response stores the item lists and paging
 * numbers and then calls newsHomeViewModel.a(4). A SUCCESS or ERROR on the g stream runs
 * initialData, which reads newsProgramData, so the program response has to be consumed first.
 * initialData builds the pager adapter once and starts playback through setVideo or setupPlayer,
 * and onCompleted moves videoPosition to the next item. Player and ad callbacks switch the
 * double-tap seek areas, the error overlay and the ad container, and orientation changes resize
 * the player container and hide or show the status bar.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import c.f.a.c.l8;
import c.f.a.e.NewsProgramFragmentBinding;
import c.f.a.j.NewsPlayer;
import c.f.a.j.i2;
import c.f.a.j.NewsPlayerCallbacks;
import c.f.a.j.NewsPlayerListeners;
import c.f.a.j.s2;
import c.f.a.j.w1;
import c.f.a.m.ImageLoader;
import c.f.a.o.NewsHomeViewModel;
import c.g.a.n.AdBannerListener;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.CompanionAdRuleModel;
import com.seltelor.thaitv3android.model.newsprogram.Item;
import com.seltelor.thaitv3android.model.newsprogram.NewsProgramModel;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.view.AdBannerView;
import com.seltelor.thaitv3android.view.DoubleTapView;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.tabs.TabLayout;

import f.k0.CommonUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This class use for display News program.
 * <p>
 * This {@link Fragment} displays news program data (video, news items and other hot news)
 * and plays the news program videos one after another.
 */

public class NewsProgramFragment extends Fragment implements NewsPlayerListeners.PlayerListener, NewsProgramListFragment.OnNewsListItemClickListener, NewsPlayerListeners.AdListener {

    /**
     * Set in onCreateView; every view in this class is reached through it, so no method that
     * touches views may run before onCreateView.
     */
    private NewsProgramFragmentBinding binding;
    /**
     * Index of the tab to select. Starts at 1, is saved by landscapePlayerContainer and
     * getNewsByProgram, and is reapplied by setSelectionTab.
     */
    private int tabPosition = 1;

    /**
     * Stays null until the first initialData call. After that, later responses are appended to it
     * instead of building a new adapter.
     */
    private l8 pagerAdapter;
    /**
     * Obtained in onViewCreated only when both the activity and the context exist.
     */
    private NewsHomeViewModel newsHomeViewModel;
    /**
     * Read from the "programPermalink" argument. It stays null when the fragment has no arguments,
     * and it is passed as is to every page request.
     */
    private String programPermalink;
    /**
     * Page size sent with every request, both for the first page and for later pages.
     */
    private static int ITEM_PER_PAGE = 10;
    /**
     * Page number and page count from the latest program response. onScrollToLoadMore compares
     * requests against page, and retry asks for page + 1.
     */
    private int page;
    private int totalPages;
    /**
     * Each response replaces both lists, so they hold only the most recent page. The adapter keeps
     * everything that came before.
     */
    private List<Item> newsProgramItemList;
    private List<Item> hotNewsOtherList;
    private NewsProgramModel newsProgramData;
    /**
     * Stays null until a g SUCCESS that carries data. A getAdsCompanionApp() value of 1 selects
     * the companion-ad path in initialData, setupPlayer, onAdError and onAdPlay.
     */
    private CompanionAdRuleModel companionAdRuleModel;
    /**
     * Created by setAdCompanion; onAdPlay checks isFilled() on it to decide whether to fall back
     * to a banner.
     */
    private CompanionAdSlot companionAdSlot;
    /**
     * Index into pagerAdapter.a() of the video being played. It starts at 0, only onCompleted
     * advances it, and it never moves past the last index.
     */
    private int videoPosition = 0;
    /**
     * Assigned only by the one-argument constructor, so it is null in an instance the system
     * recreated.
     */
    private OnNewsProgramTrigerListener listener;
    private s2 sPref;
    /**
     * Static, so every instance shares the same values. Each program response overwrites
     * SCREEN_NAME.
     */
    public static String PAGE_NAME = "detail_page";
    public static String SCREEN_NAME = "";
    private w1 mGAManager;

    /**
     * Running seek totals shown after double taps, in steps of 10. They are cleared by resetSeek,
     * by a tap on the other side, or by the runnables posted on seekHandler three seconds after
     * the last tap.
     */
    private int seekBackward = 0;
    private int seekForward = 0;
    private Handler seekHandler = new Handler();
    private Runnable runnableSeekBackward, runnableSeekForward;
    /**
     * Interface definition for a callback to be invoked when a Trigger News program clicked.
     */
    public interface OnNewsProgramTrigerListener {
        /**
         * Called when the back button of the news program is clicked.
         */
        void onNewsProgramTrigger();
    }

    /**
     * Used by the system when it recreates this fragment (after a rotation or after the process is
     * killed): the arguments come back with it, the listener does not.
     */
    public NewsProgramFragment() {
    }

    /**
     * Stores the listener that the back button notifies before the back stack is popped.
     */
    public NewsProgramFragment(OnNewsProgramTrigerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through data binding and returns the binding's l view as the
        // fragment's root.
        binding = DataBindingUtil.inflate(inflater, R.layout.news_program_fragment, container, false);
        return binding.l;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: clear the view model, force portrait, release the ads and then the
        // player, and finally clear the static instance field so it no longer points at the
        // released player.
        super.onDestroyView();
        newsHomeViewModel.onCleared();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        NewsPlayer.getInstance().releaseAds();
        NewsPlayer.getInstance().release();
        Objects.requireNonNull(NewsPlayer.getInstance());
        // The instance is cleared after the player is torn down.
        NewsPlayer.instance = null;
    }

    @Override
    public void onNewsListItemClick(int newsId, String newsType) {
        // Before leaving for the detail screen, the player is paused when it exists.
        if (NewsPlayer.getInstance().exoPlayer != null) {
            NewsPlayer.getInstance().exoPlayer.setPlayWhenReady(false);
        }
        // Passes the clicked item's id and type to NewsDetailActivity under the keys newsId and
        // newsType.
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsType", newsType);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            programPermalink = getArguments().getString("programPermalink");
        }
        if (getActivity() != null && getContext() != null) {
            // Scoped to the activity, so any fragment of that activity that asks for
            // NewsHomeViewModel gets this same instance.
            newsHomeViewModel = new ViewModelProvider(getActivity()).get(NewsHomeViewModel.class);
            newsHomeViewModel.e();
            // Both observers are tied to the view lifecycle, so they are removed when the view is
            // destroyed and are added again when a new view is created.
            newsHomeViewModel.e.observe(getViewLifecycleOwner(), this::consumeProgramResponse);
            newsHomeViewModel.g.observe(getViewLifecycleOwner(), this::consumeCompanionAdRuleResponse);
            binding.z.setOnClickListener(view1 -> {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // When the back button is tapped in landscape, the player's exitFullscreen is
                    // called, and the portrait layout and status bar are restored before the
                    // fragment is popped.
                    NewsPlayer.getInstance().leftFullscreenByBack = true;
                    NewsPlayer.getInstance().exitFullscreen();
                    showStatusBar();
                    portraitPlayerContainer();
                }
                // The listener (a recreated fragment has none) is told about the back action
                // before the back stack is popped.
                if (getFragmentManager()!= null){
                    if (listener != null) {
                        listener.onNewsProgramTrigger();
                    }
                    getFragmentManager().popBackStack();
                }
            });

            // Sets the initial layout from the current orientation, because onConfigurationChanged
            // only reports later changes.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapePlayerContainer();
            } else {
                portraitPlayerContainer();
            }
            mGAManager = new w1(getContext(), getActivity());
            sPref = new s2(getContext());
            // When sPref.q() is true, the first fetch waits for i2.c().d to call back. Both
            // callbacks fetch, and a success also shows or hides binding.v according to NO_ADS.
            // The getActivity() checks skip the fetch if the fragment is no longer attached when
            // the callback arrives.
            if (sPref.q()) {
                i2.c().d(new i2.b() {
                    @Override
                    public void onFailed(String message) {
                        if (getActivity() != null) {
                            fetchNewsByPromgram();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (i2.c().b("NO_ADS")) {
                            binding.v.setVisibility(View.GONE);
                        } else {
                            binding.v.setVisibility(View.VISIBLE);
                        }
                        if (getActivity() != null) {
                            fetchNewsByPromgram();
                        }
                    }
                });
            } else {
                // Otherwise page 1 is requested at once.
                fetchNewsByPromgram();
            }
        }

    }

    /**
     * On SUCCESS, stores the program data, paging fields and screen name. On LOADING, hides the
     * error frame and marks the adapter's f and g as loading. On ERROR, shows an error message.
     */
    private void consumeProgramResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case SUCCESS:
                binding.I.setVisibility(View.GONE);
                if (apiResponse.data != null) {
                    newsProgramData = (NewsProgramModel) apiResponse.data;
                    binding.N.setText(newsProgramData.getResult().getCategoryNameTH());
                    newsProgramItemList = newsProgramData.getResult().getItems();
                    hotNewsOtherList = newsProgramData.getResult().getHitnews_other();
                    page = newsProgramData.getResult().getPage();
                    totalPages = newsProgramData.getResult().getTotalPages();
                    SCREEN_NAME = newsProgramData.getResult().getGa_screen_name();
                    // The screen is reported to mGAManager only when the response has a non-empty
                    // screen name.
                    if (SCREEN_NAME != null && !SCREEN_NAME.equals("")) {
                        mGAManager.n(SCREEN_NAME,PAGE_NAME);
                    }

                    this.newsHomeViewModel.a(4);

                } else {
                    showErrorMessage(getResources().getString(R.string.normal_error_msg),false);
                }
                break;
            case LOADING:
                hideErrorMessage();
                // On the first load the adapter does not exist yet, so there is nothing to mark as
                // loading.
                if (pagerAdapter != null) {
                    if (pagerAdapter.f != null) {
                        pagerAdapter.f.setLoading(true);
                    }
                    if (pagerAdapter.g != null) {
                        pagerAdapter.g.setLoading(true);
                    }
                }
                break;
            case ERROR:
                binding.I.setVisibility(View.GONE);
                // When MyApplication.b() is false, the internet error is shown with a retry
                // button. Otherwise the API error is shown without one.
                if (!MyApplication.b()) {
                    showErrorMessage(getResources().getString(R.string.internet_error),true);
                }else {
                    showErrorMessage(getResources().getString(R.string.error_from_api),false);
                }
                break;
        }
    }

    /**
     * SUCCESS and ERROR both run initialData and then clear the loading state. After an ERROR,
     * companionAdRuleModel keeps its earlier value, which is null on the first load, so the
     * non-companion path is used. pagerAdapter is non-null here because initialData has just run.
     */
    private void consumeCompanionAdRuleResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case SUCCESS:
                binding.I.setVisibility(View.GONE);
                if (apiResponse.data != null) {
                    companionAdRuleModel = (CompanionAdRuleModel) apiResponse.data;
                }
                initialData();
                if (pagerAdapter.f != null) {
                    pagerAdapter.f.setLoading(false);
                }
                if (pagerAdapter.g != null) {
                    pagerAdapter.g.setLoading(false);
                }
                break;
            case LOADING:
                break;
            case ERROR:
                initialData();
                if (pagerAdapter.f != null) {
                    pagerAdapter.f.setLoading(false);
                }
                if (pagerAdapter.g != null) {
                    pagerAdapter.g.setLoading(false);
                }
                break;
        }
    }


    /**
     * Use for set initial value of Video, news list and other hot news
     * and initial {@link l8} and setting {@link TabLayout}.
     */
    private void initialData() {
        // First call: builds the adapter, links the tabs and starts video. Later calls only append
        // the newest page.
        if (pagerAdapter == null) {
            pagerAdapter = new l8(getChildFragmentManager(), 1, getContext(),
                    newsProgramData.getResult().getCategoryDetail(),
                    newsProgramItemList, hotNewsOtherList, page, totalPages, this);
            binding.B.setAdapter(pagerAdapter);
            // Creates the tabs from the adapter's pages, which is why setSelectionTab can only
            // select a tab after this point.
            binding.L.setupWithViewPager(binding.B);

            // The companion path passes getPrerollUrlApp() to the player directly. The other path
            // first goes through requestPrerollTag in setVideo.
            if (companionAdRuleModel != null && companionAdRuleModel.getResult().getAdsCompanionApp() == 1) {
                // This branch plays item 0 directly. No items, or an empty or missing URL, shows
                // the cover image instead of the player.
                String video_url = newsProgramItemList != null && newsProgramItemList.size() > 0 ? newsProgramItemList.get(0).getVideo_url() : "";
                if (video_url != null && !video_url.equals("")) {
                    setupPlayer(video_url, newsProgramData.getResult().getPrerollUrlApp());
                } else {
                    setDefaultImage();
                }
            } else {
                setVideo(videoPosition);
            }
        } else {
            // Null or empty page lists are skipped, so each list is appended on its own.
            if (newsProgramItemList != null && newsProgramItemList.size() > 0) {
                pagerAdapter.f.addNewsProgramItems(newsProgramItemList, page, totalPages);
            }
            if (hotNewsOtherList != null && hotNewsOtherList.size() > 0) {
                pagerAdapter.g.addNewsProgramItems(hotNewsOtherList, page, totalPages);
            }
        }
        // Reselects the saved tab after the adapter is created or updated.
        setSelectionTab();
    }

    /**
     * Reads the video URL of the item at videoPosition in pagerAdapter.a() and asks NewsPlayer for
     * a preroll tag. Success passes the returned tag to setupPlayer; failure falls back to
     * getPrerollUrlApp(). Both paths play the same video. An empty list or an empty or missing URL
     * shows the cover image instead. The index must be below the list size, and onCompleted only
     * advances within that bound.
     */
    private void setVideo(int videoPosition) {
        if (pagerAdapter.a() != null && pagerAdapter.a().size() > 0) {
            String video_url = pagerAdapter.a().get(videoPosition).getVideo_url();
            if (video_url != null && !video_url.equals("")) {
                NewsPlayer.getInstance().requestPrerollTag(getContext(), newsProgramData.getResult().getPrerollUrlApp(), "", "", new NewsPlayerCallbacks.PrerollTagCallback() {
                    @Override
                    public void onRequestFailed() {
                        setupPlayer(video_url, newsProgramData.getResult().getPrerollUrlApp());
                    }

                    @Override
                    public void onRequestSuccess(String prerollUrl) {
                        setupPlayer(video_url, prerollUrl);

                    }
                });
            } else {
                setDefaultImage();
            }
        } else {
            setDefaultImage();
        }
    }

    /**
     * Prepares the player for the video and shows the companion ad or the banner ad.
     */
    private void setupPlayer(String videoUrl, String prerollUrl) {
        // Speed control is turned on only when sPref.q() is true and the SPEED_PLAYER flag is set.
        // In every other case it is turned off.
        if (sPref.q()) {
            NewsPlayer.getInstance().speedAllowed = i2.c().b("SPEED_PLAYER");
        } else {
            NewsPlayer.getInstance().speedAllowed = false;
        }
        NewsPlayer.getInstance().setContent(videoUrl, prerollUrl, false, "", "", true);
        // The order is: set the content, attach to binding.O, set the listeners, then set the
        // image, then start. The player is marked started after start() returns.
        NewsPlayer.getInstance().attach(getContext(), getActivity(), binding.O, this);
        NewsPlayer.getInstance().setAdListener(this);
        // The image comes from the same adapter item as the video. With videoPosition 0 on the
        // companion path, this is item 0, matching the URL that initialData took.
        NewsPlayer.getInstance().setImageUrl(pagerAdapter.a().get(videoPosition).getImage_small());
        NewsPlayer.getInstance().start();
        NewsPlayer.getInstance().started = true;
        binding.O.findViewById(R.id.exo_controller).findViewById(R.id.fullscreen).setOnClickListener(view -> {
        });
        // binding.w, the view that setDefaultImage fills with the cover, is hidden while the
        // player is in use.
        binding.w.setVisibility(View.GONE);

        // No ad is requested when NO_ADS is set. Otherwise the companion rule chooses between a
        // companion slot and a plain banner.
        if (!i2.c().b("NO_ADS")) {
            if (companionAdRuleModel != null && companionAdRuleModel.getResult().getAdsCompanionApp() == 1) {
                setAdCompanion(newsProgramData.getResult().getAdsUnitLeaderboardApp(),
                        newsProgramData.getResult().getAdsUnitLeaderboardAppHuawei());
            } else {
                setAdView(newsProgramData.getResult().getAdsUnitLeaderboardApp(),
                        newsProgramData.getResult().getAdsUnitLeaderboardAppHuawei());
            }
        }
    }

    /**
     * Show the category cover image instead of the player.
     */
    private void setDefaultImage() {
        // Shows the category cover in binding.w, stops any playback, and requests a leaderboard
        // banner.
        binding.w.setVisibility(View.VISIBLE);
        ImageLoader.load(binding.w,
                newsProgramData.getResult().getCategoryCover(),
                R.drawable.placeholder_rectangle_vertical);
        NewsPlayer.getInstance().stop();
        setAdView(newsProgramData.getResult().getAdsUnitLeaderboardApp(),
                newsProgramData.getResult().getAdsUnitLeaderboardAppHuawei());
    }

    /**
     * Show AdView.
     */
    private void setAdView(String adsLeaderboard, String adsLeaderboardHuawei) {
        // A new banner is built on every call, and binding.v is only filled once that banner has
        // loaded. a(getActivity()) is called only after the unit ids and the listener are in
        // place.
        if (getContext() != null) {
            AdBannerView adView = new AdBannerView(getContext());
            adView.adUnitId = adsLeaderboard;
            adView.huaweiAdId = adsLeaderboardHuawei;
            adView.setAdListener(new AdBannerListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    binding.v.removeAllViews();
                    binding.v.addView(adView);
                    binding.v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    binding.v.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when the user has made an impression
                    // on an ad.
                }
            });
            adView.a(getActivity());
        }
    }


    /**
     * Show AdCompanion.
     */
    private void setAdCompanion(String customParams, String selectHuawei) {
        // The slot is 320x50 unless R.bool.isTablet is true, in which case it is 728x90.
        companionAdSlot = ImaSdkFactory.getInstance().createCompanionAdSlot();
        companionAdSlot.setContainer(binding.v);
        if (!getResources().getBoolean(R.bool.isTablet)) {
            companionAdSlot.setSize(320, 50);
        } else {
            companionAdSlot.setSize(728, 90);
        }
        // The container stays INVISIBLE until onAdPlay makes it VISIBLE. INVISIBLE still keeps its
        // layout space.
        binding.v.setVisibility(View.INVISIBLE); List<CompanionAdSlot> companionSlots = new ArrayList<>();
        companionSlots.add(companionAdSlot);
        // The slots go to the player only when it has an ad display container. Otherwise a plain banner is
        // shown in the same container.
        if (NewsPlayer.getInstance().adDisplayContainer != null) {
            NewsPlayer.getInstance().setCompanionSlots(companionSlots);
        } else {
            changeToAdViewBanner(customParams,selectHuawei);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The threshold 24 splits the pause and resume calls between onPause/onResume here and
        // onStart/onStop below, so exactly one of the two pairs runs for any value of Util.SDK_INT. Both
        // branches must keep the same threshold, or the player would be paused twice or never.
        if (Util.SDK_INT < 24) {
            NewsPlayer.getInstance().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT < 24) {
            NewsPlayer.getInstance().resume();
        }
        // Reapplies NO_ADS each time the fragment resumes. The null check covers a resume that
        // happens with no view binding.
        if (binding!=null && i2.c().b("NO_ADS")) {
            binding.v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollToLoadMore(int page) {
        // Only pages beyond the latest loaded one are fetched. With page 2, a request for 2 is
        // ignored and a request for 3 is sent.
        if (page > this.page) {
            getNewsByProgram(page);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: the container fills the parent, the status bar is hidden and MainActivity's
        // app bar is hidden. Portrait reverses all three. The fullscreen button is updated last,
        // for either orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapePlayerContainer();
            hideStatusBar();
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setAppBarVisible(false);
            }
        } else {
            portraitPlayerContainer();
            showStatusBar();
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setAppBarVisible(true);
            }
        }
        NewsPlayer.getInstance().updateFullscreenButton(newConfig);
    }

    private void hideStatusBar() {
        if (getActivity() != null) {
            // FLAG_FULLSCREEN hides the status bar for the whole activity window, not just this
            // fragment.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void showStatusBar() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * portrait PlayerContainer
     */
    private void portraitPlayerContainer() {
        // Also reselects the tab that landscapePlayerContainer saved.
        if (getContext() != null) {
            ConstraintLayout.LayoutParams videoParam = (ConstraintLayout.LayoutParams) binding.O.getLayoutParams();
            // The player height is 0.5625 (9/16) of the value CommonUtils.getScreenWidth returns, giving a 16:9 box. For
            // example, 1080 gives 607.5, which the int cast truncates to 607.
            videoParam.height = (int) (CommonUtils.getScreenWidth(getContext()) * .5625);
            binding.O.setLayoutParams(videoParam);
        }
        setSelectionTab();
    }

    /**
     * landscape PlayerContainer
     */
    private void landscapePlayerContainer() {
        // Full height in landscape. The selected tab is saved first so that returning to portrait
        // can restore it.
        ConstraintLayout.LayoutParams videoParam = (ConstraintLayout.LayoutParams) binding.O.getLayoutParams();
        videoParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.O.setLayoutParams(videoParam);
        tabPosition = binding.L.getSelectedTabPosition();

    }


    /**
     * change to Banner AdView
     */
    private void changeToAdViewBanner(String adsLeaderboardAdList, String adsLeaderboardAdListHuawei) {
        // Scale is reset to 1 on both axes before the banner is requested in the shared container.
        resetScaleBanner();
        setAdView(adsLeaderboardAdList, adsLeaderboardAdListHuawei);
    }

    /**
     * reset Scale Banner Width display
     */
    private void resetScaleBanner() {
        binding.v.setScaleX(1);
        binding.v.setScaleY(1);
    }

    /**
     * call Fetch API From First page.
     */
    private void fetchNewsByPromgram() {
            // Always asks for page 1 with ITEM_PER_PAGE items.
            newsHomeViewModel.c(programPermalink, 1, ITEM_PER_PAGE);
    }

    /**
     * use for call API News Program by serial page.
     */
    private void getNewsByProgram(int nextPage) {
        // Saves the current tab so that initialData can reselect it once the requested page
        // arrives.
        if (binding.L.getSelectedTabPosition() != tabPosition) {
            tabPosition = binding.L.getSelectedTabPosition();
        }
        newsHomeViewModel.c(programPermalink, nextPage, ITEM_PER_PAGE);
    }

    /**
     * set Selection({@link TabLayout.Tab})
     */
    private void setSelectionTab() {
        // getTabAt returns null for an index outside the tab range, so a saved index that does not
        // exist does nothing.
        TabLayout.Tab tab = binding.L.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Show Error message
     */
    private void showErrorMessage(String errorMessage, boolean haveAutoRetry) {
        // Shows binding.x with the message text. binding.J is shown with a retry action only when
        // haveAutoRetry is true.
        binding.x.setVisibility(View.VISIBLE);
        binding.M.setText(errorMessage);
        if (haveAutoRetry) {
            binding.J.setVisibility(View.VISIBLE);
            // Retry asks for the page after the last one returned by the API (page 1 if none has
            // arrived yet).
            binding.J.setOnClickListener(view -> getNewsByProgram(page + 1));
        } else {
            binding.J.setVisibility(View.GONE);
        }
    }

    /**
     * Hide Error message frame
     */
    private void hideErrorMessage() {
        binding.x.setVisibility(View.GONE);
    }

    /**
     * Progress is not used here.
     */
    @Override
    public void onTime(int currentPosition, int totalDuration) {
    }

    @Override
    public void onCompleted() {
        // Plays the next item only if one exists. With 3 items, playback goes 0, 1, 2, and after
        // item 2 the check 3 < 3 fails and playback stops.
        if (pagerAdapter != null) {
            if (videoPosition + 1 < pagerAdapter.a().size()) {
                videoPosition++;
                setVideo(videoPosition);
            }
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // After an ad error the ads are released and the seek areas are turned back on. On the
        // companion path the slot is replaced by a banner.
        NewsPlayer.getInstance().releaseAds();
        setCanDoubleTap(true);
        if (companionAdRuleModel != null && companionAdRuleModel.getResult().getAdsCompanionApp() == 1) {
            changeToAdViewBanner(newsProgramData.getResult().getAdsUnitLeaderboardApp(),
                    newsProgramData.getResult().getAdsUnitLeaderboardAppHuawei());

        }
    }

    @Override
    public void onAdTime(int currentPosition, int totalDuration) {
    }

    @Override
    public void onAdPlay() {
        // While an ad plays, the controller is hidden and the seek areas are removed. On the
        // companion path binding.v is shown, and an unfilled slot is replaced by a banner.
        binding.O.hideController();
        setCanDoubleTap(false);
        if (companionAdRuleModel != null && companionAdRuleModel.getResult().getAdsCompanionApp() == 1) {
            binding.v.setVisibility(View.VISIBLE);
            if (!companionAdSlot.isFilled()) {
                changeToAdViewBanner(newsProgramData.getResult().getAdsUnitLeaderboardApp(),
                        newsProgramData.getResult().getAdsUnitLeaderboardAppHuawei());
            }
        }
    }

    @Override
    public void onAdPause() {
    }

    @Override
    public void onAdCompleted() {
        // Seek areas return once the ad is done.
        setCanDoubleTap(true);
    }

    @Override
    public void onError(PlaybackException error) {
        // Shows binding.y. Its retry control, binding.K, replays the current item through
        // setVideo, which asks for a new preroll tag.
        binding.y.setVisibility(View.VISIBLE);
        binding.K.setOnClickListener(view -> {
            setVideo(videoPosition);
        });
    }

    @Override
    public void onFirstFrame() {
        // Runs on every first frame, so the fullscreen button, the error overlay and the
        // double-tap handlers are set again for each video.
        NewsPlayer.getInstance().updateFullscreenButton(getResources().getConfiguration());
        binding.y.setVisibility(View.GONE);
        if (!i2.c().b("NO_ADS")) {
            // This endPreroll() call is skipped when NO_ADS is set.
            NewsPlayer.getInstance().endPreroll();
        }
        setDoubleTabSeekArea();
    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlay() {
        // A resumed play hides binding.y.
        binding.y.setVisibility(View.GONE);
    }

    /**
     * Connects the seek areas binding.E and binding.D to the player's rewind and forward buttons,
     * makes the areas follow the controller's visibility, and shows the seek totals.
     */
    private void setDoubleTabSeekArea(){
        binding.E.setOnDoubleTapListener(new DoubleTapView.c_2() {
            @Override
            public void onDoubleTap() {
                // The left area forwards a double tap to the rewind button and the right area to the
                // forward button, so the seek counters update through doubleTapListener.
                NewsPlayer.getInstance().rewindButton.performClick();
            }

            @Override
            public void onSingleTap() {
                // A single tap drops any pending seek totals before calling toggleController.
                resetSeek();
                NewsPlayer.getInstance().toggleController();
            }
        });

        binding.D.setOnDoubleTapListener(new DoubleTapView.c_2() {
            @Override
            public void onDoubleTap() {
                // A double tap on the right area forwards to the forward button.
                NewsPlayer.getInstance().forwardButton.performClick();
            }

            @Override
            public void onSingleTap() {
                resetSeek();
                NewsPlayer.getInstance().toggleController();
            }
        });
        // The seek areas exist only while the controller is hidden, so a tap on a visible
        // controller reaches the controller itself.
        PlayerControlView.VisibilityListener visibilityListener = visibility -> {
            NewsPlayer.getInstance().setControllerVisibility(visibility);
            setCanDoubleTap((visibility != View.VISIBLE));
        };
        PlayerView playerView = NewsPlayer.getInstance().playerView;
        if (playerView != null) {
            playerView.setControllerVisibilityListener(visibilityListener);
        }
        // Posted three seconds after the last tap on their side. Each one zeroes that side's total
        // and hides its label.
        runnableSeekBackward = () -> {
            seekBackward = 0;
            binding.G.setText("");
            binding.C.setVisibility(View.GONE);
        };
        runnableSeekForward = () -> {
            seekForward = 0;
            binding.H.setText("");
            binding.F.setVisibility(View.GONE);
        };
        NewsPlayer.getInstance().doubleTapListener = new NewsPlayerCallbacks.DoubleTapListener() {
            @Override
            public void onDoubleTapLeft() {
                // Seek feedback is shown only while the controller is hidden.
                if (!binding.O.isControllerVisible()) {
                    // Each tap adds 10 and reposts the clear. Three quick left taps show -10, -20
                    // and then -30, and the text clears 3000 ms after the last tap. The forward
                    // total is reset to 0.
                    String s = "-" + (seekBackward += 10);
                    seekForward = 0;
                    binding.G.setText(s);
                    binding.H.setText("");
                    binding.C.setVisibility(View.VISIBLE);
                    binding.F.setVisibility(View.GONE);
                    seekHandler.removeCallbacks(runnableSeekBackward);
                    seekHandler.postDelayed(runnableSeekBackward, 3000);
                }
            }

            @Override
            public void onDoubleTapRight() {
                if (!binding.O.isControllerVisible()) {
                    // Mirrors the left side: the total grows by 10 per tap and the backward total
                    // is reset to 0.
                    String s = "+" + (seekForward += 10);
                    seekBackward = 0;
                    binding.H.setText(s);
                    binding.G.setText("");
                    binding.C.setVisibility(View.GONE);
                    binding.F.setVisibility(View.VISIBLE);
                    seekHandler.removeCallbacks(runnableSeekForward);
                    seekHandler.postDelayed(runnableSeekForward, 3000);
                }

            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
        // From API 24, pausing happens in onStop, so playback keeps running while the fragment is
        // started but not resumed.
        if (Util.SDK_INT >= 24) {
            NewsPlayer.getInstance().pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT >= 24) {
            NewsPlayer.getInstance().resume();
        }
    }

    /**
     * true makes both seek areas VISIBLE and false makes them GONE, despite the parameter name.
     */
    private void setCanDoubleTap(boolean visibility){
        binding.E.setVisibility(visibility ? View.VISIBLE : View.GONE);
        binding.D.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears both totals and labels at once. Any runnable still posted will only clear them again.
     */
    private void resetSeek() {
        seekBackward = 0;
        seekForward = 0;
        binding.G.setText("");
        binding.H.setText("");
        binding.C.setVisibility(View.GONE);
        binding.F.setVisibility(View.GONE);
    }
}
