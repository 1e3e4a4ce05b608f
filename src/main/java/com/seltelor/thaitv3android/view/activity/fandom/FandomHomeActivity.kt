/*
 * Builds a fandom home screen as one vertical RecyclerView whose sections fill in as network
 * answers arrive. onCreate registers LiveData observers on two view models and then starts a chain
 * of requests. The artist list answer triggers a rank request and, for logged-in users, a
 * followed-artist request; those answers then start the one-time news feed and home requests. Each
 * consume method casts the ApiResponse data to its model and either hands it to the adapter or
 * reshapes it first. Click lambdas stored on the adapter log analytics and open other screens or
 * heart dialogs, and dialog callbacks turn the user's choices into follow, unfollow and vote
 * requests.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import c.b.a.a.a.FandomHomeAdapter
import c.b.a.d.ActivityFandomHomeBinding
import c.b.a.h.FandomFeatures
import c.b.a.h.PrefHelper
import c.b.a.h.AnalyticsTracker
import c.b.a.h.AppRouter
import c.b.a.k.ArtistNameFormatter
import c.b.a.k.ScoreComparator
import c.b.a.k.ThenByNickNameComparator
import c.b.a.k.FandomHosts
import c.b.a.k.TimeUtils
import c.b.a.l.VoteResultDialog
import c.b.a.l.FandomAlertDialog
import c.b.a.l.GiveHeartDialog
import c.b.a.m.NewFeedLoaded
import c.b.a.m.ArtistViewModel
import c.b.a.m.CampaignViewModel
import c.b.a.m.NewFeedLoading
import c.b.a.m.NewFeedFailed

import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.VoteScoreModel
import com.seltelor.thaitv3android.model.fandomhome.ArtistSupporterListModel
import com.seltelor.thaitv3android.model.fandomhome.CampaignListModel
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel
import com.seltelor.thaitv3android.model.fandomhome.FandomHomeModel
import com.seltelor.thaitv3android.model.fandomhome.FollowedArtistModel
import com.seltelor.thaitv3android.model.fandomhome.NewFeedModel
import com.seltelor.thaitv3android.model.fandomhome.SupporterModel
import com.seltelor.thaitv3android.model.fandomhome.VoteCampaignListModel
import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel
import com.seltelor.thaitv3android.model.favoriteartist.SubscriptionModel
import com.seltelor.thaitv3android.model.membership.CampaignListParams
import com.seltelor.thaitv3android.model.membership.FollowedArtistParams
import com.seltelor.thaitv3android.model.membership.NewFeedParams
import com.seltelor.thaitv3android.model.membership.VoteArtistParams
import com.seltelor.thaitv3android.model.membership.VoteCampaignParams
import com.seltelor.thaitv3android.networking.ApiResponse
import com.seltelor.thaitv3android.networking.Status
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity
import com.seltelor.thaitv3android.view.activity.PackageActivity
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * Implements the three dialog listeners so the dialogs this activity opens can report button
 * choices back through the override methods further down.
 */
class FandomHomeActivity : BaseFandomActivity(), FandomAlertDialog.Listener, GiveHeartDialog.Listener, VoteResultDialog.Listener {

    companion object {
        /**
         * Request code passed to startActivityForResult when a campaign detail screen is opened.
         */
        private const val REQUEST_CODE = 5555
        /**
         * Tag given to the unfollow confirm dialog and matched in dialogOnSubmitBtnClick, so only
         * that dialog's submit sends an unfollow.
         */
        private const val TAG_UN_FOLLOWED = "tag_un_followed"
    }

    private lateinit var binding: ActivityFandomHomeBinding
    private lateinit var sPref: PrefHelper
    private lateinit var artistViewModel: ArtistViewModel
    private lateinit var campaignViewModel: CampaignViewModel
    private lateinit var fandomAdapter: FandomHomeAdapter

    /**
     * Prefix for artist image paths. It is set in onCreate before setUpRecyclerView runs, so the
     * adapter constructor gets the final value.
     */
    private var mediaEndPoint = ""
    /**
     * Set by onResume when artist data already exists, so the next followed-artist answer rebuilds
     * the followed section. It is cleared once that rebuild runs.
     */
    private var isResume = false
    /**
     * Together with isFetchNewFeed, lets the home and news feed requests run at most once per
     * activity instance, whichever of the logged-in or logged-out paths reaches them first.
     */
    private var isFetchHome = false
    private var isFetchNewFeed = false
    /**
     * Id of the artist picked for unfollow or heart giving. A value of 0 means none is picked, and
     * dialogOnSubmitBtnClick checks for it before unfollowing.
     */
    private var daraId = 0
    /**
     * Name parts of the artist pending unfollow, kept only to build the confirm dialog's text.
     */
    private var daraNickname = ""
    private var daraFullName = ""
    private var daraSurname = ""
    /**
     * Campaign picked through the lambda stored in the adapter's o. dialogOnConfirmHeart reads it
     * to build the vote, and consumeVoteCampaignResponse reads it for the refresh.
     */
    private var campaignId = 0
    /**
     * Heart count and slot index of the last vote, kept only to fill the analytics event once the
     * campaign vote answer arrives.
     */
    private var gaHeart = 0
    private var gaCampaignIndex = 0
    /**
     * True only when the subscription's actual status equals "active", ignoring case. It keeps its
     * previous value when an answer carries no subscription.
     */
    private var isActiveSubscription = false

    /**
     * Holds up to five male and five female ranked artists, built by setArtistRank and sent on for
     * a supporter request.
     */
    private var allStarList: ArrayList<FavoriteArtistModel>? = null
    /**
     * Null while logged out or before the followed answer arrives. getNewFeed and
     * setFollowedArtistProfile both treat null as having no followed artists.
     */
    private var followedModels: FollowedArtistModel? = null
    /**
     * Artist profiles from the artist list answer. Rank merging and the name lookups in
     * setFollowedArtistProfile read this with !!. That holds because every path to those calls
     * starts only after this field is assigned.
     */
    private var artistList: FavoriteArtistListModel? = null
    private var fandomHomeModel: FandomHomeModel? = null
    private var campaignListModel: CampaignListModel? = null
    /**
     * Set from the campaign vote answer. setCampaignWithSupporter attaches supporters to its data.
     */
    private var campaignModel: CampaignModel? = null

    /**
     * Kept so onResume can tell that the vote section has loaded once and should be refetched.
     */
    private var voteCampaignListModel: VoteCampaignListModel? = null

