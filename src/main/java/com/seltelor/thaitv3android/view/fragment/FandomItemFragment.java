/*
 * Shows one month's artist ranking, either for every artist ("All") or for one gender, with three
 * top slots above a list. onCreate reads the gender, month, year and artist list from the
 * arguments. onViewCreated copies the list, builds yearMonth and asks artistViewModel for ranks.
 * Its LiveData results reach the consume methods. A rank success merges ranks into the copy, and
 * setArtistRank sorts it and fills the slots and the adapter. It then requests supporters and
 * crown stars, whose answers patch adapter rows by position. A heart click opens GiveHeartDialog,
 * and the chosen count is sent as a vote, which reloads the ranking on success. The host must call
 * setOnGetArtistRankListener first, because results call the listener without a null check.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.b.a.a.ArtistRankAdapter;
import c.b.a.d.FragmentFandomItemBinding;
import c.b.a.h.AnalyticsTracker;
import c.b.a.h.AppRouter;
import c.b.a.h.PrefHelper;
import c.b.a.k.ArtistRankHelper;
import c.b.a.k.TimeUtils;
import c.b.a.k.ArtistNameFormatter;
import c.b.a.k.ScoreComparator;
import c.b.a.k.ThenByNickNameComparator;
import c.b.a.k.FandomHosts;
import c.b.a.k.GenderScoreComparator;
import c.b.a.k.ThenByGenderRankComparator;
import c.b.a.l.GiveHeartDialog;
import c.b.a.l.VoteResultDialog;
import c.b.a.m.ArtistViewModel;
import c.b.a.m.CampaignViewModel;
import c.b.a.m.CrownStarsLoading;
import c.b.a.m.CrownStarsFailed;
import c.b.a.m.CrownStarsLoaded;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.VoteScoreModel;
import com.seltelor.thaitv3android.model.fandomhome.ArtistSupporterListModel;
import com.seltelor.thaitv3android.model.fandomhome.ListStarModel;
import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;
import com.seltelor.thaitv3android.model.membership.VoteArtistParams;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Status;
import com.seltelor.thaitv3android.view.activity.PackageActivity;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both dialog listener interfaces are implemented here, so confirm clicks from VoteResultDialog
 * and heart counts from GiveHeartDialog come back to this fragment.
 */
public class FandomItemFragment extends Fragment implements VoteResultDialog.Listener, GiveHeartDialog.Listener {

    /**
     * These keys are written by newInstance and read back in onCreate, so the two must stay in
     * step.
     */
    private static final String ARG_ARTIST_GENDER = "artist_gender";
    private static final String ARG_MONTH = "month";
    private static final String ARG_YEAR = "year";
    private static final String ARG_ARTIST_LIST = "artist_list";
    /**
     * onActivityResult matches this code to reload the ranking when the profile screen returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_ARTIST_PROFILE = 544;

    private FragmentFandomItemBinding binding;
    private ArtistViewModel artistViewModel;
    private CampaignViewModel campaignViewModel;
    private String gender;

    /**
     * Prefix for every image path. onViewCreated falls back to FandomHosts.MEDIA_ENDPOINT when the
     * stored value is null or empty.
     */
    private String media_endpoint = "";
    /**
     * This list comes from the arguments. newArtistList holds the copy() result of each entry, and
     * ranks are merged into that copy and later mutated there.
     */
    private FavoriteArtistListModel favoriteArtistList;
    private FavoriteArtistListModel newArtistList;
    /**
     * These are the artists placed in the first three slots by setArtistRank. The click listeners
     * on binding.C, D and E read them when clicked, not when the listeners are set.
     */
    private FavoriteArtistModel artistModel1;
    private FavoriteArtistModel artistModel2;
    private FavoriteArtistModel artistModel3;
    /**
     * Artists with a positive score, in sorted order. The crown handler assumes index i here is
     * row i of the adapter.
     */
    private ArrayList<FavoriteArtistModel> artistSizeList;

