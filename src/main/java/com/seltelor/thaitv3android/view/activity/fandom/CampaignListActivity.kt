/*
 * Shows a paged grid of fan campaigns with live countdowns, and lets the user give hearts to a
 * campaign and open its detail or supporter screens. A page request goes through
 * CampaignViewModel. The campaign result builds the page bar once and passes the items to
 * fetchSupporters, and the items that arrive on topGiversResult then replace the list and rebuild
 * the RecyclerView. A vote runs from the adapter's heart click through GiveHeartDialog to
 * voteCampaign; a successful vote refreshes that campaign, whose supporters are then set on the
 * stored campaignModel. A Timer ticks the adapter's countdowns once a second while the screen is
 * resumed and the list is not scrolling.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import c.b.a.a.a.CampaignAdapter
import c.b.a.a.a.DiffCallback
import c.b.a.d.ActivityCampaignListBinding
import c.b.a.h.AnalyticsTracker
import c.b.a.h.AppRouter
import c.b.a.h.PrefHelper
import c.b.a.k.SpacingItemDecoration
import c.b.a.k.TimeUtils
import c.b.a.k.FandomHosts
import c.b.a.l.GiveHeartDialog
import c.b.a.l.VoteResultDialog
import c.b.a.m.ArtistViewModel
import c.b.a.m.CampaignViewModel

import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.fandomhome.CampaignListModel
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel
import com.seltelor.thaitv3android.model.fandomhome.SupporterModel
import com.seltelor.thaitv3android.model.favoriteartist.SubscriptionModel
import com.seltelor.thaitv3android.model.membership.CampaignListParams
import com.seltelor.thaitv3android.model.membership.VoteCampaignParams
import com.seltelor.thaitv3android.networking.ApiResponse
import com.seltelor.thaitv3android.networking.Status
import com.seltelor.thaitv3android.utils.tickseekbar.CustomPagination
import com.seltelor.thaitv3android.view.activity.PackageActivity

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sign

/**
 * Receives the callbacks of both dialogs opened here; the chosen heart amount comes back through
 * dialogOnConfirmHeart.
 */
