/*
 * Builds the Compose-observed state for a content screen. The constructor reads saved-state
 * arguments, sets music mode and seeds the selected menu with the program entry. It then requests
 * the category menu and sets items to the program entry once a response arrives. Every update goes
 * through setState, which replaces the whole ContentState with a copy, and the Rx callbacks run on
 * the main thread.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.content

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import content.ContentState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import menu.MenuApp
import repository.MenuRepository

class ContentViewModel(private val disposable : CompositeDisposable, private val repository: MenuRepository, savedStateHandle: SavedStateHandle) : ViewModel() {

    private val state : MutableState<ContentState> = mutableStateOf(ContentState(emptyList(), emptyList(), false))

    var isMusic: Boolean = false

    fun getState() : ContentState {
        return state.value
    }

    init {
        val catePath = savedStateHandle.get<String?>("cate")

        val music = savedStateHandle.get<String?>("music") ?: ""
        // Only the exact string "music" turns music mode on; a missing key falls back to the empty
        // string and leaves it false.
        if (music == "music") {
            this.isMusic = true
        }

        setState(getState().copy(selectedMenu = listOf(MenuApp.program)))


        // The request is owned by the injected CompositeDisposable. Loading is set when
        // subscription starts, and each emitted response sets items to just the program entry
        // without reading the response's content.
        disposable.add(this.repository.api.getNewsAPI().getMenu("category")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setState(getState().copy(isLoading = true)) }
            .doOnComplete {
                // Loading is cleared on completion here and on error in the error handler.
                setState(getState().copy(isLoading = false))
            }
            .subscribe(
                {
                    setState(getState().copy(items = listOf(MenuApp.program)))
                },
                { error ->
                    Log.e("TAG", "Error => ${error.localizedMessage}")
                    setState(getState().copy(isLoading = false))
                }
            )
        )

    }

    private fun setState(value: ContentState) {
        state.value = value
    }

}
