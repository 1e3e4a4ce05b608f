/*
 * Decides what the home screen's left menu holds. When logged in, it fetches categories from the
 * remote menu API; a guest, a response without results or a failed request falls back to a fixed
 * list of app sections. State lives in one Compose MutableState that is replaced through setState
 * with copies. The request result arrives on the main thread under the injected
 * CompositeDisposable.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.home.leftmenu

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltelor.thaitv3android.manager.MembershipManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import leftmenu.MenuState
import menu.MenuApp
import repository.MenuApiRepository
import repository.MenuRepository

class MenuViewModel(
    savedStateHandle: SavedStateHandle,
    private val disposable : CompositeDisposable,
    private val repository: MenuRepository,
    private val apiRepository: MenuApiRepository,
    private val membershipManager: MembershipManager
) : ViewModel() {

    private var homeKey: String? = savedStateHandle["HOME_SCREEN_KEY"]

    private val state : MutableState<MenuState> = mutableStateOf(
        MenuState(false, emptyList(), emptyList(), 1, MenuApp.premier, false, emptyList())
    )
    fun getState() : MenuState {
        return state.value
    }

    init {
        // The membership check runs once, when the view model is created; logging in later does
        // not trigger a fetch from this code.
        if (membershipManager.isLoggedIn()) {
            // On success the category names are stored sorted, so ["Sport", "Drama"] becomes
            // ["Drama", "Sport"]. isLoading is cleared only on completion.
            disposable.add(
                apiRepository.getMenu().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doOnComplete {
                        setState(getState().copy(isLoading = false))
                    }
                    .subscribe(
                        {
                            // A response with no body, data or results loads the default menu
                            // instead, as a failure does.
                            it.body()?.data?.results?.let { data ->
                                setState(
                                    getState().copy(
                                        categories = data.map { category -> category.name }.sorted()
                                    )
                                )
                            } ?: loadDefaultMenu()

                        },
                        { error ->
                            Log.e("TAG", "Error => ${error.localizedMessage}")
                            loadDefaultMenu()
                        }
                    )
            )
        } else {
            loadDefaultMenu()
        }
    }

    private fun setState(value: MenuState) {
        state.value = value
    }

    /**
     * Sets only the menu field, in a fixed order from news to music, and leaves categories
     * untouched; calling it again yields the same list.
     */
    fun loadDefaultMenu() {
        this.setState(getState().copy(
            menu = listOf(
                MenuApp.news,
                MenuApp.premier,
                MenuApp.program,
                MenuApp.hook,
                MenuApp.series,
                MenuApp.music,
            )
        ))
    }
}
