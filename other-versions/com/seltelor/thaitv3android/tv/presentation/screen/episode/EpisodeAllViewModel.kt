/*
 * Loads what an episode listing screen shows for one program: related videos, the episode list and
 * the watch history for that program. The constructor reads cateId and programId from saved state,
 * then starts three independent requests. Their results are merged into one EpisodeAllState by
 * copy, so they may land in any order without overwriting each other's fields. All subscriptions
 * go into the injected CompositeDisposable and deliver on the main thread. deleteHistory and
 * loadVideoHistory can be called again later.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.episode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltelor.thaitv3android.model.membership.VideoHistoryByProgramIdParams
import episode.EpisodeAllState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import repository.EpisodeRepository

class EpisodeAllViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val disposables: CompositeDisposable,
    private val repository: EpisodeRepository
) : ViewModel() {

    /**
     * Both ids use notNull delegates, which throw if read before the init block assigns them; a
     * missing argument becomes -1 rather than staying unset.
     */
    private var cateId by Delegates.notNull<Int>()
    private var programId by Delegates.notNull<Int>()

    private val uiState: MutableState<EpisodeAllState> = mutableStateOf(
        EpisodeAllState(true, "", "", "", emptyList(), emptyList(), emptyList(), "", -1, false, 0, "")
    )
    fun getUiState(): EpisodeAllState {
        return uiState.value
    }

    fun setUiState(value: EpisodeAllState) {
        uiState.value = value
    }

    init {
        cateId = savedStateHandle["cateId"] ?: -1
        programId = savedStateHandle["programId"] ?: -1

        // Related videos are fetched with the fixed arguments 0 and 30. isLoadingRelate is cleared
        // whether the call succeeds or fails, so the related section leaves its loading state
        // either way.
        disposables.add(
            this.repository.getVideoProgramRelate(cateId = cateId, programId = programId, 0, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setUiState(
                            getUiState().copy(
                                listRelate = it.data.list,
                                listPlaylist = it.data.listPlaylist,
                                organizer = it.data.organizer,
                                isLoadingRelate = false
                            )
                        )
                    },
                    { setUiState(getUiState().copy(isLoadingRelate = false)) }
                )
        )

        // Only a failure clears isLoading here; a successful episode list leaves the flag as it
        // was.
        disposables.add(
            repository.api.getBaseAPI().getVideoEpisode(programId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setUiState(getUiState().copy(listEpisode = it.data))
                    },
                    { setUiState(getUiState().copy(isLoading = false)) }
                )
        )

        // History loads right after the other two requests start, without waiting for either of
        // them.
        loadVideoHistory()

    }

    /**
     * A successful delete reloads videoHistory; a failed one clears isLoading, as doOnComplete
     * runs only on success.
     */
    fun deleteHistory() {
        disposables.add(
            this.repository.api.getRefreshTokenAPI("https://coreapi.example", true).deleteVideoHistories(
                VideoHistoryByProgramIdParams(
                    programId = programId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setUiState(getUiState().copy(isLoading = true)) }
                .doOnComplete { setUiState(getUiState().copy(isLoading = false)) }
                .subscribe(
                    {
                        loadVideoHistory()
                    },
                    {
                        setUiState(getUiState().copy(isLoading = false))
                    }
                )
        )
    }

    /**
     * Fetches history for the current programId through the refresh-token API. isLoading is
     * cleared on completion or on error, and each emitted response replaces videoHistory.
     */
    fun loadVideoHistory(){
        disposables.add(
            this.repository.api.getRefreshTokenAPI("https://coreapi.example", true).getVideoHistoryByProgramId(
                VideoHistoryByProgramIdParams(
                    programId = programId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { setUiState(getUiState().copy(isLoading = false)) }
                .subscribe(
                    {
                        setUiState(getUiState().copy(videoHistory = it.data))
                    },
                    {
                        setUiState(getUiState().copy(isLoading = false))
                    }
                )
        )
    }

}
