/*
 * Shows one paginated list of news items, fetched either by category key and endpoint or by
 * permalink, depending on the arguments. Both of the view model's LiveData streams feed
 * consumeResponse. On the first page it fills the adapter, on later pages it appends, and it
 * switches between the list, a progress indicator and an error panel with a retry button. A scroll
 * listener, gated by isLoading, requests the next page once the last fully visible row reaches the
 * end of the loaded pages. After the first page, banner views are inserted into a list and loaded
 * one after another, and the category name is pushed to the activity-scoped view model.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.c.a8;
import c.f.a.c.h8;
import c.f.a.e.NewsCateFragmentBinding;
import c.f.a.j.i2;
import c.f.a.l.NewsRepository;
import c.f.a.o.NewsMenuViewModel;
import c.f.a.o.NewsCateViewModel;
import c.g.a.n.AdBannerListener;

import androidx.databinding.DataBindingUtil;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.newshome.NewsModel;
import com.seltelor.thaitv3android.model.newshome.OtherItem;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.view.AdBannerView;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsCateFragment extends Fragment implements h8.e_2, a8.d_2 {
    private String cate;
    private String permalink;
    private NewsMenuViewModel homeViewModel;
    private AdBannerView adView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page size sent with permalink requests, and also the row count per page that the scroll
     * check assumes: with page 2 loaded, the next request fires once the row at index 60 is fully
     * visible.
     */
    private final int ITEM_PER_PAGE = 30;
    /**
     * Spacing between banner slots: both the insert loop and the load chain step through
     * adsItemsList by 8.
     */
    private static final int ITEMS_PER_AD = 8;
    /**
     * Starts true so the scroll listener cannot request a page before the first response arrives;
     * LOADING sets it, while SUCCESS and ERROR clear it.
     */
    private boolean isLoading = true;
    private NewsModel.News news;
    private a8 sectionAdapter;
    /**
     * Handed to the adapter's constructor while still empty; after that, addBannerAds is the only
     * code here that grows it.
     */
    private List<AdBannerView> adsItemsList = new ArrayList<>();
    private NewsCateFragmentBinding binding;
    private NewsCateViewModel newsCateViewModel;
    private NewsModel.Result newsResult;
    /**
     * Last page number reported by a successful response, and 1 until one arrives; the retry
     * button re-requests this page.
     */
    private int page = 1;
    private String endpoint;
    private RecyclerView newsRv;

    public NewsCateFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.news_cate_fragment, container, false);
        return binding.l;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            cate = getArguments().getString("cate_key", "");
            permalink = getArguments().getString("permalink", "");
            endpoint = getArguments().getString("endpoint", "");
        }
        if (getActivity() != null) {
            // Scoped to this fragment, so each pager page gets its own instance, while
            // homeViewModel below comes from the activity and is shared with NewsCateMainFragment.
            newsCateViewModel = new ViewModelProvider(this).get(NewsCateViewModel.class);
            // The repository is assigned after the provider returns the instance, before any
            // request is made.
            newsCateViewModel.repository = NewsRepository.getInstance();
            homeViewModel = new ViewModelProvider(requireActivity()).get(NewsMenuViewModel.class);
            if (getContext() != null) {
                adView = new AdBannerView(getContext());
            }
            newsRv = binding.x;
            mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            sectionAdapter = new a8(getContext(), this, adsItemsList);
            newsRv.setLayoutManager(mLayoutManager);
            newsRv.setAdapter(sectionAdapter);

            // Both streams go to the same handler, so responses from either request path are
            // handled alike.
            newsCateViewModel.b.observe(this, this::consumeResponse);
            newsCateViewModel.c.observe(this, this::consumeResponse);

            // Category mode needs a non-empty cate and an empty permalink; any other combination,
            // including both being set, falls to the permalink request. The scroll listener and
            // the retry button repeat the same test.
            if(!cate.equals("") && permalink.equals("")){
                newsCateViewModel.a(endpoint,cate,page);
            } else {
                newsCateViewModel.b(page,ITEM_PER_PAGE,permalink);
            }
            addRvScrollListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is touched only when sectionAdapter.a is non-null; on each resume it is
        // hidden whenever i2.c().b("NO_ADS") returns true.
        if(sectionAdapter.a != null) {
            boolean noAds = i2.c().b("NO_ADS");
            sectionAdapter.a.setVisibility(noAds ? View.GONE : View.VISIBLE);
        }
    }

    private void addRvScrollListener() {
        newsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Page numbers come from the result object stored in the adapter, not from the
                // page field; that object exists only after the first success, and its page is
                // updated on each later page.
                int pageNo = sectionAdapter.b.getPage();
                int totalPage = sectionAdapter.b.getTotalPages();
                // No request while a response is pending or once the last page is loaded.
                if (!isLoading && pageNo < totalPage) {
                    // Example: page 1 of 3 is loaded; when the row at index 30 is fully visible,
                    // 30 >= 1 * 30 holds and page 2 is requested.
                    if ((mLayoutManager.findLastCompletelyVisibleItemPosition()) >= pageNo * ITEM_PER_PAGE) {
                        if(!cate.equals("") && permalink.equals("")){
                            newsCateViewModel.a(endpoint,cate,pageNo + 1);
                        } else {
                            newsCateViewModel.b(pageNo + 1,ITEM_PER_PAGE,permalink);
                        }
                    }
                }
            }
        });
    }

    private void consumeResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                isLoading = true;
                break;

            case SUCCESS:
                isLoading = false;
                // A null adapter result marks the first page: the adapter is filled and ads and
                // title are set up here; later successes take the next branch.
                if (apiResponse.data != null && sectionAdapter.b == null) {
                    // New data
                    hideProgressbar(true,"",false);
                    news = (NewsModel.News) apiResponse.data;
                    newsResult = news.getResult();
                    page = newsResult.getPage();
                    // An empty first page swaps the list for the generic error panel with no retry
                    // button, but the adapter is still filled and ads are still set up.
                    if(news.getResult().getItems().size() == 0) {
                        hideProgressbar(false,getResources().getString(R.string.normal_error_msg),false);
                    }
                    sectionAdapter.b = newsResult;
                    sectionAdapter.c_4 = newsResult.getItems();
                    // True while more pages exist: page 1 of 3 gives true, page 3 of 3 gives
                    // false.
                    sectionAdapter.d = newsResult.getPage() < newsResult.getTotalPages();
                    sectionAdapter.notifyDataSetChanged();
                    if(getContext() != null) {
                        SharedPreferences userPreferences = getContext().getSharedPreferences("3plus", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userPreferences.edit();
                        // A non-empty stored access.token makes ads wait for i2.c().d to call
                        // back; either callback leads to setUpAds, so every path reaches it.
                        if(!userPreferences.getString("access.token", "").equalsIgnoreCase("")) {
                            i2.c().d(new i2.b() {
                                @Override
                                public void onSuccess() {
                                    setUpAds();
                                }

                                @Override
                                public void onFailed(String failedMessage) {
                                    setUpAds();
                                }
                            });
                        } else {
                            setUpAds();
                        }
                    } else {
                        setUpAds();
                    }
                    // Update action bar title
                    String categoryName = newsResult.getCategoryNameTH();
                    // NewsCateMainFragment observes this value and shows it as its header text
                    // when opened from a pin.
                    homeViewModel.k.setValue(categoryName);

                }
                else if (apiResponse.data != null && sectionAdapter.b != null) {
                    // Next page
                    NewsModel.News news = (NewsModel.News) apiResponse.data;
                    newsResult = news.getResult();
                    a8 sectionAdapter = this.sectionAdapter;

                    // Update pagination state
                    sectionAdapter.b.setPage(newsResult.getPage());
                    // A page whose items are all already present is not appended, so a repeated
                    // delivery of the same page adds no rows; a partly overlapping page is
                    // appended in full.
                    if (!sectionAdapter.c_4.containsAll(newsResult.getItems())) {
                        sectionAdapter.c_4.addAll(newsResult.getItems());
                    }
                    sectionAdapter.d = (newsResult.getPage() < newsResult.getTotalPages());
                    sectionAdapter.notifyDataSetChanged();
                    page = newsResult.getPage();
                } else {
                    // A success without data shows the error panel with no retry button.
                    hideProgressbar(false,getResources().getString(R.string.normal_error_msg),false);
                }
                break;

            case ERROR:
                isLoading = false;
                String errorMsg = "";
                // Once a page is shown, a failed next-page load keeps the list visible and shows
                // no message.
                if (sectionAdapter.b != null) {
                    // Pagination Scrolling
                    hideProgressbar(true,"",false);
                } else {
                    // Foreground error
                    if(!MyApplication.b()) {
                        errorMsg = getResources().getString(R.string.internet_error);
                        hideProgressbar(false,errorMsg,true);
                    } else {
                        errorMsg =  getResources().getString(R.string.error_from_api);
                        hideProgressbar(false,errorMsg,false);
                    }
                }
                break;
        }
    }

    private void addBannerAds(String adUnit, String adUnitHuawei) {
        if (getContext() == null) {
            return;
        }
        // Put a banner at every ITEMS_PER_AD-th position of the list
        for (int i = 0; i <= adsItemsList.size(); i += ITEMS_PER_AD) {
            AdBannerView bannerView = new AdBannerView(getContext());
            bannerView.adUnitId = adUnit;
            bannerView.huaweiAdId = adUnitHuawei;
            adsItemsList.add(i, bannerView);
        }
    }

    private void setUpAds() {
        a8 newsAdapter = sectionAdapter;
        // The adapter's f_3 flag is set only after a banner has loaded; until then each call
        // inserts banners and starts loading again from index 0.
        if (!newsAdapter.f_3) {
            // Inject the ads
            addBannerAds(
                    newsResult.getAdsUnitLeaderboardApp(),
                    newsResult.getAdsUnitLeaderboardAppHuawei());
            // Trigger ads loading
            loadBannerAds();
        }
    }

    private void loadBannerAds() {
        // Load the banner ads one by one, from index 0 to the end of the adsItems list
        loadBannerAd(0);
    }

    private void loadBannerAd(final int index) {
        // Load the ad at the given index. When the ad has loaded, load the next ad.
        if (index >= adsItemsList.size()) {
            return;
        }
        // adView is overwritten with the banner now loading, replacing the one created in
        // onViewCreated.
        adView = adsItemsList.get(index);
        // Only a success moves on to index + 8; a failure just hides the container, so banners
        // after a failed one are not loaded.
        adView.setAdListener(
                new AdBannerListener() {
                    @Override
                    public void onAdLoaded() {
                        // The previous ad loaded successfully, call this method again to
                        // load the next ad in the items list.
                        loadBannerAd(index + ITEMS_PER_AD);
                        a8 newsAdapter = sectionAdapter;
                        // Show the first banner in the ad container unless ads are disabled
                        if (!i2.c().b("NO_ADS") && !newsAdapter.f_3 && newsAdapter.a != null && newsAdapter.g.size() > 0) {
                            // Adds the first entry of the adapter's g list to container a, only
                            // when i2.c().b("NO_ADS") is false, f_3 is still false, and both a and
                            // a non-empty g exist.
                            newsAdapter.a.addView(newsAdapter.g.get(0));
                            newsAdapter.a.setVisibility(View.VISIBLE);
                        }

                        // Set after every success, so later successes skip the container step and
                        // setUpAds stops inserting banners.
                        newsAdapter.f_3 = true;
                        newsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Hide the ad container when the ad fails to load.
                        super.onAdFailedToLoad(errorCode);
                        LinearLayout adContainer = sectionAdapter.a;
                        if (adContainer != null) {
                            adContainer.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAdClicked() {
                        // Log the click event or other custom behavior.
                    }

                    @Override
                    public void onAdImpression() {
                        // Log the impression or other custom behavior.
                    }
                });
        // Called after the listener is attached, passing the hosting activity, which getActivity
        // returns as null once the fragment is detached.
        adView.a(getActivity());
    }

    private void showProgressbar() {
        // Used by the retry button: the progress indicator replaces both the error panel and the
        // list.
        binding.w.show();
        binding.v.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);
    }
    /**
     * With dataShow true the list is shown and the error panel hidden; with false the list is
     * hidden and the message goes to z, and the retry button y is shown only when isAPICall is
     * true.
     */
    private void hideProgressbar(boolean dataShow, String message, boolean isAPICall) {
        if(dataShow) {
            binding.w.hide();
            binding.x.setVisibility(View.VISIBLE);
            binding.v.setVisibility(View.GONE);
        } else {
            binding.w.hide();
            binding.x.setVisibility(View.GONE);
            binding.v.setVisibility(View.VISIBLE);
            binding.z.setText(message);
            binding.y.setVisibility(isAPICall ? View.VISIBLE : View.GONE);
            // Retry repeats the current request mode for the page field, which is still 1 if no
            // page ever loaded.
            binding.y.setOnClickListener(v-> {
                showProgressbar();
                if(!cate.equals("") && permalink.equals("")){
                    newsCateViewModel.a(endpoint,cate,page);
                } else {
                    newsCateViewModel.b(page,ITEM_PER_PAGE,permalink);
                }
            });
        }
    }

    @Override
    public void onNewsCateItemClicked(NewsModel.Item newsItem) {
        // Only the item's id and type go into the intent.
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("newsId", newsItem.getNews_id());
        intent.putExtra("newsType", newsItem.getNews_type());
        startActivity(intent);
    }

    private void goToEPAllPage( int cate_id, int program_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate_id", cate_id);
        bundle.putInt("program_id", program_id);
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            Fragment fragment = new AllEPFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, getTag());
            transaction.addToBackStack(getTag());
            transaction.commit();

        }
    }

    @Override
    public void onVideoItemClick(OtherItem otherItem) {
    }
}
