/*
 * Shows a paged, sortable list of fandom events and opens the one the user taps. onCreate resolves
 * the media endpoint and subscribes consumeEventResponse to the view model's response LiveData. It
 * then builds the list and requests the first page. Page changes from the adapter and filter picks
 * both update currentPage or sortBy and call fetchEventList, and each result comes back through
 * that same observer. consumeEventResponse swaps the list for a loading view while a request runs,
 * and gives a complete model to the adapter on success.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.b.a.a.FilterAdapter
import c.b.a.a.a.EventAdapter
import c.b.a.d.ActivityEventListBinding
import c.b.a.h.AppRouter
import c.b.a.k.FandomHosts
import c.b.a.m.CampaignViewModel
import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.fandomhome.EventListModel
import com.seltelor.thaitv3android.model.membership.EventListParams
import com.seltelor.thaitv3android.networking.ApiResponse
import com.seltelor.thaitv3android.networking.Status
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity

class EventListActivity : BaseFandomActivity(), FilterAdapter.FilterListener {

    private lateinit var binding: ActivityEventListBinding

    private lateinit var viewModel: CampaignViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var eventAdapter: EventAdapter
    private var eventModel: EventListModel? = null
    /**
     * Page size and page number are sent with every request; the page starts at 1 and goes back to
     * 1 whenever a different filter is chosen.
     */
    private var pageSize: Int = 12
    private var currentPage: Int = 1
    /**
     * Index of the chosen filter: 0 sorts DESC and any other index sorts ASC. It is given to the
     * adapter on each successful load.
     */
    private var filterSelectedPosition: Int = 0
    private var sortBy: String = "DESC"
    private var orderBy: String = "event_start_datetime"
    /**
     * Base address handed to EventAdapter; onCreate sets it before setUpRecyclerView reads it.
     */
    private var mediaEndPoint: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_list)

        // An empty or missing stored endpoint falls back to FandomHosts.MEDIA_ENDPOINT below.
        val sharedPreferences = getSharedPreferences("3plus", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val storedEndPoint = sharedPreferences.getString("media.endpoint", "")

        // Fall back to the default media endpoint when none is stored
        mediaEndPoint = if (storedEndPoint == null || storedEndPoint.equals("", ignoreCase = true)) {
            FandomHosts.MEDIA_ENDPOINT
        } else {
            storedEndPoint
        }

        viewModel = ViewModelProvider(this).get(CampaignViewModel::class.java)

        // Every request's status arrives here, for the first load and for later page and filter
        // changes alike.
        viewModel.responseLiveData.observe(this,
            Observer<ApiResponse> { this.consumeEventResponse(it) })


        initHeader(binding.toolbarLayout, 4, R.string.sub_menu_events)

        setUpRecyclerView()

        fetchEventList()

        setFloatingButton("fandom_events")

    }

    private fun setUpRecyclerView() {
        eventAdapter = EventAdapter(this, mediaEndPoint)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = eventAdapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.clearOnScrollListeners()
        // Every scroll state change, including the start of a drag, calls reset on the adapter.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                eventAdapter.reset()
            }
        })

        // Only a page different from the current one starts a request, so picking page 3 while on
        // page 3 does nothing.
        eventAdapter.onPageChanged = {
            if (it != currentPage) {
                currentPage = it
                fetchEventList()
            }
        }

        eventAdapter.onEventClick = { it, it2 ->

            if (eventAdapter.loadMoreView().visibility == View.VISIBLE) {
                eventAdapter.reset()
            } else {

                // Drops everything up to and including the last "/"; with no "/" lastIndexOf gives
                // -1, so the whole permalink is kept.
                val path = it.permalink.substring(it.permalink.lastIndexOf("/") + 1)
                val intent: Intent
                // event_type 1 opens LiveConcertActivity with the last path segment. Otherwise a
                // permalink without "themoment" opens link_url through AppRouter, and one
                // containing it opens FandomLandingActivity. For example, type 2 with permalink
                // a/themoment/xyz passes "xyz".
                if (it.event_type == 1) {
                    intent = Intent(this@EventListActivity, LiveConcertActivity::class.java)
                    intent.putExtra("permalink", path)
                    startActivity(intent)
                } else if (!it.permalink.contains("themoment")) {
                    AppRouter.getInstance().openUrl(this, it.link_url)
                } else {
                    intent = Intent(this@EventListActivity, FandomLandingActivity::class.java)
                    intent.putExtra("themoment", path)
                    startActivity(intent)
                }


            }
        }

    }

    private fun fetchEventList() {
        val listParams =
            EventListParams(currentPage, pageSize, orderBy, sortBy)
        viewModel.getEvent(listParams)
    }

    private fun consumeEventResponse(apiResponse: ApiResponse) {
        when (apiResponse.status) {

            Status.LOADING -> {
                // Jumps to the top before the list is hidden, so the new page shows from its first
                // row.
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
                showLoading()

            }
            Status.SUCCESS -> {

                if (apiResponse.data != null) {

                    // Only a model with both event_list and totalItem set reaches the adapter;
                    // otherwise the rows already shown stay as they were.
                    eventModel = apiResponse.data as EventListModel?

                    if (eventModel != null && eventModel!!.event_list != null && eventModel!!.totalItem != null) {
                        val totalPage = eventModel!!.totalItem

                        eventAdapter.setModel(eventModel)
                        eventAdapter.setTotalItems(totalPage!!)
                        eventAdapter.setSelectedFilterPosition(filterSelectedPosition)
                        eventAdapter.notifyDataSetChanged()
                    }

                }


                // The loading view is hidden whether or not the model was usable.
                hideLoading()
            }

            else -> {


                // Any other status shows the list again without changing its data.
                hideLoading()

            }

        }

    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun onFilterItemClicked(selectedFilterPosition: Int) {

        // -1 means the filter control itself was tapped, not one of its options.
        if (selectedFilterPosition == -1) {
            // Filter Click
            eventAdapter.reset()
        } else {
            // Choosing the option already selected does nothing. A new one resets to page 1 with
            // the sort taken from its index, so index 1 gives ASC.
            if (this.filterSelectedPosition != selectedFilterPosition) {
                this.filterSelectedPosition = selectedFilterPosition
                sortBy = if (selectedFilterPosition == 0) "DESC" else "ASC"
                currentPage = 1

                // A new adapter and layout manager are built so the list starts empty for the new
                // sort order; the view's scroll listener is replaced, not added again.
                setUpRecyclerView()
                fetchEventList()
            }
        }

    }

}
