/*
 * View model for the home screen that keeps a Compose state object and fills it from two RxJava
 * streams: general content from the repository, and the member's video history from an API client.
 * Both requests run on the IO scheduler and report to the main thread, through handlers bound to
 * this view model, and each subscription goes into the injected CompositeDisposable. On
 * construction the seventh state field is set to true. Content then loads at once for a guest,
 * while a logged-in member instead gets a UserStateEvent subscribed on the shared EventBus.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.home;

import eventbus.EventBus;

import compose.ComposeState;
import compose.StateDefaults;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import api.ApiConfig;

import com.seltelor.thaitv3android.manager.MembershipManager;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import userstate.UserStateEvent;

import data.HomeRepository;

import usecase.VideoHistoryUseCase;
import usecase.VideoHistoryUseCaseImpl;

import ais.AisItem;

import category.CategoryErrorHandler;

import homeui.HomeCompleteAction;
import homeui.HomeErrorHandler;
import homeui.HomeLoadHandler;
import homeui.HomeScreenState;
import homeui.VideoHistoryHandler;

public final class HomeScreenViewModel extends ViewModel {
    public final HomeRepository repository;
    public final CompositeDisposable disposables;
    public final VideoHistoryUseCase videoHistoryUseCase;
    public final MembershipManager userManager;
    /**
     * Uses neverEqualPolicy, so every setValue notifies Compose readers even when the new state
     * equals the old one.
     */
    public final ParcelableSnapshotMutableState uiState;

    public HomeScreenViewModel(
            HomeRepository repository,
            CompositeDisposable disposables,
            VideoHistoryUseCaseImpl videoHistoryUseCase,
            MembershipManager membershipManager) {
        this.repository = repository;
        this.disposables = disposables;
        this.videoHistoryUseCase = videoHistoryUseCase;
        this.userManager = membershipManager;
        this.uiState = ComposeState.mutableStateOf(new HomeScreenState(false, 511), StateDefaults.neverEqualPolicy);
        // Mask 447 applies only the seventh argument, true; every other field keeps the value it
        // already had.
        setUiState(HomeScreenState.copy$default(getUiState(), null, null, null, null, null, null, true, null, 447));
        // Only guests start loading here; for a member, the view model is handed to a
        // UserStateEvent on the shared EventBus instead.
        if (membershipManager.isLoggedIn()) {
            EventBus.getInstance().subscribe(new UserStateEvent(this));
        } else {
            loadContent();
        }
    }

    public final void loadContent() {
        // Observing on the main thread lets the handlers below write uiState. doOnSubscribe runs
        // before the request starts, and doOnComplete runs after the stream ends.
        Observable content = this.repository
                .getContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new AisItem(5))
                .doOnComplete(new HomeCompleteAction(this, 1));
        HomeLoadHandler homeLoadHandler = new HomeLoadHandler(this);
        CategoryErrorHandler onNext = new CategoryErrorHandler(homeLoadHandler, 12);
        HomeErrorHandler homeErrorHandler = new HomeErrorHandler(this, 0);
        // Each callback is a handler bound to this view model, wrapped in a CategoryErrorHandler
        // with its own index.
        this.disposables.add(content.subscribe(onNext, new CategoryErrorHandler(homeErrorHandler, 13)));
    }

    public final void loadVideoHistories() {
        VideoHistoriesParams videoHistoriesParams = new VideoHistoriesParams(1, 12, 30, false);
        String baseUrl = ApiConfig.baseUrl;
        Observable videoHistories = this.repository.apiProvider
                .getRefreshTokenAPI("https://coreapi.example", true)
                .getVideoHistories(videoHistoriesParams);
        Observable observeOn = videoHistories
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new AisItem(4))
                .doOnComplete(new HomeCompleteAction(this, 0));
        VideoHistoryHandler videoHistoryHandler = new VideoHistoryHandler(this);
        CategoryErrorHandler onNext = new CategoryErrorHandler(videoHistoryHandler, 10);
        HomeErrorHandler homeErrorHandler = new HomeErrorHandler(this, 1);
        // Same wiring as loadContent, with VideoHistoryHandler for items and HomeErrorHandler
        // built with 1 for errors.
        this.disposables.add(observeOn.subscribe(onNext, new CategoryErrorHandler(homeErrorHandler, 11)));
    }

    public final HomeScreenState getUiState() {
        // The cast holds because the constructor and setUiState only ever store HomeScreenState
        // values.
        return (HomeScreenState) uiState.getValue();
    }

    public final void setUiState(HomeScreenState homeScreenState) {
        uiState.setValue(homeScreenState);
    }
}