    /**
     * Ticks the campaign countdowns. setUpTimer creates it and clearTimer sets it back to null.
     */
    var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil.setContentView inflates the layout, sets it as the content view and
        // returns the binding through which every later view is reached.
        binding =
            DataBindingUtil.setContentView(this@FandomHomeActivity, R.layout.activity_fandom_home)
        sPref = PrefHelper(this@FandomHomeActivity)

        // fall back to the default media endpoint when none is stored
        mediaEndPoint =
            if (sPref.getMediaEndpoint() == null || sPref.getMediaEndpoint().equals("", true)) {
                FandomHosts.MEDIA_ENDPOINT
            } else {
                sPref.getMediaEndpoint()
            }

        // ViewModelProvider returns view models that outlive configuration changes, while the
        // observers below are registered again for each new activity instance.
        artistViewModel =
            ViewModelProvider(this).get(
                ArtistViewModel::class.java)
        // init is called on the artist view model before any observer or request; the campaign
        // view model gets no such call here.
        artistViewModel.init()

        campaignViewModel =
            ViewModelProvider(this).get(
                CampaignViewModel::class.java)

        // Every observer is bound to this activity's lifecycle and forwards the answer to its
        // consume method. The !! requires that the LiveData never posts null.
        artistViewModel.artistListResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeArtistListResponse(
                response!!)
        }

        artistViewModel.artistRankResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeArtistRankResponse(
                response!!)
        }

        artistViewModel.newFeedResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeNewFeedResponse(
                response!!)
        }

        artistViewModel.fandomHomeResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeFandomHomeResponse(
                response!!)
        }

        artistViewModel.followedResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeFollowedResponse(
                response!!)
        }

        artistViewModel.subscriptionResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeActiveSubscriptionResponse(
                response!!)
        }

        campaignViewModel.campaignResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeCampaignResponse(
                response!!)
        }

        campaignViewModel.topGiversResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeTopGiversResponse(
                response!!)
        }

        campaignViewModel.voteResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeVoteCampaignResponse(
                response!!)
        }

        campaignViewModel.supporterResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeSupporterResponse(
                response!!)
        }

        artistViewModel.voteScoreResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeVoteArtistScore(
                response!!)
        }

        campaignViewModel.artistSupporterResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeArtistSupporterResponse(
                response!!)
        }

        campaignViewModel.voteListResult.observe(
            this
        ) { response: ApiResponse? ->
            consumeVoteListResponse(
                response!!)
        }

        // The requests start only after every observer is registered. setUpRecyclerView runs
        // before fetchArtists because each consume method uses the lateinit fandomAdapter.
        artistViewModel.checkSubscription()
        setUpRecyclerView()
        // Starts the load chain: its answer leads to the rank, followed, news feed and home
        // requests.
        artistViewModel.fetchArtists()

        initHeader(this@FandomHomeActivity.binding.toolbarLayout, 0, R.string.sub_menu_fandom_home)
        // checkAppLinks may start another screen and finish this one after the requests above have
        // already been sent.
        checkAppLinks()
        setFloatingButton("fandom")
    }

    /**
     * Records whether the subscription is active. A non-success answer, missing data or a missing
     * subscription leaves the previous value. A null actual status compares as false through
     * Kotlin's nullable String.equals.
     */
    private fun consumeActiveSubscriptionResponse(response: ApiResponse?) {
        if (response!!.status == Status.SUCCESS) {
            if (response.data != null) {
                val result = response.data as SubscriptionModel
                if (result.getSubscription() != null) {
                    isActiveSubscription = result.getSubscription()?.getActualStatus()
                        .equals("active", true)
                }
            }
        }
    }

    /**
     * Stores the artist list, asks for ranks and then branches on login. Logged-in users wait for
     * the followed answer before the feed and home requests; logged-out users start both at once.
     * A repeated answer asks for ranks again, but the two flags keep the feed and home requests
     * from being sent twice.
     */
    private fun consumeArtistListResponse(response: ApiResponse?) {
        if (response!!.status == Status.SUCCESS) {
            if (response.data != null) {
                artistList = response.data as FavoriteArtistListModel
                // The rank request comes after artistList is assigned, because
                // consumeArtistRankResponse merges ranks into it with !!.
                artistViewModel.fetchArtistRank(null)
                if (sPref.isLoggedIn()) {
                    artistViewModel.fetchFollowed()
                } else {
                    if (!isFetchNewFeed) {
                        isFetchNewFeed = true
                        // followedModels is null on this path, so the feed request carries an
                        // empty id list.
                        getNewFeed(followedModels)
                    }
                    if (!isFetchHome) {
                        isFetchHome = true
                        artistViewModel.fetchFandomHome()
                    }
                }
            }
        }
    }

    /**
     * Merges the global ranks into the stored artist list through ArtistRankHelper and then
     * rebuilds the ranked list. Answers without global rank data are ignored.
     */
    private fun consumeArtistRankResponse(response: ApiResponse?) {
        if (response!!.status == Status.SUCCESS) {
            if (response.data != null) {
                val result = response.data as ArtistListRankModel

                if (result.getArtist_global_rank() != null) {
                    val rankHelper =
                        c.b.a.k.ArtistRankHelper(this@FandomHomeActivity)
                    rankHelper.mergeRanks(artistList!!, result)
                    setArtistRank()
                }
            }
        }
    }

    private fun consumeNewFeedResponse(response: ApiResponse?) {
        if (response!!.status == Status.SUCCESS) {
            if (response.data != null) {
                val newFeedModel = response.data as NewFeedModel
                // The feed model goes to the adapter's d with 7. LOADING and ERROR answers change
                // nothing here.
                fandomAdapter.d(newFeedModel, 7)
            }
        }
    }

    /**
     * Stores the home model and passes it to the adapter's d with 0, 4 and 8. It also passes a
     * two-item list of ad unit ids with 1.
     */
    private fun consumeFandomHomeResponse(response: ApiResponse?) {
        if (response!!.status == Status.SUCCESS) {
            if (response.data != null) {
                fandomHomeModel = response.data as FandomHomeModel
                fandomAdapter.d(fandomHomeModel!!, 0)

                val listTemp = ArrayList<String>()

                // A missing result or ad unit becomes an empty string, so the list always holds
                // exactly two entries, in the order of the two getters.
                listTemp.add(fandomHomeModel!!.getResult()?.getAdsUnitLeaderboardApp() ?: "")
                listTemp.add(fandomHomeModel!!.getResult()?.getAdsUnitLeaderboardAppHuawei() ?: "")

                fandomAdapter.d(listTemp, 1)
                fandomAdapter.d(fandomHomeModel!!, 4)
                fandomAdapter.d(fandomHomeModel!!, 8)

                // The followed section is rebuilt last, once the home model holding the
                // recommended artists has been stored.
                setFollowedArtistProfile()
            }
        }
    }

    /**
     * Logged-in half of the load chain. The first successful answer starts the one-time feed
     * request (with the followed ids) and the home request. Both success and error hide the
     * progress bar, but an error starts neither request, so they wait for a later success, such as
     * the one asked for by onResume.
     */
    private fun consumeFollowedResponse(response: ApiResponse?) {
        when (response!!.status) {
            Status.SUCCESS -> {
                binding.progressBar.setVisibility(View.GONE)
                if (response.data != null) {
                    followedModels = response.data as FollowedArtistModel

                    if (!isFetchNewFeed) {
                        isFetchNewFeed = true
                        getNewFeed(followedModels)
                    }

                    if (!isFetchHome) {
                        isFetchHome = true
                        artistViewModel.fetchFandomHome()
                    }

                    // On the first load isResume is normally false; in that case the home answer
                    // calls setFollowedArtistProfile instead.
                    if (isResume) {
                        isResume = false
                        setFollowedArtistProfile()
                    }
                }
            }
            Status.ERROR -> {
                binding.progressBar.setVisibility(View.GONE)
            }
            else -> {
                // no case for Status.LOADING
            }
        }
    }

    /**
     * Keeps the campaign list and asks for supporters of its items with 4. setUpCampaignList later
     * writes prepared items back into this model and reads it with !!.
     */
    private fun consumeCampaignResponse(response: ApiResponse) {
        if (response.status == Status.SUCCESS) {
            if (response.data != null) {
                campaignListModel = response.data as CampaignListModel

                val data = campaignListModel!!.getData()
                if (data != null) {
                    val list = data.getItems()
                    if (list != null) {
                        campaignViewModel.fetchSupporters(list, 4)
                    }
                }
            }
        }
    }

    private fun consumeTopGiversResponse(response: ApiResponse?) {
        if (response?.status == Status.SUCCESS) {
            if (response.data != null) {
                // Unchecked cast: the answer data is taken to be a list of campaign items, which
                // setUpCampaignList prepares for display.
                @Suppress("UNCHECKED_CAST") val list: java.util.ArrayList<CampaignModel.CampaignItem> =
                    response.data as ArrayList<CampaignModel.CampaignItem>
                setUpCampaignList(list)
            }
        }
    }

    /**
     * Passes supporter items on only when the model, its data and its items are all present.
     */
    private fun consumeSupporterResponse(response: ApiResponse?) {
        if (response?.status == Status.SUCCESS) {
            if (response.data != null) {
                val supporterModel = response.data as SupporterModel
                val data = supporterModel.getData()
                if (data != null) {
                    val supporterList = data.getItems()
                    if (supporterList != null) {
                        setCampaignWithSupporter(supporterList)
                    }
                }
            }
        }
    }

    /**
     * Handles the answer to a campaign heart vote. LOADING shows the progress bar and returns
     * without a dialog. A success with campaign data logs the heart event, shows the success
     * dialog and refreshes the campaign.
     */
    private fun consumeVoteCampaignResponse(response: ApiResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                binding.progressBar.setVisibility(View.GONE)
                response.data ?: return
                campaignModel = response.data as CampaignModel
                // A vote answer without data falls through to the "fail" dialog below.
                if (campaignModel?.getData() != null) {
                    // Example of the event values: a 100-heart vote from slot 2 is logged as
                    // "x100" and "slot 2", together with the campaign's content title.
                    AnalyticsTracker(this, this)
                        .trackHeart(
                            "give_heart",
                            "heart_redemption",
                            "x$gaHeart",
                            campaignModel?.getData()?.getContentTitle().toString(),
                            "fandom_mission_fanpossible",
                            "slot $gaCampaignIndex"
                        )
                    showVoteResponse("success")

                    // reload the campaign's supporters
                    campaignViewModel.refreshCampaign(campaignId, 4)
                    return
                }
            }
            Status.LOADING -> {
                binding.progressBar.setVisibility(View.VISIBLE)
                return
            }
            else -> {
                binding.progressBar.setVisibility(View.GONE)
            }
        }
        // Reached for error statuses, and for a success whose answer has no data.
        showVoteResponse("fail")
    }

    /**
     * Handles the answer to an artist heart vote. LOADING shows the bar and returns. A success
     * with a result shows the heart success dialog and asks for ranks again, so the new scores
     * reach the ranked sections. Every other outcome shows the heart failure dialog.
     */
    private fun consumeVoteArtistScore(response: ApiResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                binding.progressBar.hide()
                if (response.data != null) {
                    val result = response.data as VoteScoreModel
                    if (result.getResult() != null) {
                        showVoteResponse("voteHeartSuccess")
                        artistViewModel.fetchArtistRank(null)
                        return
                    }
                }
            }

            Status.LOADING -> {
                binding.progressBar.show()
                return
            }

            else -> {
                binding.progressBar.hide()
            }
        }
        showVoteResponse("voteHeartFail")
    }

    /**
     * Sorts the artists with ScoreComparator, breaking ties by nickname, and marks the first one
     * checked. The full list goes to the adapter's f with 0, the "M" subset with 1 and the "F"
     * subset with 2. Gender matching ignores case, and an artist with any other gender value
     * appears only in the full list.
     */
    private fun consumeArtistSupporterResponse(response: ApiResponse) {
        if (response.status == Status.SUCCESS) {
            if (response.data != null) {
                val result = response.data as ArtistSupporterListModel
                val sortedArtist = result.getArtisList().sortedWith(ThenByNickNameComparator(ScoreComparator()))
                val artistArr: ArrayList<FavoriteArtistModel> = ArrayList(sortedArtist)
                artistArr[0].setCheck(true)
                fandomAdapter.f(0, artistArr)
                val men = artistArr.filter { it.gender.equals("M",
                    ignoreCase = true
                ) }
                fandomAdapter.f(1, men)
                val women = artistArr.filter { it.gender.equals("F",
                    ignoreCase = true
                ) }
                fandomAdapter.f(2, women)
            }
        }
    }

    /**
     * Stores the vote campaigns, sets the adapter's O to false and writes the model at index 5
     * through the adapter's d. notifyItemChanged(5) then redraws only that row. An ERROR hides the
     * section, and LOADING changes nothing.
     */
    private fun consumeVoteListResponse(response: ApiResponse) {
        if (response.status == Status.SUCCESS) {
            if (response.data != null) {
                voteCampaignListModel = response.data as VoteCampaignListModel
                fandomAdapter.O = false
                fandomAdapter.d.set(5, voteCampaignListModel)
                fandomAdapter.notifyItemChanged(5)
            }
        } else if (response.status == Status.ERROR) {
            hideVotesCampaignSection()
        }
    }

    /**
     * Collects the followed dara ids, giving an empty list when followedModels or its follower
     * list is null. It then calls the feed endpoint directly, doing the network work on the io
     * scheduler and observing on Android's main thread. The loading, loaded and failed handlers
     * each get the view model, and the subscription is added to its disposable container.
     */
    private fun getNewFeed(followedModels: FollowedArtistModel?) {
        val listFollowedArtistId = ArrayList<Int>()
        followedModels?.getArtist_follower()?.forEach { artistFollower ->
            listFollowedArtistId.add(artistFollower.getDara_id())
        }
        val followedParams = NewFeedParams(listFollowedArtistId)
        artistViewModel.disposable.add(
            artistViewModel.service.getSearchAPI().fandomNewFeed(followedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(NewFeedLoading(artistViewModel))
                .subscribe(NewFeedLoaded(artistViewModel), NewFeedFailed(artistViewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    /**
     * Collects every profile with a score above zero regardless of gender and sorts them by
     * ScoreComparator with nickname ties. It then keeps the first five "M" and the first five "F"
     * entries, so allStarList holds at most ten. Example: seven men and three women with positive
     * scores give five men plus three women. With no positive scores, no supporter request is
     * made.
     */
    private fun setArtistRank() {
        // allStarList is replaced on every call, so each rank answer rebuilds the list instead of
        // adding to it.
        allStarList = ArrayList()
        val artistRankMale = ArrayList<FavoriteArtistModel>()
        artistList?.getArtistProfileList()?.forEach { artist ->
            if (artist.getScore() > 0) {
                artistRankMale.add(artist)
            }
        }
        if (artistRankMale.size > 0) {
            val sortArtistRank = artistRankMale.sortedWith(ThenByNickNameComparator(ScoreComparator()))

            val men = sortArtistRank.filter { it.gender.equals("M",
                ignoreCase = true
            ) }
            for (i in men.indices) {
                val men1 = men[i]
                if (i < 5) allStarList?.add(men1)
            }

            val women = sortArtistRank.filter { it.gender.equals("F",
                ignoreCase = true
            ) }
            for (i in women.indices) {
                val womenModel = women[i]
                if (i < 5) allStarList?.add(womenModel)
            }

            fetchSupporters(allStarList as ArrayList<FavoriteArtistModel>)
        }
    }

    private fun fetchSupporters(list: ArrayList<FavoriteArtistModel>) {
        campaignViewModel.fetchArtistSupporters(list, "")
    }

    private fun setCampaignWithSupporter(list: java.util.ArrayList<SupporterModel.SupportItem>) {
        campaignModel?.getData()?.setSupporters(list)
        val item = campaignModel?.getData()!!
        fandomAdapter.I?.c(item)
    }

    /**
     * Builds the followed-artist section. Followed artists come first, sorted with the largest
     * follow_at first and marked followed with view type 1, followed by recommended artists that
     * are not already followed. Names and images are then copied from the matching artistList
     * profiles, and the list goes to the adapter's d with 6.
     */
    private fun setFollowedArtistProfile() {
        val listDara = ArrayList<FollowedArtistModel.Item>()
        val listDara_ = ArrayList<Int>()

        // listDara_ starts with the recommended ids; those that are also followed are removed
        // further down with removeAll.
        fandomHomeModel?.getResult()?.getRecommended_artist()?.forEach { artistRecommend ->
            listDara_.add(artistRecommend.getDara_id())
        }

        val listFollower = ArrayList<Int>()

        val artistFollower = followedModels?.getArtist_follower()
        if (artistFollower != null) {
            // sortWith sorts the follower list held by followedModels in place, so the new order
            // stays in that model.
            artistFollower.sortWith(compareBy<FollowedArtistModel.Item> { it.follow_at }.reversed())
            for (i in artistFollower.indices) {
                val artist = artistFollower[i]
                artist.setFollowed(true)
                artist.setViewType(1)
                listFollower.add(artist.getDara_id())
            }

            listDara.addAll(artistFollower)
            listDara_.removeAll(listFollower)

            // pad with recommended artists up to 24, or up to a full row of three once past 24
            for (i in listDara_.indices) {
                // Example: with 20 followed artists, four recommended ones are added and the loop
                // breaks at 24. With 25 followed, two are added to reach 27; since 27 % 3 == 0,
                // the remaining ids are skipped without breaking.
                if (listDara.size < 24) {
                    listDara.add(FollowedArtistModel.Item(listDara_[i]))
                } else if (listDara.size > 24) {
                    if (listDara.size % 3 != 0) {
                        listDara.add(FollowedArtistModel.Item(listDara_[i]))
                    }
                } else {
                    break
                }
            }
        } else {
            // With no followed list, as when logged out, only the first 24 recommended ids are
            // used.
            for (i in listDara_.indices) {
                if (i < 24) {
                    listDara.add(FollowedArtistModel.Item(listDara_[i]))
                }
            }
        }

        // Each entry is matched by dara id with a linear search over the profile list.
        val artists = artistList!!
        listDara.forEach { followArtist ->
            val singerInfo =
                artists.getArtistProfileList()?.find { it.getDara_id() == followArtist.getDara_id() }
            if (singerInfo != null) {
                followArtist.setNick_name(singerInfo.getNick_name())
                followArtist.setNick_name_en(singerInfo.getNick_name_en())
                followArtist.setFull_name(singerInfo.getFull_name())
                followArtist.setFull_name_en(singerInfo.getFull_name_en())
                followArtist.setFull_surname(singerInfo.getFull_surname())
                followArtist.setFull_surname_en(singerInfo.getFull_surname_en())
                followArtist.setImage_height(singerInfo.getImage_height())
                followArtist.setImage_medium(singerInfo.getImage_medium())
            }
        }

        // Every entry with an empty nickname (an artist that failed to match a profile) is removed.
        listDara.removeAll { it.getNick_name().isEmpty() }
        fandomAdapter.d(listDara, 6)
    }

    /**
     * Creates the adapter, calls its a once for each index 0 to 8, starts the campaign and vote
     * requests, and stores the click lambdas. It must run before any consume method, since all of
     * them use fandomAdapter.
     */
    private fun setUpRecyclerView() {
        fandomAdapter = FandomHomeAdapter(this, this@FandomHomeActivity, mediaEndPoint)
        val layoutManager = LinearLayoutManager(this@FandomHomeActivity,
            LinearLayoutManager.VERTICAL,
            false)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = fandomAdapter
        binding.recyclerView.setHasFixedSize(true)

        for (i in 0..8) {
            // one placeholder per section
            fandomAdapter.a("", i)
        }

        // The campaign and vote requests start here rather than in the artist chain, so those
        // sections load independently of the artist data.
        fetchCampaignList()
        fetchVotesSection()

        // Logs the hero banner click, then routes by content type. Types 1 to 3 take the id from
        // the text after the last "/" of the permalink: for example, "x/y/42" gives 42 as an Int
        // for types 1 and 2, and the string "42" for type 3. Any other type opens the banner's
        // link through AppRouter.
        fandomAdapter.e = { banner, index ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity)
                .trackClick("fandom_hero_banner",
                    "slot $index",
                    "",
                    banner.getTitle(),
                    "",
                    banner.getPermalink(),
                    "",
                    "")

            when (banner.getContent_type()) {
                1 -> {
                    val permalink = banner.getPermalink()
                    val id = permalink.substring(permalink.lastIndexOf("/") + 1)
                    val bundle = Bundle()
                    bundle.putInt("rerun_id", id.toInt())
                    val intent = Intent(this@FandomHomeActivity, PlayerViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                2 -> {
                    val permalink = banner.getPermalink()
                    val id = permalink.substring(permalink.lastIndexOf("/") + 1)
                    val intent =
                        Intent(this@FandomHomeActivity, ArtistProfileActivity::class.java)
                    intent.putExtra("tag_artist_id", id.toInt())
                    startActivity(intent)
                }

                3 -> {
                    val permalink = banner.getPermalink()
                    val id = permalink.substring(permalink.lastIndexOf("/") + 1)
                    val bundle = Bundle()
                    bundle.putString("permalink", id)
                    val intent = Intent(this@FandomHomeActivity, LiveConcertActivity::class.java)
                    intent.putExtras(bundle)
                    // Of the banner routes, only the concert screen is started with
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                else -> {
                    AppRouter.getInstance().openUrl(this@FandomHomeActivity,
                        banner.getLink_url())
                }
            }
        }

        // Logs the click, opens FandomActivity on tab index 0 and finishes this screen, so back
        // does not return here.
        fandomAdapter.f_2 = {
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_star_of_month",
                "View All Ranking",
                "",
                "",
                "",
                "fandom/ranking",
                "",
                "")
            val intent = Intent(this@FandomHomeActivity, FandomActivity::class.java)
            intent.putExtra("arg_tab_select_index", 0)
            startActivity(intent)
            finish()
        }

        // Logs the star-of-month click and opens the heart dialog for that artist with choices 10,
        // 50, 100 and 500. Because the dialog gets the artist's id, dialogOnConfirmHeart sends an
        // artist vote unless that id is 0. The image path is mediaEndPoint followed by
        // getImage_height().
        fandomAdapter.h_4 = { artist, typeDetail, slot ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity)
                .trackClick("fandom_star_of_month",
                    typeDetail,
                    "",
                    slot,
                    "",
                    "artists/${artist.getDara_id()}",
                    "",
                    "")
            val heartList = intArrayOf(10, 50, 100, 500)
            val name =
                ArtistNameFormatter().format(artist.getNick_name(), artist.getFull_name(), artist.getFull_surname(), true, false)

            showGiveHeartDialog(artist.getDara_id(),
                heartList,
                name,
                mediaEndPoint + artist.getImage_height())
        }

        // Opens the top heart givers of the given artist id on tab 0, keeping this screen
        // underneath.
        fandomAdapter.g = { dara_id ->
            val intent = Intent(this@FandomHomeActivity, ArtistTopHeartGiverActivity::class.java)
            intent.putExtra("arg_artist_id", dara_id)
            intent.putExtra("arg_tab_selector", 0)
            startActivity(intent)
        }

        // Logs "Actors" when the argument is "M" and "Actresses" for any other value, then opens
        // the artist list and finishes this screen.
        fandomAdapter.i = {
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick(
                "fandom_star_of_month",
                if (it == "M") "Actors" else "Actresses",
                "",
                "Vote Now",
                "",
                "artists",
                "",
                "")
            val intent = Intent(this, FandomArtistListActivity::class.java)

            startActivity(intent)
            finish()
        }

        // The lambdas stored in j, k, u and w each open their list screen and finish this one.
        fandomAdapter.j = {
            val intent = Intent(this@FandomHomeActivity, CampaignListActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Logs the top givers click. "heart" campaigns open TopSupportersActivity; every other
        // type opens TopHeartGiverUserActivity, which also receives the campaign code as
        // CAMPAIGN_TERM.
        fandomAdapter.n_3 =
            { campaignId, campaignTitle, campaignType, campaignCode, campaignIndex ->
                AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_mission_fanpossible",
                    "slot $campaignIndex",
                    "",
                    "Top Heart Givers",
                    campaignTitle,
                    "campaign/$campaignId/supporters",
                    "",
                    "")
                if (campaignType == "heart") {
                    val intent = Intent(this@FandomHomeActivity, TopSupportersActivity::class.java)
                    intent.putExtra("CAMPAIGN_ID", campaignId)
                    intent.putExtra("CAMPAIGN_NAME", campaignTitle)
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@FandomHomeActivity, TopHeartGiverUserActivity::class.java)
                    intent.putExtra("CAMPAIGN_ID", campaignId)
                    intent.putExtra("CAMPAIGN_NAME", campaignTitle)
                    intent.putExtra("CAMPAIGN_TERM", campaignCode)
                    startActivity(intent)
                }
            }

        // Saves the campaign id and slot for the vote and its analytics. It then opens the heart
        // dialog with choices 50, 100, 500 and 1000 and a null id, which makes
        // dialogOnConfirmHeart send a campaign vote.
        fandomAdapter.o = { tagId, index ->
            campaignId = tagId
            gaCampaignIndex = index
            val list = intArrayOf(50, 100, 500, 1000)
            showGiveHeartDialog(null, list, null, null)
        }

        // Logs the information click and opens the campaign detail with startActivityForResult and
        // REQUEST_CODE.
        fandomAdapter.p = { campaignId, campaignType, campaignTitle, campaignIndex ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_mission_fanpossible",
                "slot $campaignIndex",
                "",
                "Information",
                campaignTitle,
                "campaign/$campaignId",
                "",
                "")
            val intent = Intent(this@FandomHomeActivity, CampaignDetailActivity::class.java)
            intent.putExtra("CAMPAIGN_DETAIL_TAG_ID", campaignId)
            intent.putExtra("CAMPAIGN_DETAIL_TAG_TYPE", campaignType)
            startActivityForResult(intent, REQUEST_CODE)
        }

        fandomAdapter.k = {
            val intent = Intent(this@FandomHomeActivity, EventListActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Event type 1 logs the permalink and opens the concert screen with the permalink's last
        // segment. Other types log the link URL instead; they open FandomLandingActivity when the
        // permalink contains "themoment", and otherwise open the link through AppRouter.
        fandomAdapter.q = { event, index ->
            val startTime = AnalyticsTracker.formatDate(event.getEvent_start_datetime())
            val endTime = AnalyticsTracker.formatDate(event.getEvent_end_datetime())
            val permalinkEvent = event.getPermalink()
            val titleEvent = permalinkEvent.substring(permalinkEvent.lastIndexOf("/") + 1)
            if (event.getEvent_type() == 1) {
                AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_upcoming_events",
                    "slot $index",
                    "",
                    event.getTitle(),
                    "",
                    event.getPermalink(),
                    startTime,
                    endTime)
                val intent = Intent(this@FandomHomeActivity, LiveConcertActivity::class.java)
                intent.putExtra("permalink", titleEvent)
                startActivity(intent)
            } else {
                AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_upcoming_events",
                    "slot $index",
                    "",
                    event.getTitle(),
                    "",
                    event.getLink_url(),
                    startTime,
                    endTime)

                if (event.getPermalink().contains("themoment")) {
                    val intent =
                        Intent(this@FandomHomeActivity, FandomLandingActivity::class.java)
                    intent.putExtra("themoment", titleEvent)
                    startActivity(intent)
                } else {
                    AppRouter.getInstance().openUrl(this@FandomHomeActivity,
                        event.getLink_url())
                }
            }
        }

        // The lambdas in l and m both open the player with the item's rerun id; they differ only
        // in the analytics labels and path they log.
        fandomAdapter.l = { data, index ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_news_feed",
                "slot $index",
                data.getProgram_id().toString(),
                data.getProgram_title(),
                data.getProgram_title(),
                "${data.getCategory_permalink()}/${data.getProgram_id()}",
                "",
                "")

            val id = data.getRerun_id()
            val bundle = Bundle()
            bundle.putInt("rerun_id", id)
            val intent = Intent(this@FandomHomeActivity, PlayerViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        fandomAdapter.m = { data, index ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_recommended_video",
                "slot $index",
                data.getProgram_id().toString(),
                data.getProgram_title(),
                data.getTitle(),
                "v/${data.getRerun_id()}",
                "",
                "")
            val id = data.getRerun_id()
            val bundle = Bundle()
            bundle.putInt("rerun_id", id)
            val intent = Intent(this@FandomHomeActivity, PlayerViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        fandomAdapter.u = {
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick("fandom_followed_artist",
                "",
                "",
                "View All Artist",
                "",
                "artists",
                "",
                "")
            val intent = Intent(this@FandomHomeActivity, FandomArtistListActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Logged as a followed artist when the view type is 1, as set in setFollowedArtistProfile,
        // and as a recommended artist otherwise; the profile screen opens either way.
        fandomAdapter.r = { artistFav ->
            AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackClick(if (artistFav.getViewType() == 1) "fandom_followed_artist"
            else "fandom_recommended_artist",
                "",
                "",
                "${artistFav.getNick_name()} ${artistFav.getFull_name()}",
                "",
                "artists/${artistFav.getDara_id()}",
                "",
                "")
            startArtistProfilePage(artistFav.getDara_id())
        }

        // For a followed artist, keeps its id and name parts and asks for confirmation; the
        // unfollow itself happens in dialogOnSubmitBtnClick. For an artist not yet followed, logs
        // the follow and requests it at once.
        fandomAdapter.s = { artistFaV, isFollowed ->
            if (isFollowed) {
                daraId = artistFaV.getDara_id()
                daraNickname = artistFaV.getNick_name()
                daraFullName = artistFaV.getFull_name()
                daraSurname = artistFaV.getFull_surname()
                showConfirmDialog()
            } else {
                AnalyticsTracker(this@FandomHomeActivity, this@FandomHomeActivity).trackHeart("follow_artist",
                    "follow_artist",
                    "${artistFaV.getNick_name()} ${artistFaV.getFull_name()}",
                    "Recommended Artist",
                    "fandom_recommended_artist",
                    "")
                requestFollowedArtist(artistFaV.getDara_id())
            }
        }

        // Writes the artist id into daraId, the same field the unfollow path reads, then opens the
        // heart dialog with the same choices as the h_4 lambda but without logging.
        fandomAdapter.t = { data ->
            daraId = data.getDara_id()
            val list = intArrayOf(10, 50, 100, 500)
            val name =
                ArtistNameFormatter().format(data.getNick_name(), data.getFull_name(), data.getFull_surname(), true, false)
            showGiveHeartDialog(data.getDara_id(), list, name, mediaEndPoint + data.getImage_height())
        }

        fandomAdapter.w = {
            val intent =
                Intent(this@FandomHomeActivity, VoteCampaignListActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Opens the vote campaign detail for the id passed in, keeping this screen underneath.
        fandomAdapter.v = {
            val intent =
                Intent(this@FandomHomeActivity, VoteCampaignDetailActivity::class.java)
            intent.putExtra("ARG_VOTE_CAMPAIGN_ID", it)
            startActivity(intent)
        }
    }

    /**
     * Called from setUpRecyclerView and again from onResume once campaign data has loaded.
     */
    private fun fetchCampaignList() {
        val campaignParams =
            CampaignListParams(0, 5)
        campaignViewModel.fetchCampaigns(campaignParams)
    }

    /**
     * Called only after FandomFeatures reports votes as on, and from onResume once vote items have
     * loaded.
     */
    private fun fetchVotesCampaign() {
        val votesParams =
            CampaignListParams(0, 6)
        campaignViewModel.fetchVoteCampaigns(votesParams)
    }

    /**
     * Fills each campaign's countdown fields from TimeUtils.getRemainingTime, reading day, hour,
     * minute and second from indices 0 to 3. Inactive campaigns get "00" in all four. Active
     * campaigns with displayGoal use the first goal not yet passed; if every goal has passed, they
     * keep "00". Active campaigns without displayGoal use the last goal's end date.
     */
    private fun setUpCampaignList(list: java.util.ArrayList<CampaignModel.CampaignItem>) {
        list.forEach { campaign ->
            if (campaign.getStatus() == "active") {
                if (campaign.getDisplayGoal()) {
                    for (goal in campaign.getCampaignGoals()) {
                        if (!goal.getPassed()) {
                            val dateTimeRemaining = TimeUtils.getRemainingTime(goal.getEndDate())
                            campaign.setDayRemaining(dateTimeRemaining[0])
                            campaign.setHrsRemaining(dateTimeRemaining[1])
                            campaign.setMinsRemaining(dateTimeRemaining[2])
                            campaign.setSecsRemaining(dateTimeRemaining[3])
                            break
                        } else {
                            campaign.setDayRemaining("00")
                            campaign.setHrsRemaining("00")
                            campaign.setMinsRemaining("00")
                            campaign.setSecsRemaining("00")
                        }
                    }
                } else {
                    val lastIndex = campaign.getCampaignGoals().size - 1
                    val dateTimeRemaining =
                        TimeUtils.getRemainingTime(campaign.getCampaignGoals()[lastIndex].getEndDate())
                    campaign.setDayRemaining(dateTimeRemaining[0])
                    campaign.setHrsRemaining(dateTimeRemaining[1])
                    campaign.setMinsRemaining(dateTimeRemaining[2])
                    campaign.setSecsRemaining(dateTimeRemaining[3])
                }
            } else {
                campaign.setDayRemaining("00")
                campaign.setHrsRemaining("00")
                campaign.setMinsRemaining("00")
                campaign.setSecsRemaining("00")
            }
        }
        // Writes the prepared items back into campaignListModel before passing it with 3 and
        // starting the timer that ticks these countdowns.
        campaignListModel?.getData()?.setItems(list)

        // campaignListModel must be set. This is reached through the campaign list response, which
        // calls campaignViewModel.fetchSupporters(list, 4).
        fandomAdapter.d(campaignListModel!!, 3)
        setUpTimer()
    }

    /**
     * Asks FandomFeatures whether votes are on. A failure, or votes being off, hides the vote
     * section; otherwise the vote campaigns are requested. The events flag is not used here.
     */
    private fun fetchVotesSection() {
        FandomFeatures.getInstance().fetch(object : FandomFeatures.Listener {
            override fun onFailed(errorMessage: String?) {
                hideVotesCampaignSection()
            }

            override fun onSuccess(isVotesOn: Boolean, isEventOn: Boolean) {
                if (isVotesOn) {
                    fetchVotesCampaign()
                } else {
                    hideVotesCampaignSection()
                }
            }
        })
    }

    /**
     * Sets the adapter's O to true, puts an empty string at index 5 through d and redraws row 5.
     * consumeVoteListResponse sets O back to false.
     */
    private fun hideVotesCampaignSection() {
        fandomAdapter.O = true
        fandomAdapter.d.set(5, String())
        fandomAdapter.notifyItemChanged(5)
    }

    /**
     * Acts only on tags containing "package": logged-in users open PackageActivity, and others are
     * sent to the packages page under FandomHosts.WEB_URL.
     */
    override fun dialogOnConfirmBtnClick(tag: String) {
        if (tag.contains("package")) {
            if (sPref.isLoggedIn()) {
                val intent = Intent(this, PackageActivity::class.java)
                startActivity(intent)
            } else {
                AppRouter.getInstance().navigate(
                    this,
                    "${FandomHosts.WEB_URL}packages"
                )
            }
        }
    }

    /**
     * After confirmation, sends the unfollow for daraId and calls the adapter's K with false. Any
     * other tag is ignored.
     */
    override fun dialogOnSubmitBtnClick(tag: String?) {
        when (tag) {
            TAG_UN_FOLLOWED -> {
                if (daraId != 0) {
                    val unFollowParams =
                        FollowedArtistParams(daraId)
                    artistViewModel.unfollow(unFollowParams)
                    fandomAdapter.K?.a(daraId, false)
                }
            }
        }
    }

    override fun dialogOnCancelBtnClick() {}

    private fun showConfirmDialog() {
        val name = ArtistNameFormatter().format(daraNickname, daraFullName, daraSurname, false, false)
        FandomAlertDialog(this, this).showConfirm(getString(R.string.alert_confirm_unfollowed_artist_title),
            getString(R.string.alert_confirm_unfollowed_artist, name),
            getString(R.string.action_yes),
            getString(R.string.action_no),
            TAG_UN_FOLLOWED)
    }

    /**
     * Logged-in users get the follow request at once, and the adapter's K is called with true
     * without waiting for the answer. Other users see the login alert and no request is sent. The
     * progress bar is hidden in both cases.
     */
    private fun requestFollowedArtist(artistFollowId: Int) {
        binding.progressBar.setVisibility(View.GONE)
        val followParams =
            FollowedArtistParams(artistFollowId)
        if (sPref.isLoggedIn()) {
            artistViewModel.follow(followParams)
            fandomAdapter.K?.a(artistFollowId, true)
        } else {
            showLogin()
        }
    }

    /**
     * "package" and "success" match ignoring case, while "voteHeartSuccess" and "voteHeartFail"
     * must match exactly. Any other type, "fail" included, shows the generic failure dialog.
     */
    private fun showVoteResponse(type: String) {
        val dialog = VoteResultDialog(this, this)
        if (type.equals("package", ignoreCase = true)) {
            dialog.showPackage("package")
        } else if (type.equals("success", ignoreCase = true)) {
            dialog.showSuccess(getString(R.string.thank_you),
                getString(R.string.vote_campaign_success_description),
                "campaign")
        } else if (type == "voteHeartSuccess") {
            dialog.showVoteHeartSuccess()
        } else if (type == "voteHeartFail") {
            dialog.showVoteHeartFailure()
        } else {
            dialog.showFailure(getString(R.string.vote_heart_failed),
                getString(R.string.please_give_heart_again))
        }
    }

    private fun showLogin() {
        // The login prompt's listener leaves all three callbacks empty, so its buttons cause no
        // action in this activity.
        val dialog = FandomAlertDialog(this, object : FandomAlertDialog.Listener {
            override fun dialogOnConfirmBtnClick(tag: String) {

            }

            override fun dialogOnSubmitBtnClick(tag: String?) {
            }

            override fun dialogOnCancelBtnClick() {

            }
        })

        dialog.showAlert(getString(R.string.sorry),
            getString(R.string.please_login),
            getString(R.string.ok_th),
            "login")
    }

    private fun showGiveHeartDialog(id: Int?, cost: IntArray, name: String?, profile: String?) {
        GiveHeartDialog.newInstance(id, cost, name, profile).show(supportFragmentManager, "GiveHeartDialog")
    }

    private fun startArtistProfilePage(artistId: Int) {
        val intent = Intent(this, ArtistProfileActivity::class.java)
        intent.putExtra("tag_artist_id", artistId)
        startActivity(intent)
    }

    /**
     * Stores the heart count for analytics. For logged-in users, a null or 0 id sends a campaign
     * vote with campaignId, and any other id sends an artist vote. Example: choosing 100 in the
     * campaign dialog sends VoteCampaignParams(campaignId, 100). Logged-out users see the login
     * alert instead.
     */
    override fun dialogOnConfirmHeart(gaHeart: Int, id: Int?) {
        this.gaHeart = gaHeart
        if (sPref.isLoggedIn()) {
            when (id) {
                null -> {
                    val params =
                        VoteCampaignParams(campaignId, gaHeart)
                    campaignViewModel.voteCampaign(params)
                }
                0 -> {
                    val params =
                        VoteCampaignParams(campaignId, gaHeart)
                    campaignViewModel.voteCampaign(params)
                }
                else -> {
                    val params =
                        VoteArtistParams(id, gaHeart)
                    artistViewModel.voteArtist(params)
                }
            }
        } else {
            showLogin()
        }
    }

    /**
     * Refreshes only what has loaded at least once: followed artists and ranks once artistList
     * exists, campaigns once their data exists, and vote campaigns once their items exist. If the
     * first resume comes before any answer, nothing is refetched. isResume makes the next followed
     * answer rebuild the followed section.
     */
    override fun onResume() {
        super.onResume()
        if (artistList != null) {
            isResume = true
            if (sPref.isLoggedIn()) artistViewModel.fetchFollowed()
            artistViewModel.fetchArtistRank(null)
        }

        if (campaignListModel != null) {
            if (campaignListModel!!.getData() != null) {
                fetchCampaignList()
            }
        }

        if (voteCampaignListModel != null) {
            voteCampaignListModel?.getData()?.let {
                if (it.getItems() != null) {
                    fetchVotesCampaign()
                }
            }
        }

        AnalyticsTracker(this, this).trackScreen("fandom", "homepage")

        fandomAdapter.c()
    }

    override fun onPause() {
        super.onPause()
        // The countdown stops while the screen is paused, and the adapter's b is called. Only
        // setUpCampaignList starts the timer again.
        clearTimer()
        fandomAdapter.b()
    }

    override fun onStop() {
        super.onStop()
        // Clears again on stop; clearTimer does nothing when the timer is already null.
        clearTimer()
    }

    override fun onBackPressed() {
        // The timer is cleared before super.onBackPressed so no tick is scheduled after the screen
        // starts closing.
        clearTimer()
        super.onBackPressed()
    }

    private fun clearTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // detach the page-change callback from the banner pager
        val callback = fandomAdapter.D
        if (callback != null) {
            val pager = fandomAdapter.C
            if (pager != null) {
                pager.unregisterOnPageChangeCallback(callback)
            }
        }
    }

    /**
     * Cancels any earlier timer so only one ticks, then schedules a task that first runs after
     * 3000 ms and then every 1000 ms. A Timer runs its tasks on its own background thread, so each
     * tick moves to the UI thread with runOnUiThread before calling b on the adapter's I.
     */
    fun setUpTimer() {
        timer?.cancel()
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    fandomAdapter.I?.b()
                }
            }
        }
        timer?.schedule(task, 3000, 1000)
    }

    /**
     * Routes deep-link extras by their "app_links" value. "fandom", "artists", "campaign" and
     * "votes" open their screen and finish this one. "artist_id" and "vote_id" open a detail
     * screen on top, so back returns here. A missing or unknown value does nothing.
     */
    private fun checkAppLinks() {
        intent?.extras?.let {
            when (it.getString("app_links")) {
                "fandom" -> {
                    val intent = Intent(this@FandomHomeActivity, FandomActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                "artists" -> {
                    val intent =
                        Intent(this@FandomHomeActivity, FandomArtistListActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                "artist_id" -> {
                    val intent =
                        Intent(this@FandomHomeActivity, ArtistProfileActivity::class.java)
                    // The id is read with get and toString before parsing, so it parses whether
                    // the extra was stored as an int or as a string of digits.
                    val temp = it.get("artist_id").toString().toInt()
                    intent.putExtra("tag_artist_id", temp)
                    startActivity(intent)
                }

                "campaign" -> {
                    val intent =
                        Intent(this@FandomHomeActivity, CampaignListActivity::class.java)
                    val campaign = it.get("campaign").toString()
                    // isCampaignSupporters defaults to false when the extra is absent.
                    val campaignsupporter = it.getBoolean("isCampaignSupporters",
                        false)
                    intent.putExtra("campaign", campaign)
                    intent.putExtra("isCampaignSupporters", campaignsupporter)
                    startActivity(intent)
                    finish()
                }

                "votes" -> {
                    val intent =
                        Intent(this@FandomHomeActivity, VoteCampaignListActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                "vote_id" -> {
                    val intent =
                        Intent(this@FandomHomeActivity, VoteCampaignDetailActivity::class.java)
                    val temp = it.get("vote_id").toString().toInt()
                    intent.putExtra("ARG_VOTE_CAMPAIGN_ID", temp)
                    startActivity(intent)
                }

                else -> {}
            }
        }
    }
}
