/*
 * Holds the state of a live-event screen and starts loading it for the event id passed in saved
 * state. The constructor builds a MembershipManager from the application context, reads eventId,
 * then requests the live concert on an IO thread. Both the success and error callbacks only clear
 * isLoading in the Compose-observed LiveEventState.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.liveevent

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltelor.thaitv3android.MyApplication
import com.seltelor.thaitv3android.manager.MembershipManager
import com.seltelor.thaitv3android.model.RerunModel
import com.seltelor.thaitv3android.model.liveconcert.LiveConcertParams
import com.seltelor.thaitv3android.networking.model.blockers.BlockersModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import liveevent.LiveEventState
import repository.LiveEventRepository

class LiveEventViewModel(
    application: MyApplication, savedStateHandle: SavedStateHandle,
    private val disposable: CompositeDisposable,
    private val repository: LiveEventRepository
) : ViewModel() {

    private val appManager = MembershipManager(application.applicationContext)

    /**
     * Assigned in init before any read; a missing argument becomes the empty string, which is
     * still sent in LiveConcertParams.
     */
    private var eventId by Delegates.notNull<String>()

    private val state : MutableState<LiveEventState>
            = mutableStateOf(
        LiveEventState(
            true, "", "", "", false, 0, 0, null, "", "", false,
            RerunModel.BlockerType.PLAYVIDEO,
            BlockersModel.Blockers.BlockerItem()
        )
    )

    fun getState() : LiveEventState {
        return state.value
    }

    init {
        eventId = savedStateHandle.get<String>("eventId") ?: ""

        // The subscription belongs to the injected CompositeDisposable. Callbacks run on the main
        // thread, so the Compose state is written from there.
        disposable.add(
            repository.getLiveConcert(LiveConcertParams(eventId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        state.value = getState().copy(isLoading = false)
                    },
                    { error ->
                        Log.e("TAG", "Error => ${error.localizedMessage}")
                        state.value = getState().copy(isLoading = false)
                    }
                )
        )

    }
}
