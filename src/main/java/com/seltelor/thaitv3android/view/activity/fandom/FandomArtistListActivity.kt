/*
 * Shows a grid of artists that can be filtered by gender and searched by name. initData starts the
 * artist-list load through NotificationViewModel's repository. A successful load stores the list
 * in favoriteArtistList and then requests artist ranks through MembershipViewModel.
 * consumeArtistRankResponse merges the ranks when present, then sorts the list by followers and
 * passes a copy to the adapter. The drop-down listener writes type and the search listener writes
 * textSearch; setSearchType and search both read these two fields, so changing either one
 * reapplies the other.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.b.a.a.ArtistListAdapter
import c.b.a.a.DropDownAdapter
import c.b.a.d.ActivityFandomArtistBinding
import c.b.a.h.AnalyticsTracker
import c.b.a.k.ArtistRankHelper
import c.b.a.k.FandomHosts
import c.b.a.m.MembershipViewModel
import c.b.a.m.NotificationViewModel
import c.b.a.m.ArtistRankLoaded
import c.b.a.m.ArtistRankFailed
import c.b.a.m.ArtistListLoaded
import c.b.a.m.ArtistListLoading
import c.b.a.m.ArtistListFailed
import c.b.a.m.ArtistRankLoading

import com.seltelor.thaitv3android.R
import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel
import com.seltelor.thaitv3android.model.favoriteartist.DropDown
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel
import com.seltelor.thaitv3android.networking.ApiResponse
import com.seltelor.thaitv3android.networking.Status

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.Locale

/**
 * The activity is passed to ArtistListAdapter as its first constructor argument, and
 * onArtistClicked is the click callback of the interface it implements.
 */