class CampaignListActivity : BaseFandomActivity(), GiveHeartDialog.Listener,
    VoteResultDialog.Listener {

    companion object {
        /**
         * Request code for the detail screens; onActivityResult reloads the list only for this
         * code combined with RESULT_OK.
         */
        private const val REQUEST_CODE = 5555
        /**
         * Cap on the vertical fling speed, in pixels per second, enforced by the fling listener in
         * setUpRecyclerView.
         */
        private const val MAX_VELOCITY_Y = 8000
    }

    /**
     * Set from the vote result; setCampaignWithSupporter attaches refreshed supporters to its data
     * and hands that data to the adapter.
     */
    private var campaignModel: CampaignModel? = null
    private lateinit var viewModel: CampaignViewModel
    private var campaignAdapter: CampaignAdapter? = null
    /**
     * Latest campaign page. Its items are replaced by the top-givers result before the grid is
     * built, and once its data is non-null onResume restarts the countdown timer.
     */
    private var listModel: CampaignListModel? = null

    private lateinit var binding: ActivityCampaignListBinding
    private lateinit var sPref: PrefHelper
    /**
     * offset and pageSize form CampaignListParams; a page click sets offset to (currentPage - 1) *
     * pageSize.
     */
    private var offset = 0
    private var pageSize = 9
    private var currentPage = 1
    private var timer: Timer? = null
    /**
     * Heart amount and slot of the pending vote, kept until the vote result arrives so the
     * analytics event can report them.
     */
    private var gaHeart: Int = 0
    private var gaCampaignIndex: Int = 0
    /**
     * Set by the first non-empty page, so the page bar is built once from the total count and
     * later page loads leave it alone.
     */
    private var isFirst = false
    private var isActiveSubscription = false
    /**
     * Target of the pending vote. The give-heart click sets it, and it is used both for the vote
     * request and for refreshing that campaign afterwards.
     */
    private var campaignId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_list)
        sPref = PrefHelper(this)

        val artistViewModel: ArtistViewModel = ViewModelProvider(this).get(ArtistViewModel::class.java)
        artistViewModel.init()
        artistViewModel.subscriptionResult.observe(
            this
        ) { response ->
            consumeActiveSubscriptionResponse(
                response
            )
        }

        viewModel = ViewModelProvider(this).get(CampaignViewModel::class.java)
        // All observers are attached before the fetch calls below start any request.
        viewModel.campaignResult.observe(this
        ) { response ->
            consumeCampaignResponse(
                response
            )
        }
        viewModel.topGiversResult.observe(this
        ) { response ->
            consumeTopGiversResponse(
                response
            )
        }
        viewModel.voteResult.observe(this
        ) { response ->
            consumeVoteCampaignResponse(
                response
            )
        }
        viewModel.supporterResult.observe(this
        ) { response ->
            consumeSupporterResponse(
                response
            )
        }

        artistViewModel.checkSubscription()
        initHeader(binding.toolbarLayout, 1, R.string.sub_menu_campaigns)
        // The first load uses offset 0 and pageSize 9, which is page 1.
        getCampaign()
        // Runs after the list request has started, so the list loads behind the detail screen this
        // may open.
        checkAppLinks()

        setFloatingButton("campaign")
    }

    private fun checkAppLinks() {
        // Opens the detail screen directly when the activity is started with a numeric campaign
        // extra; a missing or non-numeric one opens only the list. The supporters flag defaults to
        // false.
        if (intent != null && intent!!.extras != null && intent!!.extras!!.get("campaign")?.toString()?.toIntOrNull() != null) {
            val i = Intent(this, CampaignDetailActivity::class.java)
            val campTag = intent!!.extras!!.get("campaign").toString()
            val isCampaignSupporters =
                intent!!.extras!!.getBoolean("isCampaignSupporters", false)
            i.putExtra("CAMPAIGN_DETAIL_TAG_ID", campTag.toInt())
            i.putExtra("isCampaignSupporters", isCampaignSupporters)
            startActivityForResult(i, REQUEST_CODE)
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the reference is dropped and
     * setUpTimer always creates a new one.
     */
    private fun clearTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun consumeActiveSubscriptionResponse(response: ApiResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                // A null payload ends handling and leaves isActiveSubscription unchanged.
                val model: SubscriptionModel = response.data as SubscriptionModel? ?: return
                if (model.subscription != null) {
                    val sub = model.subscription
                    val status = sub?.actualStatus
                    // Compared ignoring case; a null status compares as false.
                    isActiveSubscription = status.equals("active", true)
                }
            }
            else -> {
            }
        }
    }

    private fun consumeCampaignResponse(response: ApiResponse) {
        when (response.status) {
            // Loading hides the grid and page bar behind the progress bar.
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                listModel = response.data as CampaignListModel? ?: return
                if (listModel!!.data == null) return
                if (listModel!!.data!!.count > 0) {
                    if (!isFirst) {
                        isFirst = true
                        // For example, a count of 20 gives 3 pages.
                        setUpPagination(listModel!!.data!!.count)
                    }
                    val fandomhome = listModel!!.data!!.items!!
                    // The progress bar stays up here; it is hidden when the top-givers result
                    // arrives, on success or on error.
                    viewModel.fetchSupporters(fandomhome, 4)
                } else {
                    // An empty page has nothing to build, so only the loading state is cleared.
                    hideLoading()
                }
            }
            else -> hideLoading()
        }
    }

    private fun consumeSupporterResponse(response: ApiResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                val model: SupporterModel = response.data as SupporterModel? ?: return
                // Supporters are applied only when both the data and its item list are present.
                if (model.data != null && model.data!!.items != null)
                    setCampaignWithSupporter(model.data!!.items!!)
            }
            else -> {
            }
        }
    }

    private fun consumeTopGiversResponse(response: ApiResponse) {
        when (response.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                // A null list leaves the current grid in place but still clears the loading state.
                val items = response.data as ArrayList<CampaignModel.CampaignItem>?
                if (items != null) {
                    // Replaces the page's items so that setUpAdapter computes countdowns on the
                    // list the adapter will show.
                    listModel?.data?.items = items
                    setUpRecyclerView()
                }
                hideLoading()
            }
            else -> hideLoading()
        }
    }

    private fun consumeVoteCampaignResponse(response: ApiResponse) {
        when (response.status) {
            // A vote shows only the progress bar and keeps the grid visible, unlike showLoading.
            Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
            Status.SUCCESS -> {
                binding.progressBar.visibility = View.GONE
                campaignModel = response.data as CampaignModel? ?: return
                // A successful response whose data is null is treated as a failed vote.
                if (campaignModel!!.data != null) {

                    // Reports the heart amount with an "x" prefix (100 hearts gives "x100") and
                    // the slot stored by the give-heart click.
                    AnalyticsTracker(
                        this,
                        this
                    ).trackHeart("give_heart",
                        "heart_redemption",
                        "x$gaHeart",
                        campaignModel!!.data!!.contentTitle.toString(),
                        "fandom_mission_fanpossible",
                        "slot ${this.gaCampaignIndex}"
                    )

                    showVoteResponse("success")
                    // Reloads just the voted campaign; its supporters come back through
                    // supporterResult.
                    viewModel.refreshCampaign(campaignId, 4)
                } else {
                    showVoteResponse("fail")
                }
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                // Errors and any other non-success status show the failure dialog.
                showVoteResponse("fail")
            }
        }
    }

    /**
     * Requests the page at the current offset; used by the first load, page clicks and RESULT_OK
     * returns.
     */
    private fun getCampaign() {
        val params = CampaignListParams(offset, pageSize)
        viewModel.fetchCampaigns(params)
    }

    private fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.pagination.visibility = View.VISIBLE
    }

    private fun setCampaignWithSupporter(supporterItems: ArrayList<SupporterModel.SupportItem>) {
        // Writes into the campaignModel from the last successful vote, so this depends on a vote
        // having completed first.
        campaignModel?.data?.supporters = supporterItems
        campaignAdapter?.updateItem(campaignModel!!.data!!)
    }

    /**
     * Recomputes the countdown fields of every item, pushes the new list to the adapter by diff,
     * scrolls to the top and restarts the timer if any campaign is active. The timer is cancelled
     * first so no tick runs while the fields are being rewritten.
     */
    private fun setUpAdapter() {
        clearTimer()
        if (listModel?.data == null) return
        // With a count of zero, only the page bar is shown and no timer is started.
        if (listModel!!.data!!.count <= 0) {
            binding.pagination.visibility = View.VISIBLE
            return
        }
        var isNeedToRefreshTimer = false
        for (c: CampaignModel.CampaignItem in listModel!!.data!!.items!!) {
            // Case-sensitive, so only a status of exactly "active" gets a running countdown.
            if (c.status.equals("active")) {
                if (c.displayGoal) {
                    // With goals shown, the countdown targets the first goal not yet passed. A
                    // passed goal writes "00" and the loop moves on, so if every goal has passed
                    // the item ends with all "00".
                    for (i: CampaignModel.CampaignGoal in c.campaignGoals) {
                        if (!i.passed) {
                            // Indexes 0 to 3 hold the day, hour, minute and second strings.
                            val remainingTime: Array<String> = TimeUtils.getRemainingTime(i.endDate)
                            c.dayRemaining = remainingTime[0]
                            c.hrsRemaining = remainingTime[1]
                            c.minsRemaining = remainingTime[2]
                            c.secsRemaining = remainingTime[3]
                            break
                        }
                        c.dayRemaining = "00"
                        c.hrsRemaining = "00"
                        c.minsRemaining = "00"
                        c.secsRemaining = "00"
                    }
                } else {
                    // Without goal display, the countdown runs to the last goal's end date; this
                    // needs at least one goal in campaignGoals.
                    val remainingTime: Array<String> = TimeUtils.getRemainingTime(
                        c.campaignGoals[c.campaignGoals.size - 1].endDate
                    )
                    c.dayRemaining = remainingTime[0]
                    c.hrsRemaining = remainingTime[1]
                    c.minsRemaining = remainingTime[2]
                    c.secsRemaining = remainingTime[3]
                }
                // Any active campaign turns the timer on, even one whose goals have all passed.
                isNeedToRefreshTimer = true
            } else {
                // Campaigns that are not active show a fixed zero countdown.
                c.dayRemaining = "00"
                c.hrsRemaining = "00"
                c.minsRemaining = "00"
                c.secsRemaining = "00"
            }
        }
        if (campaignAdapter != null) {
            // The diff is calculated while the adapter still holds the old items. The list is then
            // cleared and refilled before dispatchUpdatesTo, so adapter positions match the new
            // data when the updates are applied.
            val diffCallback: DiffUtil.Callback = DiffCallback(
                campaignAdapter!!.items,
                listModel!!.data!!.items as MutableList<CampaignModel.CampaignItem>
            )
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
            campaignAdapter?.items?.clear()
            listModel?.data?.items?.let { campaignAdapter?.items?.addAll(it) }
            diffResult.dispatchUpdatesTo(campaignAdapter!!)
        }
        // Scroll back to the top after the list is refreshed
        binding.recyclerView.layoutManager?.smoothScrollToPosition(binding.recyclerView, null, 0)
        if (isNeedToRefreshTimer)
            setUpTimer()
        binding.pagination.visibility = View.VISIBLE
    }

    private fun setUpPagination(count: Int) {
        // With pageSize 9, a count of 20 gives 2.22, rounded up to 3 pages; a count of 18 gives
        // exactly 2.
        val totalPage = ceil(count.toFloat() / pageSize).toInt()
        binding.pagination.setHasMap(totalPage)
        binding.pagination.setPaginationClickListener(object :
            CustomPagination.PageClickListener {
            override fun onPageClick(position: Int) {
                // currentPage starts at 1, the page first shown; clicking the page already shown
                // does nothing.
                if (position != currentPage) {
                    currentPage = position
                    // For example, page 3 gives offset 18, so that request starts at the 19th
                    // campaign.
                    offset = (position - 1) * pageSize
                    getCampaign()
                }
            }
        })
    }

    /**
     * Runs on every top-givers result: it creates a fresh adapter, attaches it and its listeners,
     * then fills it through setUpAdapter.
     */
    private fun setUpRecyclerView() {
        val isTablet = resources.getBoolean(R.bool.isTablet)
        campaignAdapter =
            CampaignAdapter(
                false,
                2
            )
        // Two columns when the isTablet bool resource is true, one otherwise.
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, if (isTablet) 2 else 1)
        binding.recyclerView.adapter = campaignAdapter

        // The RecyclerView survives adapter rebuilds, so the spacing decoration is added only the
        // first time to keep the spacing from doubling.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    binding.root.context.resources.getDimensionPixelSize(
                        R.dimen.padding_14
                    ), 3
                )
            )
        }
        // Turning off change animations makes item updates, such as the countdown refresh, rebind
        // in place without a cross-fade.
        val animator = binding.recyclerView.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // A fling at -12000 is replayed at -8000 and the original is consumed by returning
                // true; speeds up to 8000 fall through to normal handling.
                return if (abs(velocityY) > MAX_VELOCITY_Y) {
                    binding.recyclerView.fling(
                        velocityX, sign(velocityY.toDouble()).toInt() * MAX_VELOCITY_Y
                    )
                    true
                } else false
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging or settling pauses the ticking; going idle starts a new timer, whose
                // first tick comes after 2 seconds.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    timer?.cancel()
                } else {
                    setUpTimer()
                }
            }
        })

        // The lambda's campaignId shadows the field, so opening supporters does not change the
        // pending vote target.
        campaignAdapter?.onSupporterClick = { campaignId, title, topUserType, campaignTerm, slot ->
            val tracker = AnalyticsTracker(this, this)
            tracker.trackClick(
                "fandom_mission_fanpossible",
                "slot $slot",
                "",
                "Top Heart Givers", // section
                title,
                "campaign/$campaignId/supporters",
                "",
                ""
            )

            val intent = when (topUserType) {
                "heart" -> {
                    // The type "heart" opens TopSupportersActivity; any other type opens
                    // TopHeartGiverUserActivity, which also receives the campaign term.
                    Intent(this, TopSupportersActivity::class.java).apply {
                        putExtra("CAMPAIGN_ID", campaignId)
                        putExtra("CAMPAIGN_NAME", title)
                    }
                }
                else -> {
                    Intent(this, TopHeartGiverUserActivity::class.java).apply {
                        putExtra("CAMPAIGN_ID", campaignId)
                        putExtra("CAMPAIGN_NAME", title)
                        putExtra("CAMPAIGN_TERM", campaignTerm)
                    }
                }
            }
            startActivity(intent)
        }

        // Stores the campaign and slot for the vote, then offers 50, 100, 500 or 1000 hearts; the
        // choice returns through dialogOnConfirmHeart.
        campaignAdapter?.onGiveHeartClick = { cId, slot ->
            campaignId = cId
            gaCampaignIndex = slot
            GiveHeartDialog.newInstance(
                null,
                intArrayOf(50, 100, 500, 1000),
                null,
                null
            ).show(
                supportFragmentManager,
                "GiveHeartDialog"
            )
        }

        // Opened for a result so that a RESULT_OK return reloads the current page.
        campaignAdapter?.onInfoClick = { campaignId, campName, contentTitle, slot ->

            val tracker = AnalyticsTracker(this, this)
            tracker.trackClick("fandom_mission_fanpossible", "slot $slot", "", "Information", contentTitle, "campaign/$campaignId", "", "")

            val intent = Intent(this, CampaignDetailActivity::class.java).apply {
                putExtra("CAMPAIGN_DETAIL_TAG_ID", campaignId)
                putExtra("CAMPAIGN_DETAIL_TAG_TYPE", campName)
            }
            startActivityForResult(intent, REQUEST_CODE)
        }
        // Runs after the adapter is assigned, because setUpAdapter diffs into campaignAdapter only
        // when it is non-null.
        setUpAdapter()
    }

    /**
     * Replaces any running timer with a new one that first ticks after 2 seconds and then once a
     * second.
     */
    private fun setUpTimer() {
        if (timer != null && timer != null) {
            timer!!.cancel()
        }
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the adapter refresh is
                // posted to the UI thread.
                runOnUiThread { campaignAdapter?.refreshTimers() }
            }
        }
        timer!!.schedule(task, 2000, 1000)
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.pagination.visibility = View.GONE
    }

    override fun dialogOnConfirmBtnClick(tag: String) {
        // A case-sensitive substring match; dialog tags without "package" are ignored.
        if (tag.contains("package", false)) {
            // A logged-in user gets the in-app package screen; anyone else is routed to the web
            // packages page.
            if (sPref.isLoggedIn()) {
                val intent = Intent(this, PackageActivity::class.java)
                startActivity(intent)
            } else AppRouter.getInstance()
                .navigate(this, FandomHosts.WEB_URL + "packages")
        }
    }

    override fun dialogOnConfirmHeart(heart: Int, point: Int?) {
        // Stored only for analytics; the vote targets the campaignId saved by the last give-heart
        // click.
        gaHeart = heart

        viewModel.voteCampaign(VoteCampaignParams(campaignId, heart))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Reloads the same page at the current offset; the page bar is not rebuilt because isFirst
        // stays true.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            getCampaign()
        }
    }

    /**
     * The type is matched ignoring case; anything other than "package" or "success" shows the
     * failure dialog.
     */
    private fun showVoteResponse(type: String) {
        val f = VoteResultDialog(
            this,
            this
        )
        when {
            type.equals("package", true) -> f.showPackage("package")

            type.equals("success", true) -> f.showSuccess(
                getString(
                    R.string.thank_you
                ),
                getString(
                    R.string.vote_campaign_success_description
                ),
                "campaign"
            )

            else -> f.showFailure(
                getString(
                    R.string.vote_heart_failed
                ),
                getString(
                    R.string.please_give_heart_again
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onStop clear the timer; the second call does nothing because the
        // reference is already null.
        clearTimer()
    }

    override fun onResume() {
        super.onResume()
        // Restarts ticking only once a page has loaded; if the adapter is still null, each tick
        // does nothing.
        if (listModel?.data != null)
            setUpTimer()
        // The screen view is recorded on every resume, including returns from screens opened here.
        AnalyticsTracker(
            this,
            this
        ).trackScreen("campaign", "category_page")
    }

    override fun onStop() {
        super.onStop()
        clearTimer()
    }
}
