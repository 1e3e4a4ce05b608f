/*
 * Base fragment for an episode list screen that wires an AllEPViewModel to a data-bound layout.
 * setData and the no-argument showErrorMessage are empty here for subclasses to override.
 * setUpView reads binding, so it must run after onCreateView; it loads the arguments, may apply a
 * grey layer, creates the view model with the shared Repository and observes four LiveData
 * streams. Requests run on the IO scheduler, deliver on the main thread and are held in the view
 * model's disposables. A successful video episode response leads to checkCW, which fetches program
 * history or calls setData directly.
 */
package com.seltelor.thaitv3android.view.baseFragment;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import c.g.a.e.AllepFragmentBinding;
import c.g.a.j.GAManager;
import c.g.a.j.LinkOpener;
import c.g.a.j.n2;
import c.g.a.j.y2;
import c.g.a.l.Repository;
import c.g.a.m.o_2;
import c.g.a.o.AllEPViewModel;
import c.g.a.o.EpisodeListErrorConsumer;
import c.g.a.o.EpisodeListLoadingConsumer;
import c.g.a.o.EpisodeListSuccessConsumer;
import c.g.a.o.VideoHistoriesErrorConsumer;
import c.g.a.o.VideoHistoriesLoadingConsumer;
import c.g.a.o.VideoHistoriesSuccessConsumer;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.model.VideoEpisodeModel;
import com.seltelor.thaitv3android.model.membership.VideoHistoryByProgramIdParams;
import com.seltelor.thaitv3android.networking.API;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;
import com.seltelor.thaitv3android.view.activity.MusicPlayerActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.fragment.RerunListFragment;

