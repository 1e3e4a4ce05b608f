/*
 * Loads a paged list of entries for one category and publishes it as Compose state. On creation it
 * reads the category id and endpoint from navigation arguments, falling back to defaults, and
 * starts loading page one. The endpoint text picks one of two backend calls, music categories or
 * typed programs. Each runs on the IO scheduler, raises a loading flag when subscribed, and maps
 * its response into CategoryListItem values. Page one replaces the list and later pages append to
 * it. Every subscription is kept in one CompositeDisposable, which is cleared when the view model
 * is cleared.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.categories

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import categorymodel.CategoryItemDetail
import categorymodel.CategoryItemWrapper
import categorymodel.CategoryListItem
import categoryui.CategoryListState
import com.seltelor.thaitv3android.MyApplication
import com.seltelor.thaitv3android.model.music.MusicCategoryModel
import com.seltelor.thaitv3android.networking.Service
import com.seltelor.thaitv3android.networking.model.VideoListDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logger.LoggerHolder
import repository.CategoryRepository
import repository.CategoryService

class CategoryListViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Singleton service that supplies baseAPI for the non-music request path.
     */
    private val categoryService = CategoryService.getInstance()
    private val service = Service(MyApplication.appContext)
    private val prefsEditor = MyApplication.appContext.getSharedPreferences("3plus", Context.MODE_PRIVATE).edit()
    private val categoryRepository = CategoryRepository()
    /**
     * Owned by this view model: every load subscription is added here and released in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * The initial state holds an empty item list; init then overwrites idCategory and type from
     * the navigation arguments.
     */
    var uiState: CategoryListState by mutableStateOf(
        CategoryListState("", emptyList(), 0, true, "", 1, false, false, false)
    )
        private set

    init {
        // Keys must match the navigation route's argument names; a missing or mistyped argument
        // reads as null and falls back to the defaults below.
        val cateId = savedStateHandle.get<Int>("cateId")
        val cateType = savedStateHandle.get<String>("cateType")
        val endPoint = savedStateHandle.get<String>("endPoint")

        // With no arguments this loads endpoint "videos" for id 2. doOnSubscribe runs during this
        // subscribe call, so the copy on the next line keeps the loading flag it sets.
        loadCategory(endPoint ?: "videos", cateId ?: 2)
        // Sets id and type right away so they hold before the asynchronous response arrives; a
        // page-one success writes them again.
        uiState = uiState.copy(idCategory =  cateId ?: 2, type = endPoint ?: "videos")

    }

    /**
     * page starts at 1 and perPage at 30. Page 1 replaces the list and any larger page appends to
     * it.
     */
    private fun loadCategory(endpoint: String, id: Int, page: Int = 1, perPage: Int = 30) {
        LoggerHolder.instance.log()
        // Any endpoint containing "music/category" goes to the music API. Every other endpoint is
        // passed as-is to getTypePrograms.
        if (endpoint.contains("music/category")) {
            categoryRepository.service.baseAPI
                .getMusicCategory(id, page, perPage, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Page 1 shows the full loading indicator and later pages show the load-more
                    // indicator. A page of 0 or less sets neither.
                    if (page == 1) {
                        uiState = uiState.copy(showLoading = true)
                    } else if (page > 1) {
                        uiState = uiState.copy(showLoadingMore = true)
                    }
                }
                .subscribe(
                    { musicCategory ->
                        if (page == 1) {
                            // hideAll is written in its own step before the items are replaced, so
                            // observers see it set first.
                            uiState = uiState.copy(hideAll = true)
                            val list = mapMusicCategories(musicCategory)
                            // titleCategory receives the raw endpoint string, for example
                            // "music/category", not a display name.
                            uiState = uiState.copy(
                                items = list,
                                showLoading = false,
                                currentPage = page,
                                titleCategory = endpoint,
                                idCategory = id,
                                type = endpoint
                            )
                        } else {
                            // Appends after the current items. An empty page sets canLoadMore to
                            // false; for example, page 3 returning 0 items stops further paging.
                            val newItems = mapMusicCategories(musicCategory)
                            uiState = uiState.copy(
                                items =uiState.items + newItems,
                                showLoadingMore = false,
                                currentPage = page,
                                canLoadMore = newItems.isNotEmpty()
                            )
                        }
                    },
                    { error ->
                        uiState =
                            uiState.copy(
                                showLoading = false,
                                showLoadingMore = false,
                            )
                    }
                )
                .let { disposables.add(it) }
        } else {
            // Same flow as the music branch, except that appended pages here also rewrite
            // titleCategory, idCategory and type.
            categoryService.service.baseAPI
                .getTypePrograms(endpoint, id, page, perPage, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (page == 1) {
                        uiState = uiState.copy(showLoading = true)
                    } else if (page > 1) {
                        uiState = uiState.copy(showLoadingMore = true)
                    }
                }
                .subscribe(
                    { response ->
                        if (page == 1) {
                            uiState = uiState.copy(hideAll = true)
                            val list = mapVideoList(response)
                            uiState =
                                uiState.copy(
                                    items = list,
                                    showLoading = false,
                                    currentPage = page,
                                    titleCategory = endpoint,
                                    idCategory = id,
                                    type = endpoint
                                )
                        } else {
                            val newItems = mapVideoList(response)
                            uiState =
                                uiState.copy(
                                    items = uiState.items + newItems,
                                    showLoadingMore = false,
                                    currentPage = page,
                                    canLoadMore = newItems.isNotEmpty(),
                                    titleCategory = endpoint,
                                    idCategory = id,
                                    type = endpoint
                                )
                        }
                    },
                    { error ->
                        uiState =
                            uiState.copy(
                                showLoading = false,
                                showLoadingMore = false,
                            )
                    }
                )
                .let { disposables.add(it) }
        }
    }

    /**
     * A null category, result or item list gives an empty list. Otherwise there is one entry per
     * source item, in source order, with its image paths prefixed by the response's
     * media_endpoint.
     */
    private fun mapMusicCategories(category: MusicCategoryModel.MusicCategory?) : List<CategoryListItem> {
        return category?.result?.items?.map { item ->
            val image = "${category.media_endpoint}${item.image_medium}"
            val mediaEndpoint = category.media_endpoint
            // Music items carry no description or content flags, so those slots are filled with ""
            // and 0, and the detail's last field is null.
            CategoryListItem(
                id = item.music_id,
                content = CategoryItemWrapper(
                    "",
                    0,
                    "$mediaEndpoint${item.image_small}",
                    "$mediaEndpoint${item.image_medium}",
                    CategoryItemDetail(
                        item.category_id,
                        "",
                        item.music_id,
                        item.title,
                        0,
                        "$mediaEndpoint${item.image_height}",
                        "$mediaEndpoint${item.image_medium}",
                        0,
                        0,
                        0,
                        item.views,
                        0,
                        null
                    ),
                    item.category_id,
                    0,
                    item.title,
                    0,
                    item.views,
                    0
                ),
                image = image
            )
        } ?: emptyList()
    }

    /**
     * Null-safe the same way as mapMusicCategories: any missing level yields an empty list.
     */
    private fun mapVideoList(response: VideoListDto.VideoList?) : List<CategoryListItem> {
        return response?.result?.items?.map { video ->
            val logo = "${response.media_endpoint}${video.image_height}"
            // Missing endpoint falls back to an empty prefix for the item images
            val mediaEndpoint = response.media_endpoint ?: ""
            // video_type comes from the result rather than from each video, so all items of one
            // response share it.
            val videoType = response.result.video_type
            // The wrapper's id falls back to 0 when program_id is null, while the outer id passes
            // program_id through unchanged. A missing views count becomes 0.
            CategoryListItem(
                id = video.program_id,
                content = CategoryItemWrapper(
                    video.description,
                    0,
                    "$mediaEndpoint${video.image_small}",
                    "$mediaEndpoint${video.image_medium}",
                    CategoryItemDetail(
                        video.category,
                        video.description,
                        video.program_id,
                        video.title,
                        video.onair_status,
                        "$mediaEndpoint${video.image_height}",
                        "$mediaEndpoint${video.image_medium}",
                        video.fullep_content_available,
                        video.special_content_available,
                        video.premium_content_available,
                        video.views?.toInt() ?: 0,
                        video.last_ep,
                        video.leaving_on_content_available
                    ),
                    video.program_id?: 0,
                    0,
                    video.title,
                    videoType,
                    video.views?.toInt() ?: 0,
                    video.sub_type
                ),
                image = logo
            )
        } ?: emptyList()
    }

    /**
     * clear disposes all pending loads so their callbacks cannot write uiState after this view
     * model is gone; unlike dispose, it leaves the container reusable.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
