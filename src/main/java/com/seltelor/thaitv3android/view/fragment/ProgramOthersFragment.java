/*
 * Shows a paged grid of program items in a RecyclerView, driven by NewsProgramListViewModel.
 * onViewCreated reads the arguments, wires the adapter, layout manager and scroll listener, then
 * passes endpoint, cate and page 1 to viewModel.a. consumeResponse handles each ApiResponse that
 * viewModel.b emits: the first successful one stores its Result in the adapter and sets up
 * banners, and later ones append items to that same Result. The scroll listener sends nothing
 * while isLoading is true, which holds from construction until the first SUCCESS and again
 * whenever a LOADING status arrives. Tapping an item opens NewsProgramFragment on top, which calls
 * back through onNewsProgramTrigger.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.c.h8;
import c.f.a.e.NewsProgramOtherFragmentBinding;
import c.f.a.j.i2;
import c.f.a.j.s2;
import c.f.a.j.w1;
import c.f.a.l.NewsRepository;
import c.f.a.o.NewsProgramListViewModel;
import c.g.a.n.AdBannerListener;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.NewsProgramList;
import com.seltelor.thaitv3android.model.newshome.OtherItem;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.ArrayList;
import java.util.List;

public class ProgramOthersFragment extends Fragment implements h8.e_2, NewsProgramFragment.OnNewsProgramTrigerListener
{
    public static String SCREEN_NAME = "news/programs";
    public static String PAGE_NAME = "category_page";
    public static String TAG = ProgramOthersFragment.class.getSimpleName();

    private NewsProgramOtherFragmentBinding binding;
    private NewsProgramListViewModel viewModel;
    private h8 contentAdapter;
    private w1 mGAManager;
    private GridLayoutManager mLayoutManager;

    private s2 sPref;

    /**
     * With value 1, the first banner goes at list index 0 (ADDS_ON_FIRST_INDEX - 1), and later
     * ones every ITEMS_PER_AD positions after it.
     */
    private static final int ADDS_ON_FIRST_INDEX = 1;
    private static final int ITEMS_PER_AD = 8;
    /**
     * Page size used by the scroll listener's threshold: page n + 1 is asked for once the last
     * fully visible position reaches 30 * n.
     */
    private final int ITEM_PER_PAGE = 30;
    /**
     * Starts true, so scrolling requests nothing before the first SUCCESS arrives.
     */
    private boolean isLoading = true;
    private List<OtherItem> newsList = new ArrayList<>();
    /**
     * Passed to the h8 constructor; addBannerAds inserts AdBannerView instances into this same
     * list.
     */
    private List<AdBannerView> adsItemsList = new ArrayList<>();

    private AdBannerView adView;
    private String
        title = "", endpoint, cate, screenName = SCREEN_NAME;

    /**
     * Called from binding.v's click handler just before the back stack is popped.
     */
    private OnProgramOthersTriggersListener listerner;

    private boolean fromCategoryList = false;

    /**
     * Needed only when fromCategoryList is true, because onVideoItemClick then begins its
     * transaction on it.
     */
    private FragmentManager fragmentManager;

    private RecyclerView newsRv;

    public interface OnProgramOthersTriggersListener
    {
        void onProgramOthersTriggers();
    }


    /**
     * Used by the system when it recreates this fragment (after a rotation or after the process is
     * killed): the arguments come back with it, the listener and the manager do not.
     */
    public ProgramOthersFragment()
    {
    }

    public ProgramOthersFragment(OnProgramOthersTriggersListener listerner)
    {
        this.listerner = listerner;
    }

    public ProgramOthersFragment(boolean fromCategoryList, FragmentManager fragmentManager)
    {
        this.fromCategoryList = fromCategoryList;
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.news_program_other_fragment, container, false);

        // The returned binding.l becomes the fragment's view, which is later handed to
        // onViewCreated.
        return binding.l;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // contentAdapter is created in onViewCreated, which runs before onResume. Its a field is
        // checked for null, then hidden when i2.c().b("NO_ADS") is true and shown otherwise, so
        // the setting is reapplied on every resume.
        if (contentAdapter.a != null)
        {
            boolean isAdsFree = i2.c().b("NO_ADS");
            contentAdapter.a.setVisibility(isAdsFree ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null)
        {
            title = getArguments().getString("title");
            // SCREEN_NAME is static, so this value also applies to every other instance;
            // onNewsProgramTrigger reads this instance's own screenName.
            screenName = SCREEN_NAME = getArguments().getString("screen_name", "news/programs");
            // A missing endpoint or cate_key becomes an empty string, which is passed as is to
            // viewModel.a.
            endpoint = getArguments().getString("endpoint", "");
            cate = getArguments().getString("cate_key", "");
            // The argument wins when present; otherwise the value given to the two-argument
            // constructor stays.
            fromCategoryList = getArguments().getBoolean("from_category_list", fromCategoryList);
        }

        // Without a context, adView and sPref stay null, and the sPref check further down then
        // falls through to a direct fetch.
        if (getContext() != null)
        {
            adView = new AdBannerView(getContext());
            sPref = new s2(getContext());
        }

        binding.z.setText(title);
        newsRv = binding.A;

        // The span count comes from a resource, so the number of columns can differ by
        // configuration.
        mLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count));
        contentAdapter = new h8(getContext(), this, mLayoutManager, adsItemsList);

        newsRv.setLayoutManager(mLayoutManager);
        newsRv.setAdapter(contentAdapter);

        viewModel = new ViewModelProvider(this).get(NewsProgramListViewModel.class);
        // The repository is assigned on every view creation, including when ViewModelProvider
        // returns an existing view model.
        viewModel.repository = NewsRepository.getInstance();

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and a new one is attached when it is recreated.
        viewModel.b.observe(getViewLifecycleOwner(), this::consumeResponse);

        addProgramRvScrollListener();

        binding.v.setOnClickListener(v -> {
            if (getFragmentManager() != null)
            {
                // The listener is only set by the single-argument constructor. The others
                // leave it null.
                if (listerner != null)
                    listerner.onProgramOthersTriggers();
                getFragmentManager().popBackStack();
            }
        });

        mGAManager = new w1(getContext(), getActivity());

        binding.setViewModel(viewModel);

        // Category-list pages hide binding.D, copy the flag into viewModel.d and skip the
        // mGAManager.n call that standalone pages make.
        if (fromCategoryList)
        {
            binding.D.setVisibility(View.GONE);
            viewModel.d = fromCategoryList;
            // A recreated page takes the manager of the category screen that holds it.
            if (fragmentManager == null)
                fragmentManager = requireParentFragment().getParentFragmentManager();

        }
        else
        {
            mGAManager.n(SCREEN_NAME, PAGE_NAME);
        }

        // When sPref.q() is true, the fetch waits for i2.c().d to report back. Success and failure
        // both fetch, so the list loads either way.
        if (sPref != null && sPref.q())
        {

            i2.c().d(new i2.b()
            {
                @Override
                public void onSuccess()
                {
                    // The callback can arrive after the fragment has been detached; returning then
                    // keeps a request from starting for a view that is gone.
                    if (getActivity() == null)
                        return;

                    fetchNewsProgramList();
                }

                @Override
                public void onFailed(final String errorCode)
                {
                    if (getActivity() == null)
                        return;

                    fetchNewsProgramList();
                }
            });
        }
        else
        {
            fetchNewsProgramList();
        }
    }

    private void addProgramRvScrollListener()
    {
        newsRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Both values come from the Result that the first SUCCESS stored in the adapter;
                // consumeResponse updates its page number after each appended page.
                int page = contentAdapter.b.getPage();
                int totalPages = contentAdapter.b.getTotal_page();

                if (!isLoading)
                {
                    // On the last page nothing more is requested.
                    if (page >= totalPages)
                        return;

                    // Example: with page 2 loaded the threshold is 60, so page 3 is requested once
                    // position 60 (the 61st cell) is fully visible.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= ITEM_PER_PAGE * page)
                    {
                        viewModel.a(endpoint, cate, page + 1);
                    }
                }
            }


            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void fetchNewsProgramList()
    {
        // Always page 1; later pages are requested only by the scroll listener.
        viewModel.a(endpoint, cate, 1);
    }

    private void consumeResponse(ApiResponse resource)
    {
        switch (resource.status)
        {
            case LOADING:
            {
                // Stops the scroll listener until a SUCCESS clears the flag; ERROR leaves it set.
                isLoading = true;
                break;
            }

            case SUCCESS:
            {
                isLoading = false;
                // A null adapter Result marks the first page, and the response becomes the
                // adapter's data. Otherwise the response is treated as a later page and merged.
                if (resource.data != null && contentAdapter.b == null)
                {
                    hideProgressbar(true, "", false);

                    NewsProgramList.ProgramList programList = (NewsProgramList.ProgramList) resource.data;

                    newsList = programList.getResult().getItems();

                    // An empty first page replaces the list just shown with the generic error
                    // message.
                    if (newsList.size() == 0)
                    {
                        hideProgressbar(false, getResources().getString(R.string.normal_error_msg), false);
                    }

                    NewsProgramList.Result result = programList.getResult();
                    contentAdapter.b = result;
                    // contentAdapter.e gets page < total_page: page 1 of 3 gives true, page 3 of 3
                    // gives false.
                    contentAdapter.e = result.getPage() < result.getTotal_page();
                    contentAdapter.notifyDataSetChanged();

                    // contentAdapter.d is set true in onAdLoaded, so once a banner has loaded no
                    // more banners are built here.
                    if (!contentAdapter.d)
                    {
                        String bannerAdsUnitId = programList.getResult().getAdsUnitLeaderboardApp();
                        String bannerAdsUnitIdHuawei = programList.getResult().getAdsUnitLeaderboardAppHuawei();

                        if (!i2.c().b("NO_ADS"))
                        {
                            addBannerAds(bannerAdsUnitId, bannerAdsUnitIdHuawei);

                            loadBannerAds();
                        }
                    }

                }
                else if (resource.data != null && contentAdapter.b != null)
                {
                    NewsProgramList.Result result = ((NewsProgramList.ProgramList) resource.data).getResult();
                    // Only the page number is copied; the stored Result keeps its other fields,
                    // such as total_page, from the first response.
                    contentAdapter.b.setPage(result.getPage());
                    // append the next page unless it is already present
                    if (!contentAdapter.b.getItems().containsAll(result.getItems()))
                    {
                        contentAdapter.b.getItems().addAll(result.getItems());
                    }
                    contentAdapter.e = result.getPage() < result.getTotal_page();
                    contentAdapter.notifyDataSetChanged();
                    hideProgressbar(true, "", false);
                }
                else
                {
                    // A SUCCESS without data shows the generic error.
                    String errorMsg = getResources().getString(R.string.normal_error_msg);

                    hideProgressbar(false, errorMsg, false);
                }

                break;
            }

            case ERROR:
            {
                String errorMsg = getResources().getString(R.string.error_from_api);

                // When MyApplication.b() is false, the internet_error text is shown along with B,
                // whose click asks for page 1 again. Otherwise error_from_api is shown without B.
                if (!MyApplication.b())
                {
                    errorMsg = getResources().getString(R.string.internet_error);

                    hideProgressbar(false, errorMsg, true);
                }
                else
                {
                    hideProgressbar(false, errorMsg, false);
                }
            }
        }
    }

    private void addBannerAds(final String unitId, String unitIdHuawei)
    {
        if (getContext() == null)
            return;

        // Trace for an empty list: i = 0 and 0 <= 0, so one banner goes at index 0; i then becomes
        // 8, and 8 <= 1 fails, leaving exactly one banner.
        for (int i = ADDS_ON_FIRST_INDEX - 1; i <= adsItemsList.size(); i += ITEMS_PER_AD)
        {
            AdBannerView adView_ = new AdBannerView(getContext());

            adView_.adUnitId = unitId;
            adView_.huaweiAdId = unitIdHuawei;

            adsItemsList.add(i, adView_);
        }
    }

    private void loadBannerAds()
    {
        // Loading starts at index 0 and carries on inside loadBannerAd, one banner at a time.
        loadBannerAd(0);
    }

    /**
     * Loads banners one after another: each successful load starts the one ITEMS_PER_AD further
     * on, and the chain ends once the index passes the list size. Only onAdLoaded continues the
     * chain.
     */
    private void loadBannerAd(final int index)
    {
        if (index >= adsItemsList.size())
        {
            return;
        }

        // The adView field is overwritten with the banner now being loaded.
        adView = adsItemsList.get(index);

        adView.setAdListener(new AdBannerListener()
        {
            @Override
            public void onAdLoaded()
            {
                loadBannerAd(index + ITEMS_PER_AD);

                // show the first banner in the adapter's ad container
                if (!i2.c().b("NO_ADS") && !contentAdapter.d && contentAdapter.a != null && contentAdapter.f_3.size() > 0)
                {
                    contentAdapter.a.addView(contentAdapter.f_3.get(0));
                    contentAdapter.a.setVisibility(View.VISIBLE);
                }
                // Set even when nothing was added to the container, so consumeResponse builds no
                // further banners.
                contentAdapter.d = true;

                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked()
            {
            }

            @Override
            public void onAdImpression()
            {
            }
        });

        adView.a(getActivity());
    }

    /**
     * Used only by the retry click: shows y and hides both x and the list.
     */
    private void showProgressbar()
    {
        binding.y.show();
        binding.x.setVisibility(View.GONE);
        binding.A.setVisibility(View.GONE);
    }

    /**
     * On success the list is shown and x is hidden. On failure the list is hidden, x is shown with
     * errorMsg in C, and B is shown only when isNetworkError is true.
     */
    private void hideProgressbar(boolean isSuccess, String errorMsg, boolean isNetworkError)
    {
        if (isSuccess)
        {
            binding.y.hide();
            binding.A.setVisibility(View.VISIBLE);
            binding.x.setVisibility(View.GONE);
        }
        else
        {
            binding.y.hide();
            binding.A.setVisibility(View.GONE);
            binding.x.setVisibility(View.VISIBLE);

            binding.C.setText(errorMsg);
            binding.B.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);

            // The click handler is replaced on each failure; it shows the progress state and
            // passes page 1 to viewModel.a again.
            binding.B.setOnClickListener(v -> {
                showProgressbar();
                viewModel.a(endpoint, cate, 1);
            });
        }
    }

    @Override
    public void onVideoItemClick(final OtherItem item)
    {
        FragmentTransaction transaction;

        // Category-list instances use the FragmentManager passed to the constructor (a recreated
        // one, its category screen's) rather than getFragmentManager().
        if (fromCategoryList)
        {
            transaction = fragmentManager.beginTransaction();
        }
        else
        {
            // Standalone pages do nothing once the fragment has no manager.
            if (getFragmentManager() == null)
                return;

            transaction = getFragmentManager().beginTransaction();
        }

        goToNewsProgram(transaction, item);
    }

    private void goToNewsProgram(FragmentTransaction transaction, final OtherItem item)
    {
        Bundle bundle = new Bundle();
        bundle.putString("programPermalink", item.getProgram_permalink());

        transaction.setCustomAnimations(
            R.anim.fade_in, R.anim.fade_out, R.anim.fade_in,
            R.anim.fade_out
        );
        // This fragment is passed in as the NewsProgramFragment.OnNewsProgramTrigerListener, which
        // is how onNewsProgramTrigger gets called.
        NewsProgramFragment newsProgramFragm = new NewsProgramFragment(this);
        newsProgramFragm.setArguments(bundle);
        // Using add rather than replace keeps this fragment and its loaded list underneath;
        // popping the back-stack entry tagged TAG returns to it.
        transaction.add(R.id.fragment_container, newsProgramFragm, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    /**
     * Opens AllEPFragment with cate_id and program_id on the activity's own manager, tagged with
     * this fragment's tag rather than TAG.
     */
    private void goToEPAllPage(int cateId, int programId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("cate_id", cateId);
        bundle.putInt("program_id", programId);

        if (getActivity() != null)
        {
            FragmentManager fManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fManager.beginTransaction();
            ft.setCustomAnimations(
                R.anim.fade_in, R.anim.fade_out, R.anim.fade_in,
                R.anim.fade_out
            );

            AllEPFragment allEPFragment = new AllEPFragment();
            allEPFragment.setArguments(bundle);
            ft.add(R.id.fragment_container, allEPFragment, getTag());
            ft.addToBackStack(getTag());
            ft.commit();
        }
    }

    @Override
    public void onNewsProgramTrigger()
    {
        // Category-list pages report NewsCateMainFragment's screen and page names instead of their
        // own.
        if (fromCategoryList)
            mGAManager.n(NewsCateMainFragment.SCREEN_NAME, NewsCateMainFragment.PAGE_NAME);
        else
            mGAManager.n(screenName, PAGE_NAME);
    }

}
