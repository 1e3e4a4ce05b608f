/*
 * Holds the search screen's state as a single Compose state value and fills it from RxJava
 * requests made through the repository. Popular searches are requested once on construction, and
 * `searchByType` loads paged results for one section at a time. Each result is converted by
 * `mapSearchResults` before it is stored. Every update reads the current state, copies it with
 * changed fields and writes the copy back through `setUiState`. The success and error callbacks
 * are observed on the Android main thread.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.search

import uistate.SearchUiState

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.seltelor.thaitv3android.model.search.SearchByTypeParams
import com.seltelor.thaitv3android.model.search.SearchByTypeResponseModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import repository.SearchRepository

import category.CategoryItemDetail
import category.CategoryItemWrapper
import category.CategoryListItem

class SearchViewModel(private val disposables: CompositeDisposable,
                      private val repository: SearchRepository) : ViewModel(){

    /**
     * The whole screen state lives in this one observable value, so each write replaces it and
     * Compose readers see the new copy; the positional arguments fix the starting values of every
     * field.
     */
    private val uiState = mutableStateOf(
            SearchUiState(
                    false, null, emptyList(), "", emptyList(), emptyList(), emptyList(),
                    emptyList(), emptyList(), emptyList(), false, false, false,
                    emptyList(), "", 1, ""
            )
    )

    /**
     * Runs as soon as the view model is built, so the popular list starts loading before any
     * search is made.
     */
    init {
        getPopularSearch()
    }

    fun getUiState(): SearchUiState{
        return uiState.value
    }

    /**
     * Replaces the state wholesale, so callers must build the new value from `getUiState()` or
     * they will drop fields set elsewhere.
     */
    fun setUiState(uiStateNew: SearchUiState){
        uiState.value = uiStateNew
    }

    private fun getPopularSearch(){
        // The subscription is added to the shared disposable container, so clearing that container
        // cancels a pending request.
        disposables.add(repository.api.getSearchAPIWithoutCache().getPopularSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doOnComplete { }
                .subscribe (
                        getPopularSearchSuccess@{
                            // The slug match ignores case and surrounding spaces, so "
                            // Popular-Search " is accepted; only the first match is used.
                            val popularList = it.categories.firstOrNull { type -> type.slug.trim().lowercase() == "popular-search" }
                            if (popularList != null) {
                                setUiState(getUiState().copy(popularList = popularList.items))
                                return@getPopularSearchSuccess
                            }
                            // This is reached only when no category matched, and the error flag
                            // and message are set in place of the list.
                            setUiState(getUiState().copy(hasError = true, hasErrorMessage = "Popular Search Is Null"))
                        },
                        { error -> setUiState(getUiState().copy(hasError = true, hasErrorMessage = error.localizedMessage ?: "")) }
                )
        )
    }

    /**
     * Converts the section of a search-by-type response that matches [type] into list items.
     * Unknown types give an empty list.
     */
    fun mapSearchResults(type: String, response: SearchByTypeResponseModel): List<CategoryListItem> {
        // Stays empty when the type matches none of the four exact, case-sensitive names or when
        // that section's items are null.
        var result: List<CategoryListItem> = emptyList()
        if (type == "drama") {
            val items = response.result.drama.items
            if (items != null) {
                result = items.map { item ->
                    val title = item.title
                    val image = item.image_medium
                    val url = item.url
                    val imageHeight = item.image_height
                    CategoryListItem(
                            wrapper = CategoryItemWrapper(detail = CategoryItemDetail(imageHeight = imageHeight)),
                            title = title, image = image, url = url
                    )
                }
            }
        } else if (type == "program") {
            val items = response.result.program.items
            if (items != null) {
                result = items.map { item ->
                    val title = item.title
                    val image = item.image_medium
                    val url = item.url
                    val imageHeight = item.image_height
                    CategoryListItem(
                            wrapper = CategoryItemWrapper(detail = CategoryItemDetail(imageHeight = imageHeight)),
                            title = title, image = image, url = url
                    )
                }
            }
        } else if (type == "music") {
            val items = response.result.music.items
            if (items != null) {
                result = items.map { item ->
                    val title = item?.title ?: ""
                    val image = item?.image_medium ?: ""
                    val url = item?.url ?: ""
                    val imageHeight = item?.image_height ?: ""
                    CategoryListItem(
                            wrapper = CategoryItemWrapper(detail = CategoryItemDetail(imageHeight = imageHeight)),
                            title = title, image = image, url = url
                    )
                }
            }
        } else if (type == "music_playlist") {
            val items = response.result.music_playlist.items
            if (items != null) {
                result = items.map { item ->
                    val title = item?.title ?: ""
                    val image = item?.image_medium ?: ""
                    val url = item?.url ?: ""
                    val imageHeight = item?.image_height ?: ""
                    CategoryListItem(
                            wrapper = CategoryItemWrapper(detail = CategoryItemDetail(imageHeight = imageHeight)),
                            title = title, image = image, url = url
                    )
                }
            }
        }
        return result
    }

    fun searchByType(page: Int, type: String, kw: String) {
        // Keyword and page come from the caller, while the fourth value is fixed at 20 for every
        // request.
        val params = SearchByTypeParams(type, kw, page, 20)
        disposables.add(repository.api.getSearchAPI().searchByType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Only the first page shows the loading indicator, so fetching more pages does
                    // not cover the existing list.
                    if (page == 1) setUiState(getUiState().copy(showLoading = true))
                }
                .doOnComplete {
                    if (page == 1) setUiState(getUiState().copy(showLoading = false))
                }
                .subscribe({ response ->
                    val items = mapSearchResults(type, response)
                    // The state is read here, after mapping, so the copy includes any change
                    // written since the request started.
                    val current = getUiState()
                    // The first page replaces the section, later pages are appended to it.
                    val updated = when (type) {
                        "drama" -> current.copy(dramaList = if (page == 1) items else current.dramaList + items)
                        "program" -> current.copy(programList = if (page == 1) items else current.programList + items)
                        "music" -> current.copy(musicList = if (page == 1) items else current.musicList + items)
                        "music_playlist" -> current.copy(playListMusic = if (page == 1) items else current.playListMusic + items)
                        else -> current
                    }
                    // For a type outside the four sections the state is written back unchanged.
                    setUiState(updated)
                }, {
                    // A failure on page 1 only hides the loading indicator; failures on later
                    // pages leave the state untouched.
                    if (page == 1) setUiState(getUiState().copy(showLoading = false))
                })
        )
    }

}
