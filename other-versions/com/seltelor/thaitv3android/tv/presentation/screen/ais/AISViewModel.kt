/*
 * Keeps a Compose-observable AIS UI state, all five flags false and an empty string at start, and
 * fetches AIS data from the repository. The fetch runs on the IO scheduler and is delivered on the
 * main thread; its subscription goes into the injected CompositeDisposable so it is disposed along
 * with the others held there.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.ais

import aisui.AisUiState
import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.AisApi
import com.seltelor.thaitv3android.manager.MembershipManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import repository.AisRepository

class AISViewModel(
    private val apiService: AisApi,
    private val aisRepository: AisRepository,
    savedStateHandle: SavedStateHandle,
    private val disposables: CompositeDisposable,
    private val settingsManager: MembershipManager
) : ViewModel() {

    var uiState: AisUiState by mutableStateOf(AisUiState(false, false, false, false, false, ""))
        private set

    /**
     * Only the error path does anything visible, and it prints the stack trace; the subscription
     * is kept in disposables until they are cleared.
     */
    fun fetchAisData(){
        (aisRepository.fetchAis()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }).subscribe(
            {item ->

            },
            { error ->
                error.printStackTrace()

            }
        ).apply {  disposables.add(this)}
    }

    /**
     * Decodes with the URL-safe alphabet, where '-' and '_' stand in for '+' and '/', then reads
     * the bytes as UTF-8; Android's Base64.decode throws IllegalArgumentException on malformed
     * input.
     */
    fun decodeBase64(base64String: String): String {
        val decodedBytes = Base64.decode(base64String, Base64.URL_SAFE)
        return String(decodedBytes, StandardCharsets.UTF_8)
    }
}