class FandomArtistListActivity : BaseFandomActivity(),
    ArtistListAdapter.OnArtistClickListener {


    private var membershipViewModel: MembershipViewModel? = null
    private lateinit var binding: ActivityFandomArtistBinding
    /**
     * Stays null until the first successful list load. sortByFollowers sorts its artistProfileList
     * in place, so every later filter works on the sorted order.
     */
    private var favoriteArtistList: FavoriteArtistListModel? = null
    private var adapter: ArtistListAdapter? = null
    /**
     * The gender-filtered subset built by setSearchType. It stays null until a drop-down selection
     * is handled after the list has loaded, and clearing the query shows this subset instead of
     * the full list.
     */
    private var newArtistList: ArrayList<FavoriteArtistModel>? = null
    /**
     * Holds one of the drop-down codes "ALL", "M" or "F", and is compared case-insensitively with
     * each artist's gender.
     */
    private var type = "ALL"
    /**
     * An empty value means no text filter is active.
     */
    private var textSearch = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityFandomArtistBinding>(
            this,
            R.layout.activity_fandom_artist)
        initData()
    }


    override fun onResume() {
        super.onResume()

        val screenTracker = AnalyticsTracker(
            this,
            this
        )
        screenTracker.trackScreen(
            "artists",
            "category_page"
        )
    }


    private fun initData() {

        // Mode 0 is Context.MODE_PRIVATE.
        val pref = getSharedPreferences("3plus", 0)
        pref.edit()
        var mediaEndpoint = FandomHosts.MEDIA_ENDPOINT
        // The stored endpoint replaces the default constant only when it is present and non-empty,
        // so an empty preference keeps FandomHosts.MEDIA_ENDPOINT.
        if (pref.getString("media.endpoint", "") != null && !pref.getString("media.endpoint", "").equals("")) {
            mediaEndpoint = pref.getString("media.endpoint", "").toString()
        }

        val notificationViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)

        membershipViewModel = ViewModelProvider(this).get(MembershipViewModel::class.java)
        membershipViewModel?.init()

        notificationViewModel.init()
        // Both observers are bound to this activity's lifecycle and are registered before the load
        // below is subscribed.
        notificationViewModel.artistListResult.observe(this) {
            consumeArtistListResponse(it)
        }

        membershipViewModel?.artistRankResult?.observe(this) {
            consumeArtistRankResponse(it)
        }

        // The repository call runs on the io scheduler and its callbacks run on the main thread.
        // The Disposable goes into the view model's container, so the view model owns the
        // subscription rather than the activity.
        notificationViewModel.disposable.add(
            notificationViewModel.repository.load(
                FavoriteArtistListModel("success", ArrayList()), 0, true
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ArtistListLoading(notificationViewModel))
                .subscribe(
                    ArtistListLoaded(notificationViewModel),
                    ArtistListFailed(notificationViewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
        )

        adapter = ArtistListAdapter(this, mediaEndpoint)
        // Three columns, scrolling vertically.
        binding.p.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.p.adapter = adapter
        initHeader(binding.s, 3, R.string.sub_menu_artist)
        this.setDropDownAdapter()
        this.onClick()

        this.setFloatingButton("artists")
    }


    /**
     * This is only reached after a successful list load, because the rank request is issued from
     * consumeArtistListResponse. That is why favoriteArtistList!! below is already set.
     */
    private fun consumeArtistRankResponse(apiResponse: ApiResponse) {
        when (apiResponse.status) {
            Status.SUCCESS -> {
                apiResponse.data?.let { data ->

                    val artistRankList = data as ArtistListRankModel
                    if (null != artistRankList.artist_global_rank) {
                        val rankHelper = ArtistRankHelper(this)
                        rankHelper.mergeRanks(favoriteArtistList!!, artistRankList)
                    }

                    // Sorting runs whether or not the response carried global ranks.
                    this.sortByFollowers()
                }
            }
            // Without ranks the loaded list is still shown, sorted by followers.
            Status.ERROR -> this.sortByFollowers()
            else -> {}
        }
    }


    /**
     * LOADING makes binding.n visible and SUCCESS hides it. ERROR leaves binding.n as it was and
     * issues no rank request.
     */
    private fun consumeArtistListResponse(apiResponse: ApiResponse) {
        when (apiResponse.status) {

            Status.LOADING -> {
                binding.n.visibility = View.VISIBLE
            }

            Status.SUCCESS -> {
                binding.n.visibility = View.GONE
                apiResponse.data?.let { data ->

                    favoriteArtistList = data as FavoriteArtistListModel
                    // The rank request is chained after the list arrives, so the ranks always have
                    // a list to merge into.
                    membershipViewModel!!.disposable.add(
                        membershipViewModel!!.clients.service.searchAPI.getArtistRank()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(ArtistRankLoading(membershipViewModel!!))
                            .subscribe(
                                ArtistRankLoaded(membershipViewModel!!),
                                ArtistRankFailed(membershipViewModel!!), Functions.EMPTY_ACTION, Functions.emptyConsumer()
                            )
                    )
                }
            }
            else -> {}
        }
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.q.windowToken, 0)
        // Making the view non-focusable as well as clearing its focus keeps it from taking focus
        // back right away.
        binding.q.isFocusable = false
        binding.q.clearFocus()
    }

    private fun onClick() {

        // Runs once during setup, before the query listener is attached.
        this.hideKeyboard()

        binding.q.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            // Each keystroke filters the list; nothing waits for submit. An empty query restores
            // newArtistList if a gender filter has been built. Otherwise it sets the full list on
            // adapter.c_4 and calls notifyDataSetChanged.
            override fun onQueryTextChange(searchWord: String): Boolean {
                if (searchWord.isNotEmpty()) {
                    textSearch = searchWord
                    search(textSearch)
                } else {

                    textSearch = ""
                    binding.o.visibility = View.GONE

                    if (newArtistList != null) {
                        adapter?.a(newArtistList!!)
                    } else {
                        favoriteArtistList?.let { list ->
                            adapter?.c_4 = list.artistProfileList
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                return false
            }

            // Returning false leaves submit to SearchView's default handling, because filtering
            // has already happened on each change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    /**
     * Filters the full list again on every call, first by type and then by name, so the results
     * never narrow down from the previous query. The name fields are joined without separators:
     * for nick_name "Ann" and full_name "Lee", the query "nL" matches across the boundary between
     * the two fields.
     */
    private fun search(searchWord: String) {
        var artistList: List<FavoriteArtistModel>? = favoriteArtistList?.artistProfileList
        if (!type.equals("ALL", ignoreCase = true)) {
            artistList = artistList?.filter {
                it.gender.equals(type, ignoreCase = true)
            }
        }
        val filteredArtistList = arrayListOf<FavoriteArtistModel>()
        artistList?.forEach { model ->
            val fullName = model.nick_name +
                    model.full_name +
                    model.full_surname

            val fullNameTH = model.nick_name_en +
                    model.full_name_en +
                    model.full_surname_en

            // Thai name fields match the query only case-sensitively. The English name and the
            // query are compared lowercased, so "aNN" matches "Ann".
            if (fullName.contains(searchWord) || fullNameTH.contains(searchWord) || fullNameTH.lowercase(
                    Locale.ROOT
                ).contains(searchWord.lowercase(Locale.ROOT)) || fullNameTH.uppercase(Locale.ROOT).contains(searchWord) ||
                model.nick_name.contains(searchWord) ||
                model.full_name.contains(searchWord) ||
                model.full_surname.contains(searchWord)
            ) {
                filteredArtistList.add(model)
            }
        }
        // binding.o is visible only when no artist matched.
        if (filteredArtistList.size > 0) {
            binding.o.visibility = View.GONE
        } else {
            binding.o.visibility = View.VISIBLE
        }
        adapter!!.a(filteredArtistList)
    }


    /**
     * ArtistProfileActivity receives the artist's dara_id under the "tag_artist_id" key.
     */
    override fun onArtistClicked(item: FavoriteArtistModel) {
        val intent = Intent(this@FandomArtistListActivity, ArtistProfileActivity::class.java)
        intent.putExtra("tag_artist_id", item.dara_id)
        startActivity(intent)
    }

    /**
     * Each DropDown code becomes type when that entry is selected.
     */
    private fun setDropDownAdapter() {
        val list = arrayListOf<DropDown>()

        list.add(DropDown("ALL", getString(R.string.all_artist)))
        list.add(DropDown("M", getString(R.string.fandom_artist_male)))
        list.add(DropDown("F", getString(R.string.fandom_artist_female)))

        val adapter = DropDownAdapter(
            this,
            R.layout.item_dropdown, list
        )

        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        binding.r.adapter = adapter
        binding.r.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = parent.getItemAtPosition(position) as DropDown
                type = item.code
                // Before the list loads, a selection only records type. sortByFollowers applies it
                // later through setSearchType.
                if (favoriteArtistList != null) {
                    this@FandomArtistListActivity.setSearchType()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Rebuilds newArtistList from the full list for the current type. With no query, the subset
     * goes straight to the adapter. Otherwise search runs, which applies type itself, so both
     * filters hold.
     */
    private fun setSearchType() {

        newArtistList = ArrayList()

        favoriteArtistList?.let {
            it.artistProfileList?.forEach { artist ->
                if (type.equals("ALL", ignoreCase = true) ||
                    artist.gender.equals(type, ignoreCase = true)
                ) {
                    newArtistList?.add(artist)
                }
            }
        }

        if (textSearch.equals("", ignoreCase = true)) {
            adapter!!.a(newArtistList!!)
        } else {
            this.search(textSearch)
        }
    }

    /**
     * Sorts artistProfileList in place, with most followers first; equal follower counts fall back
     * to ascending name order. For example, 500 and 200 followers put the 500 artist first. Two
     * artists with 300 each are ordered by nick name, full name and surname, each passed through
     * subString.
     */
    private fun sortByFollowers() {
        favoriteArtistList?.let { list ->
            list.artistProfileList?.let { artistList ->

                Collections.sort(artistList) { obj1, obj2 ->
                    val compareFollower = obj2.followers.compareTo(obj1.followers)

                    if (compareFollower != 0)
                        compareFollower
                    else {

                        val artistNameOne = this.subString(obj1.nick_name) + " " +
                                this.subString(obj1.full_name) + " " +
                                this.subString(obj1.full_surname)

                        val artistNameTwo = this.subString(obj2.nick_name) + " " +
                                this.subString(obj2.full_name) + " " +
                                this.subString(obj2.full_surname)

                        artistNameOne.compareTo(artistNameTwo)
                    }
                }

                // The adapter receives a copied ArrayList rather than the model's list itself; a
                // gender or text filter already chosen is applied to it again.
                val newArrayList = ArrayList<FavoriteArtistModel>(artistList)
                adapter?.a(newArrayList)
                // A gender or text filter chosen before the ranks arrived is applied to the newly
                // sorted list.
                if (!type.equals("ALL", ignoreCase = true) || textSearch.isNotEmpty()) this.setSearchType()
            }
        }

    }

    // Drops a leading Thai vowel so names sort by their first consonant
    private fun subString(original: String): String {
        // Only the first character is removed, and only when it is one of the listed vowels. Any
        // other input, including an empty string, is returned unchanged.
        var result = original
        if (result.startsWith("เ") ||
            result.startsWith("แ") ||
            result.startsWith("ไ") ||
            result.startsWith("ใ") ||
            result.startsWith("โ")
        ) {
            result = result.substring(1)
        }
        return result
    }
}
