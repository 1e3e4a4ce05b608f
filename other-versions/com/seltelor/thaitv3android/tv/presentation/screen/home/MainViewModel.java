/*
 * Requests the app's version list once, when the view model is created, and exposes the outcome
 * through a Compose state holding a MainState. The request runs on the IO scheduler, and the
 * subscribe, next and error callbacks run on the main thread. Each callback is a handler bound to
 * this view model, wrapped in a CategoryErrorHandler. The subscription is added to the injected
 * CompositeDisposable, and no field keeps the repository or the composite.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.home;

import compose.ComposeState;
import compose.StateDefaults;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.model.AppVersionsDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import data.AppRepository;

import category.CategoryErrorHandler;

import homeui.AppVersionsErrorHandler;
import homeui.AppVersionsNextHandler;
import homeui.AppVersionsSubscribeHandler;
import homeui.MainState;

public final class MainViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState uiState;

    public MainViewModel(AppRepository appRepository, CompositeDisposable disposables) {
        // Uses neverEqualPolicy, so every write notifies readers even if the new MainState equals
        // the old one.
        this.uiState = ComposeState.mutableStateOf(new MainState(false, false, false, false, false, false, null, 255), StateDefaults.neverEqualPolicy);

        Observable<AppVersionsDto.AppVersionsResponse> appVersions = appRepository.apiProvider.getAppVersionsAPI().getAppVersions();
        Observable<AppVersionsDto.AppVersionsResponse> observeOn = appVersions
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<AppVersionsDto.AppVersionsResponse> doOnSubscribe = observeOn.doOnSubscribe(
                new CategoryErrorHandler(new AppVersionsSubscribeHandler(this), 14));

        AppVersionsNextHandler appVersionsNextHandler = new AppVersionsNextHandler(this);
        CategoryErrorHandler onNext = new CategoryErrorHandler(appVersionsNextHandler, 15);
        AppVersionsErrorHandler appVersionsErrorHandler = new AppVersionsErrorHandler(this);
        disposables.add(doOnSubscribe.subscribe(onNext, new CategoryErrorHandler(appVersionsErrorHandler, 16)));
    }
}