    /**
     * Set by onGiveHeartClick and read by setVoteArtistHearts, so a vote always targets the artist
     * whose heart was clicked last.
     */
    private int daraId = 0;
    private int voteHearts = 0;
    /**
     * Compared directly with Calendar.MONTH, which is zero-based. For isCurrentDate to be true,
     * the argument must therefore be 2 for March, not 3.
     */
    private int month = 0;
    private int year = 0;
    /**
     * Year followed by TimeUtils.toMonthDigits(month). It is reused for the rank request, every
     * reload and the supporter request.
     */
    private String yearMonth = "";


    /**
     * The first LOADING status shows F and sets this flag. Later loads, such as reloads after a
     * vote, show G instead.
     */
    private boolean isLoadArtist = false;
    /**
     * Gates the supporter request and the reload after a profile visit. It also picks "current" or
     * "past" as each listed artist's type.
     */
    private boolean isCurrentDate = false;


    private OnGetArtistRankListener onGetArtistRankListener;
    private ArtistRankAdapter adapter;

    private PrefHelper sPref;

    public FandomItemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fandom_item, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observers below use getViewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        sPref = new PrefHelper(requireContext());

        media_endpoint = sPref.getMediaEndpoint() == null || sPref.getMediaEndpoint().equalsIgnoreCase("") ? FandomHosts.MEDIA_ENDPOINT : sPref.getMediaEndpoint();
        artistViewModel = new ViewModelProvider(this).get(ArtistViewModel.class);
        // init is called on the view model before any of its result fields are observed.
        artistViewModel.init();
        campaignViewModel = new ViewModelProvider(this).get(CampaignViewModel.class);

        artistViewModel.artistRankResult.observe(getViewLifecycleOwner(), this::consumeArtistRankResponse);
        artistViewModel.listStarResult.observe(getViewLifecycleOwner(), this::consumeListStarCrownResponse);
        campaignViewModel.artistSupporterResult.observe(getViewLifecycleOwner(), this::consumeArtistSupporterResponse);
        artistViewModel.voteScoreResult.observe(getViewLifecycleOwner(), this::consumeArtistScore);

        // Working list, filled below. If the argument list is null it stays empty.
        newArtistList = new FavoriteArtistListModel("", new ArrayList<>());

        if (favoriteArtistList.getArtistProfileList() != null) {
            for (FavoriteArtistModel artist : favoriteArtistList.getArtistProfileList()) {
                // Every field of the artist is passed unchanged to copy().
                newArtistList.getArtistProfileList().add(artist.copy(artist.getDara_id(), artist.getNick_name(), artist.getNick_name_en(), artist.getFull_name(), artist.getFull_name_en(), artist.getFull_surname(), artist.getFull_surname_en(), artist.getGender(), artist.getImage_height(), artist.getImage_medium(), artist.getInstagram(), artist.isCheck(), artist.getScore(), artist.getGender_rank(), artist.getGlobal_rank(), artist.getFollowers(), artist.getAll_rank(), artist.isAllStar(), artist.getSupporter(), artist.getType(), artist.getStar()));
            }
        }

        int getYear = Calendar.getInstance().get(Calendar.YEAR);
        int getMonth = Calendar.getInstance().get(Calendar.MONTH);

        // Example: in March getMonth is 2. An argument pair of month 2 and the same year gives
        // true, and any other month gives false.
        isCurrentDate = getMonth == month && getYear == year;

        // A year of 0 means no period was passed, so the current year and month are used instead.
        // TimeUtils.toMonthDigits formats the month part appended to the year.
        yearMonth = year != 0 ? year + TimeUtils.toMonthDigits(month) : getYear + TimeUtils.toMonthDigits(getMonth);
        // The result comes back through consumeArtistRankResponse.
        getArtistRanking(yearMonth);

        adapter = new ArtistRankAdapter(media_endpoint);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Rows are laid out vertically. binding.H is made visible only after setArtistRank fills
        // the adapter.
        binding.H.setLayoutManager(layoutManager);
        binding.H.setAdapter(adapter);

