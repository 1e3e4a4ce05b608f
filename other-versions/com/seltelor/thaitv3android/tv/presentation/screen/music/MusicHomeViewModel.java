/*
 * Loads music home content into a Compose state. The banner is requested as soon as the view model
 * is built, and loadPlaylist$lambda$1 requests the playlist when it is invoked. Each request runs
 * on the IO scheduler and reports to the main thread through handlers wrapped in IndexedConsumer.
 * Both subscriptions are kept in the injected CompositeDisposable, and the repository's API
 * provider supplies the base API for both calls.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.music;

import consumer.IndexedConsumer;

import musicui.ErrorHandler;
import musicui.MusicHomeBannerHandler;
import musicui.MusicHomeHandler;
import musicui.MusicHomePlaylistHandler;
import musicui.MusicHomeState;

import compose.ComposeState;
import compose.StateDefaults;

import collections.EmptyList;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.model.music.MusicHomeBannerModel;
import com.seltelor.thaitv3android.model.music.MusicHomePlaylistModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import data.CategoryRepository;

public final class MusicHomeViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final CategoryRepository repository;

    public final ParcelableSnapshotMutableState uiState;

    public MusicHomeViewModel(
            CompositeDisposable disposables,
            CategoryRepository repository) {
        this.disposables = disposables;
        this.repository = repository;

        // Starts with a mutable ArrayList, an empty list and false. neverEqualPolicy makes every
        // write notify readers, even an equal one.
        uiState = ComposeState.mutableStateOf(
                new MusicHomeState(new ArrayList(), EmptyList.INSTANCE, false),
                StateDefaults.neverEqualPolicy);

        Observable<MusicHomeBannerModel.MusicHomeBanner> musicHomeBanner = repository.apiProvider.getBaseAPI().getMusicHomeBanner();
        Observable<MusicHomeBannerModel.MusicHomeBanner> observeOn = musicHomeBanner
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The doOnSubscribe callback runs on subscription, before the banner request is made.
        Observable<MusicHomeBannerModel.MusicHomeBanner> doOnSubscribe = observeOn.doOnSubscribe(
                new IndexedConsumer(new MusicHomeHandler(this, 0), 11));

        MusicHomeBannerHandler musicHomeBannerHandler = new MusicHomeBannerHandler(this);
        IndexedConsumer onNext = new IndexedConsumer(musicHomeBannerHandler, 12);
        MusicHomeHandler musicHomeHandler = new MusicHomeHandler(this, 1);
        // Banner items go to MusicHomeBannerHandler, and errors go to MusicHomeHandler built with
        // 1; both are bound to this view model.
        disposables.add(doOnSubscribe.subscribe(onNext, new IndexedConsumer(musicHomeHandler, 13)));
    }

    /**
     * A static body that receives the view model as a parameter, so it reaches repository and
     * disposables through that argument.
     */
    public static final void loadPlaylist$lambda$1(final MusicHomeViewModel musicHomeViewModel) {
        Observable<MusicHomePlaylistModel.MusicHomePlaylist> musicHomePlaylist = musicHomeViewModel.repository.apiProvider.getBaseAPI().getMusicHomePlaylist();
        Observable<MusicHomePlaylistModel.MusicHomePlaylist> observeOn = musicHomePlaylist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<MusicHomePlaylistModel.MusicHomePlaylist> doOnSubscribe = observeOn.doOnSubscribe(
                new IndexedConsumer(new MusicHomeHandler(musicHomeViewModel, 2), 14));

        MusicHomePlaylistHandler musicHomePlaylistHandler = new MusicHomePlaylistHandler(musicHomeViewModel);
        IndexedConsumer onNext = new IndexedConsumer(musicHomePlaylistHandler, 15);
        ErrorHandler errorHandler = new ErrorHandler(0);
        // Unlike the banner call, the error consumer here is an ErrorHandler that is given no
        // reference to the view model.
        musicHomeViewModel.disposables.add(doOnSubscribe.subscribe(onNext, errorHandler));
    }
}