import f.h.a.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AllEPBaseFragment extends Fragment implements RerunListFragment.OnItemClickListener {
    /**
     * Page size sent with every getAllEp request.
     */
    private final int ITEM_PER_PAGE = 30;
    /**
     * Passed with the screen name on every setScreenView call.
     */
    public static String TAG ="detail_page";
    public static String SCREEN_NAME = "";
    public AllEPViewModel allEPViewModel;
    public AllepFragmentBinding binding;
    /**
     * Set true on each LOADING status and false on SUCCESS; an ERROR status leaves it unchanged.
     */
    public boolean isLoading = true;
    /**
     * Read from the arguments in setUpView; Bundle.getInt gives 0 when a key is missing.
     */
    public int cateId, programId, rerunId;
    public y2 sPref;
    /**
     * Set on a successful video episode response; onResume reruns checkCW only once it is
     * non-null.
     */
    public VideoEpisodeModel.EpisodeModel episodeModel;
    public EpisodeListModel.EpisodeList episodeList;
    /**
     * Last page requested; the retry button asks for it again.
     */
    private int page = 1;
    /**
     * A non-empty value turns on panel tracking in setScreenView; it stays null if there are no
     * arguments.
     */
    private String isGAPanelTracking;
    private String panelTrackingPosition;
    private String panelTrackingTitle;
    private String panelTrackingDescription;
    public GAManager mGAManager;

    @Override
    public void onItemClick(int id, boolean isDefult, boolean isMusic) {
        if (isMusic) {
            goToMusicPlayer(id);
        } else {
            goToPlayer(id);
        }
    }

    /**
     * Needs mGAManager from setUpView. Panel tracking is sent first when the flag is non-empty,
     * and the screen view is always sent after it.
     */
    public void setScreenView(String screenName) {
        if(isGAPanelTracking!=null && !isGAPanelTracking.equals("")) {
            mGAManager.p(isGAPanelTracking, panelTrackingPosition, screenName, panelTrackingTitle, panelTrackingDescription, "detail_page");
        }
        mGAManager.q(screenName, TAG);
    }

    public void goToPlayer(int episodeId) {
        // The two launchers pass the id under different keys, rerun_id here and music_id for
        // music, and both start with FLAG_ACTIVITY_NEW_TASK.
        Intent i = new Intent(getActivity(), PlayerViewActivity.class);
        i.putExtra("rerun_id", episodeId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void goToMusicPlayer(int episodeId) {
        Intent i = new Intent(getActivity(), MusicPlayerActivity.class);
        i.putExtra("music_id", episodeId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void onPlayButtonClicked(int episodeId) {
        goToPlayer(episodeId);
    }

    public void onEpItemClicked(int episodeId, int position) {
        goToPlayer(episodeId);
    }

    /**
     * Needs sPref from setUpView. History is fetched only when sPref.q() is true and
     * n2.d().b("SVOD") is true. The history observer calls setData on both success and error, so
     * setData runs once either way.
     */
    public void checkCW() {
        if (sPref.q()) {
            if (n2.d().b("SVOD")) {
                AllEPViewModel viewModel = allEPViewModel;
                CompositeDisposable disposables = viewModel.disposables;
                Repository repository = viewModel.repository;
                VideoHistoryByProgramIdParams params = new VideoHistoryByProgramIdParams(programId);
                Service service = repository.service;
                String apiConfig = o_2.a_4;
                disposables.add(service.getRefreshTokenAPI("https://core-api.example", true).getVideoHistoryByProgramId(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new VideoHistoriesLoadingConsumer(viewModel)).subscribe(new VideoHistoriesSuccessConsumer(viewModel), new VideoHistoriesErrorConsumer(viewModel)));
            } else
                setData();
        } else
            setData();
    }

    public void setData() {
    }

    public void getAllEp(int cateId, int programId, int page) {
        // Stored before the request so a retry asks for the same page.
        this.page = page;
        AllEPViewModel viewModel = allEPViewModel;
        CompositeDisposable disposables = viewModel.disposables;
        Repository repository = viewModel.repository;
        // The repository's prefs choose the endpoint: the refresh-token API when q() is true,
        // otherwise the base API.
        boolean useRefreshToken = repository.prefs.q();
        Service service = repository.service;
        API api;
        if (useRefreshToken) {
            String apiConfig = o_2.a_4;
            api = service.getRefreshTokenAPI("https://episode-api.example/api/", true);
        } else {
            api = service.getBaseAPI();
        }
        disposables.add(api.getAllEp(programId, cateId, page, ITEM_PER_PAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new EpisodeListLoadingConsumer(viewModel))
                .subscribe(new EpisodeListSuccessConsumer(viewModel), new EpisodeListErrorConsumer(viewModel)));
    }

    public AllEPBaseFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A second call after the binding exists (a return from the back stack) gives its view again.
        if (binding != null) return binding.l;
        binding = DataBindingUtil.inflate(inflater,
                R.layout.allep_fragment,
                container, false);
        View view = binding.l;
        return view;
    }

    public void setUpView() {
        sPref = new y2(getContext());
        // When sPref.h() is true, a hardware layer with a saturation-0 paint shows views in grey:
        // on TV only i1, elsewhere v, C and j1, each only when its binding field is non-null.
        if (sPref.h()) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0F);
            final Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            if (MyApplication.isTV) {
                if (binding.i1 != null) {
                    binding.i1.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }else {
                if (binding.v != null) {
                    binding.v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
                if (binding.C != null) {
                    binding.C.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
                if (binding.j1 != null) {
                    binding.j1.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }
        }
        // Without arguments the ids keep their current values (0 on a new fragment) and the
        // tracking strings stay null.
        if (null != this.getArguments()) {
            cateId = getArguments().getInt("cate_id");
            programId = getArguments().getInt("program_id");
            rerunId = getArguments().getInt("rerun_id");
            isGAPanelTracking = getArguments().getString("panel_tracking","");
            panelTrackingPosition = getArguments().getString("panel_tracking_position","");
            panelTrackingTitle = getArguments().getString("panel_tracking_title","");
            panelTrackingDescription = getArguments().getString("panel_tracking_description","");
        }

        // The view model is scoped to this fragment. The shared Repository is created on first use
        // from the application context and assigned before any load reads viewModel.repository.
        allEPViewModel = new ViewModelProvider(this).get(AllEPViewModel.class);
        if (Repository.instance == null) {
            Repository.instance = new Repository(MyApplication.appContext);
        }
        allEPViewModel.repository = Repository.instance;

        // The fragment is the lifecycle owner, so delivery follows the fragment's lifecycle rather
        // than its view's.
        allEPViewModel.episodeList.observe(this, this::consumeResponse);
        allEPViewModel.videoEpisode.observe(this, this::consumeVideoEpisodeResponse);
        allEPViewModel.videoHistories.observe(this, this::consumeVideoHistoriesByProgramId);
        allEPViewModel.cwResponse.observe(this, this::consumeCWResponse);
        mGAManager = new GAManager(getContext(),getActivity());

    }

    public void consumeCWResponse(c.g.a.f.LoadResult cwResponse) {
        // statuses 1 and 2 mean the request has finished
        int status = AppUtils.loadState(cwResponse.status);
        if (status == 1 || status == 2) {
            setData();
        }
    }

    /**
     * On SUCCESS, null data shows the generic error without retry. On ERROR, the internet error
     * with retry appears only when MyApplication.b() returns false.
     */
    public void consumeResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                isLoading = true;
                break;
            case SUCCESS:
                isLoading = false;
                binding.w.setVisibility(View.GONE);
                hideErrorMessage();
                if(apiResponse.data == null){
                    showErrorMessage(getResources().getString(R.string.normal_error_msg), false);
                }
                break;
            case ERROR:
                binding.w.setVisibility(View.GONE);
                if (!MyApplication.b()) {
                    showErrorMessage(getResources().getString(R.string.internet_error), true);
                }
                break;
        }
    }

    /**
     * LOADING is ignored; SUCCESS falls through to ERROR, so setData runs even when the history
     * request fails.
     */
    public void consumeVideoHistoriesByProgramId(ApiResponse videoHistoryResponse) {
        switch (videoHistoryResponse.status) {
            case LOADING:
                break;
            case SUCCESS:
            case ERROR:
                setData();
        }
    }

    /**
     * Only this stream shows the w progress view on LOADING; SUCCESS casts the data to
     * EpisodeModel, stores it and continues with checkCW.
     */
    public void consumeVideoEpisodeResponse(ApiResponse videoEpisodeResponse) {
        switch (videoEpisodeResponse.status) {
            case LOADING:
                isLoading = true;
                binding.w.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                binding.w.setVisibility(View.GONE);
                isLoading = false;
                episodeModel = (VideoEpisodeModel.EpisodeModel) videoEpisodeResponse.data;
                checkCW();
                break;
            case ERROR:
                binding.w.setVisibility(View.GONE);
                break;
        }
    }

    public void showErrorMessage() {
    }

    /**
     * Shows F with msg in h1. With isRetry, W is shown and a tap reloads the stored page for the
     * same category and program; otherwise W is hidden.
     */
    public void showErrorMessage(String msg, boolean isRetry) {
        binding.F.setVisibility(View.VISIBLE);
        binding.h1.setText(msg);
        if (isRetry) {
            binding.W.setVisibility(View.VISIBLE);
            binding.W.setOnClickListener(view -> getAllEp(cateId, programId, page));
        } else {
            binding.W.setVisibility(View.GONE);
        }
    }

    public void hideErrorMessage() {
        binding.F.setVisibility(View.GONE);
    }

    @Override
    public void onActivityItemClick(int newsId, int newsType, String url, String launcherActivityName) {
        // newsType 2 with a non-empty launcher name opens url + "/" + name outside the app, for
        // example url "a" and name "b" give "a/b". Every other case opens NewsDetailActivity as an
        // activity item.
        if (newsType == 2 && launcherActivityName != null && !launcherActivityName.equals("")) {
            LinkOpener.getInstance().openOutside(getContext(), url + "/" + launcherActivityName);
        } else {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("newsId", newsId);
            intent.putExtra("newsType", newsType);
            intent.putExtra("isActivities", true);
            startActivity(intent);
        }
    }

    /**
     * Refreshes the history-dependent data on return, but only after a video episode has loaded
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != episodeModel)
            checkCW();
    }
}