        // This must run after the adapter is created, because it assigns the adapter's callbacks.
        onClick();
    }

    /**
     * Handles the rank request by status. SUCCESS with data merges and redraws, LOADING shows F or
     * G, and any other status hides both.
     */
    private void consumeArtistRankResponse(ApiResponse resource) {

        if (resource.status == Status.SUCCESS) {
            if (resource.data != null) {
                ArtistListRankModel artistListRank = (ArtistListRankModel) resource.data;
                // The listener receives every non-null success payload, even one whose global rank
                // turns out to be null.
                onGetArtistRankListener.onGetArtistRank(artistListRank);

                // A null global rank skips sorting and shows M directly.
                if (artistListRank.getArtist_global_rank() != null) {

                    ArtistRankHelper rankHelper = new ArtistRankHelper(requireContext());

                    // mergeRanks writes into newArtistList, which setArtistRank then reads.
                    rankHelper.mergeRanks(newArtistList, artistListRank);
                    setArtistRank();
                } else {
                    binding.F.setVisibility(View.GONE);
                    binding.G.setVisibility(View.GONE);
                    binding.M.setVisibility(View.VISIBLE);
                }
            }

        } else if (resource.status == Status.LOADING) {

            if (!isLoadArtist) {
                binding.F.setVisibility(View.VISIBLE);
                isLoadArtist = true;
            } else {
                binding.G.setVisibility(View.VISIBLE);
            }

        } else {
            // ERROR and any other status end the loading state without changing the list.
            binding.F.setVisibility(View.GONE);
            binding.G.setVisibility(View.GONE);
        }
    }

    /**
     * Index i is used both on the response list and on adapter.items, so the response must have
     * the same order and no more entries than the adapter.
     */
    private void consumeArtistSupporterResponse(ApiResponse resource) {

        if (resource.status == Status.SUCCESS && resource.data != null) {
            ArtistSupporterListModel artistListSupporter = (ArtistSupporterListModel) resource.data;

            for (int i = 0; i < artistListSupporter.getArtisList().size(); i++) {
                FavoriteArtistModel item = artistListSupporter.getArtisList().get(i);

                // Throws if the response holds a null entry.
                Intrinsics.checkNotNullParameter(item, "item");
                // The crown stars may have arrived first; the answer echoes the artists as sent.
                item.setStar(adapter.items.get(i).getStar());
                // The fetched item replaces the row, and each row is refreshed on its own rather
                // than refreshing the whole list.
                adapter.items.set(i, item);

                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * For each listed artist, scans every crown item and copies the star where the ids match.
     * Example: artists with ids 7 and 9 and one crown item for id 9 with star 2 update only row 1,
     * to star 2.
     */
    private void consumeListStarCrownResponse(ApiResponse resource) {

        if (resource.status == Status.SUCCESS && resource.data != null) {
            ListStarModel starModel = (ListStarModel) resource.data;

            if (starModel.getData() != null && starModel.getData().getItems() != null) {
                for (int i = 0; i < artistSizeList.size(); i++) {

                    for (int crownIndex = 0; crownIndex < starModel.getData().getItems().size(); crownIndex++) {
                        if (artistSizeList.get(i).getDara_id() == starModel.getData().getItems().get(crownIndex).getArtistId()) {
                            artistSizeList.get(i).setStar(starModel.getData().getItems().get(crownIndex).getStar());

                            FavoriteArtistModel item = artistSizeList.get(i);

                            Intrinsics.checkNotNullParameter(item, "item");
                            // Row i is replaced with the updated artist, which relies on
                            // artistSizeList and adapter.items sharing positions.
                            adapter.items.set(i, item);

                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * While a vote is loading the listener gets true. It gets false once the vote ends, either
     * way. Statuses not listed are ignored.
     */
    private void consumeArtistScore(ApiResponse resource) {
        switch (resource.status) {
            case LOADING:
                onGetArtistRankListener.onGetVoteArtist(true);
                break;
            case ERROR:
                onGetArtistRankListener.onGetVoteArtist(false);
                showVoteDialog("fail");
                break;
            case SUCCESS:
                onGetArtistRankListener.onGetVoteArtist(false);

                // A SUCCESS status without a result still counts as failure.
                if (resource.data != null && ((VoteScoreModel) resource.data).getResult() != null) {
                    showVoteDialog("success");
                    // Refetches the same yearMonth. That runs consumeArtistRankResponse and
                    // setArtistRank again with the new scores.
                    getArtistRanking(yearMonth);
                } else {
                    showVoteDialog("fail");
                }
                break;
        }
    }

    /**
     * Sorts, fills the three top slots and the adapter, and then starts the supporter and crown
     * requests.
     */
    private void setArtistRank() {

        List<FavoriteArtistModel> sortList;

        // "All" matches in any letter case. The whole list is sorted by score, then by nickname.
        // Any other value keeps only artists of that gender and sorts by gender score, then by
        // gender rank.
        if (gender.equalsIgnoreCase("All")) {
            Context context = requireContext();
            Intrinsics.checkNotNullParameter(context, "context");

            ArrayList<FavoriteArtistModel> itemList = newArtistList.getArtistProfileList();
            Intrinsics.checkNotNullParameter(itemList, "itemList");

            ScoreComparator<FavoriteArtistModel> scoreComparator = new ScoreComparator<>();
            // sortedWith returns a new list, but its elements are the newArtistList objects, so
            // the changes made below land on them.
            sortList = CollectionsKt.sortedWith(itemList, new ThenByNickNameComparator(scoreComparator));
        } else {
            List<FavoriteArtistModel> list = newArtistList.getArtistProfileList().stream().filter(e -> e.getGender().equalsIgnoreCase(gender)).collect(Collectors.toList());
            Context context = requireContext();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "list");

            GenderScoreComparator<FavoriteArtistModel> rankComparator = new GenderScoreComparator<>();
            sortList = CollectionsKt.sortedWith(list, new ThenByGenderRankComparator(rankComparator));
        }

        // Rebuilt on each call, so a reload replaces the earlier rows and ids.
        artistSizeList = new ArrayList<>();
        ArrayList<Integer> artistIds = new ArrayList<>();

        for (int i = 0; i < sortList.size(); i++) {

            FavoriteArtistModel artistModel = sortList.get(i);

            // Artists with zero or negative score are left out of the slots, the list and the id
            // list.
            if (artistModel.getScore() > 0) {

                // The slot is chosen by position in sortList, not in artistSizeList. With scores
                // 0, 50 and 30, position 0 is skipped, the artist with 50 fills the second slot
                // and the one with 30 fills the third.
                if (i == 0) {
                    if (artistModel.getScore() > 0) {
                        artistModel1 = artistModel;
                        // The image URL is media_endpoint followed by the image path.
                        c.e.a.ImageLoader.load(binding.J, media_endpoint + artistModel.getImage_height(), getContext());

                        binding.q.setText(getString(R.string.fandom_score_main, artistModel.getScore()));
                        binding.n.setText(new ArtistNameFormatter().format(artistModel.getNick_name(), artistModel.getFull_name(), artistModel.getFull_surname(), false, false));
                        binding.C.setVisibility(View.VISIBLE);
                    }

                } else if (i == 1) {
                    if (artistModel.getScore() > 0) {
                        artistModel2 = artistModel;
                        c.e.a.ImageLoader.load(binding.K, media_endpoint + artistModel.getImage_height(), getContext());

                        binding.r.setText(getString(R.string.fandom_score_main, artistModel.getScore()));
                        binding.o.setText(new ArtistNameFormatter().format(artistModel.getNick_name(), artistModel.getFull_name(), artistModel.getFull_surname(), false, false));
                        binding.D.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (i == 2) {
                        if (artistModel.getScore() > 0) {
                            artistModel3 = artistModel;
                            c.e.a.ImageLoader.load(binding.L, media_endpoint + artistModel.getImage_height(), getContext());

                            binding.s.setText(getString(R.string.fandom_score_main, artistModel.getScore()));
                            binding.p.setText(new ArtistNameFormatter().format(artistModel.getNick_name(), artistModel.getFull_name(), artistModel.getFull_surname(), false, false));
                            binding.E.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Set on the shared model object, so the adapter sees the type and the all-star
                // flag.
                artistModel.setType(isCurrentDate ? "current" : "past");
                artistModel.setAllStar(gender.equalsIgnoreCase("All"));
                artistSizeList.add(artistModel);
                // The ids keep list order for the listStar request.
                artistIds.add(artistModel.getDara_id());
            }
        }

        // When no artist has a positive score, the loaders are hidden and the empty state M is
        // shown, the list stays hidden, and no supporter or crown request is made.
        if (artistSizeList.size() <= 0) {
            binding.F.setVisibility(View.GONE);
            binding.G.setVisibility(View.GONE);
            binding.M.setVisibility(View.VISIBLE);
        } else {
            binding.F.setVisibility(View.GONE);
            binding.G.setVisibility(View.GONE);
            Intrinsics.checkNotNullParameter(artistSizeList, "item");
            // The adapter gets the new list and a full refresh before the supporter and crown
            // answers patch its rows.
            adapter.items = artistSizeList;
            adapter.notifyDataSetChanged();
            binding.H.setVisibility(View.VISIBLE);

            // supporters and crown stars
            fetchSupporters();
            fetchListStarCrown(artistIds);
        }

    }

    /**
     * Supporters are requested only for the current month. Past months keep rows without that
     * data.
     */
    private void fetchSupporters() {
        if (isCurrentDate) {
            campaignViewModel.fetchArtistSupporters(artistSizeList, yearMonth);
        }
    }

    private void fetchListStarCrown(ArrayList<Integer> artistIds) {
        // The crown request sends the artist ids under the key "ids".
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", artistIds);
        // The listStar call runs on the io scheduler and delivers on the main thread. Its result
        // goes through artistViewModel, and consumeListStarCrownResponse receives it. The
        // subscription is added to artistViewModel.disposable.
        artistViewModel.disposable.add(artistViewModel.service.getSearchAPI().listStar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CrownStarsLoading(artistViewModel)).subscribe(new CrownStarsLoaded(artistViewModel), new CrownStarsFailed(artistViewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * All rank requests go through here: the first load, the vote reload and the profile-return
     * reload.
     */
    private void getArtistRanking(String userYearMonth) {
        artistViewModel.fetchArtistRank(userYearMonth);
    }

    private void onClick() {

        // Each slot opens whichever artist the latest setArtistRank stored in that field.
        binding.C.setOnClickListener(view -> goToProfilePage(artistModel1));
        binding.D.setOnClickListener(view -> goToProfilePage(artistModel2));
        binding.E.setOnClickListener(view -> goToProfilePage(artistModel3));

        // A row click and an image click both open the profile. The heart button opens the vote
        // dialog.
        adapter.onItemClick = model -> onProfileClick(model);
        adapter.onImageClick = model -> onProfileClick(model);

        adapter.onHeartClick = model -> onGiveHeartClick(model);

    }

    private void goToProfilePage(FavoriteArtistModel artist) {

        // The rank reported to analytics is the global rank for "All" and the gender rank
        // otherwise. For example, gender rank 3 gives "Rank 3".
        Integer rank = gender.equalsIgnoreCase("All") ? artist.getGlobal_rank() : artist.getGender_rank();
        AnalyticsTracker gAAction = new AnalyticsTracker(getContext(), getActivity());
        gAAction.trackClick("fandom_all_stars_ranking", "Rank " + rank, "", artist.getNick_name() + " " + artist.getFull_name(), "", "artists/" + artist.getDara_id(), "", "");

        Intent intent = new Intent(getContext(), ArtistProfileActivity.class);
        intent.putExtra("tag_artist_id", artist.getDara_id());
        // Started for a result so that onActivityResult can reload the ranking.
        startActivityForResult(intent, REQUEST_CODE_ARTIST_PROFILE);
    }

    /**
     * The arguments are kept by the fragment framework and read back in onCreate. The rank
     * listener is not in the bundle, so the host must set it again on any new instance.
     */
    public static FandomItemFragment newInstance(String artistGender, int userMonth, int userYear, FavoriteArtistListModel artistList) {
        FandomItemFragment fragment = new FandomItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ARTIST_GENDER, artistGender);
        args.putInt(ARG_MONTH, userMonth);
        args.putInt(ARG_YEAR, userYear);
        args.putParcelable(ARG_ARTIST_LIST, artistList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Unit return type comes from the adapter's callback type, and these handlers always
     * return null.
     */
    public Unit onProfileClick(FavoriteArtistModel item) {
        goToProfilePage(item);
        return null;
    }

    public Unit onGiveHeartClick(FavoriteArtistModel item) {

        // Kept so that the vote sent after the dialog confirms targets this artist.
        daraId = item.getDara_id();

        // The dialog name uses true as the first flag, unlike the slot labels, which pass false,
        // false.
        String artistFullName = new ArtistNameFormatter().format(item.getNick_name(), item.getFull_name(), item.getFull_surname(), true, false);
        String artistImage = media_endpoint + item.getImage_height();

        // These fixed heart amounts are the choices offered in the dialog.
        int[] voteHeartList = {10, 50, 100, 500};
        GiveHeartDialog voteDialog = GiveHeartDialog.newInstance(daraId, voteHeartList, artistFullName, artistImage);

        // Shown with the child fragment manager. The chosen count returns through
        // dialogOnConfirmHeart.
        voteDialog.show(getChildFragmentManager(), "GiveHeartDialog");

        return null;
    }

    private void setVoteArtistHearts() {
        // Built from the last clicked artist and the confirmed count. The count is then reset to
        // zero.
        VoteArtistParams params = new VoteArtistParams(daraId, voteHearts);
        artistViewModel.voteArtist(params);
        voteHearts = 0; //reset
    }

    /**
     * "package" and "success" are matched in any letter case. Any other state, including "fail",
     * shows the failure dialog.
     */
    private void showVoteDialog(String state) {
        VoteResultDialog voteDialog = new VoteResultDialog(requireContext(), this);
        if (state.equalsIgnoreCase("package")) {
            voteDialog.showPackage("package");
        } else if (state.equalsIgnoreCase("success")) {
            voteDialog.showVoteHeartSuccess();
        } else {
            voteDialog.showVoteHeartFailure();
        }
    }

    @Override
    public void dialogOnConfirmBtnClick(@NonNull String state) {
        // contains is used here, so any confirm state that includes "package" opens the package
        // screen. If sPref.isLoggedIn() is true, the in-app PackageActivity opens. Otherwise the packages
        // URL opens.
        if (state.contains("package")) {

            // Nothing happens while the fragment is not attached to an activity.
            if (getActivity() != null) {

                if (sPref.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), PackageActivity.class);
                    startActivity(intent);
                } else {
                    String url = FandomHosts.WEB_URL + "packages";
                    AppRouter.getInstance().navigate(getContext(), url);
                }
            }

        }
    }

    /**
     * The count is stored and the vote is sent at once. The second argument is not read.
     */
    @Override
    public void dialogOnConfirmHeart(int heart, Integer more) {
        voteHearts = heart;
        setVoteArtistHearts();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload happens only when the profile returns RESULT_OK and the shown month is the
        // current one.
        if (requestCode == REQUEST_CODE_ARTIST_PROFILE && resultCode == Activity.RESULT_OK) {
            if (isCurrentDate) {
                getArtistRanking(yearMonth);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, gender and the artist list stay null and month and year stay 0. A
        // year of 0 makes yearMonth use today's period.
        if (getArguments() != null) {
            gender = getArguments().getString(ARG_ARTIST_GENDER);
            month = getArguments().getInt(ARG_MONTH);
            year = getArguments().getInt(ARG_YEAR);
            favoriteArtistList = getArguments().getParcelable(ARG_ARTIST_LIST);
        }
    }

    public void setOnGetArtistRankListener(OnGetArtistRankListener onGetArtistRankListener) {
        this.onGetArtistRankListener = onGetArtistRankListener;
    }

    /**
     * onGetArtistRank receives every successful rank payload. onGetVoteArtist gets true while a
     * vote is loading and false when it ends.
     */
    public interface OnGetArtistRankListener {
        void onGetArtistRank(ArtistListRankModel artistRankModel);

        void onGetVoteArtist(boolean isLoading);
    }

}
