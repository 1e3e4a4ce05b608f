/*
 * Keeps the premium screen's state in a Compose state and loads package data from AisRepository on
 * demand. The constructor writes the member's login status into the state. loadPackages$lambda$1
 * subscribes to getAisData on the IO scheduler, observes on the main thread and passes items to a
 * handler bound to the view model, keeping the Disposable in the injected composite. setLoggedIn
 * stores a flag, updates the state and subscribes a LoginEventHandler on the shared EventBus.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.premium;

import eventbus.EventBus;

import musicui.ErrorHandler;

import callbacks.NextHandler;

import compose.ComposeState;
import compose.StateDefaults;

import premiumui.PremiumCompleteAction;
import premiumui.PremiumState;

import premiumload.PremiumLoadHandler;

import login.LoginEventHandler;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.manager.MembershipManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import data.AisRepository;
import data.AppConfig;

public final class PremiumViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final AisRepository repository;
    public final AppConfig config;
    public final ParcelableSnapshotMutableState uiState;
    /**
     * Only setLoggedIn sets this field; the constructor records login status in uiState instead.
     */
    public boolean loggedIn;

    public PremiumViewModel(
            CompositeDisposable disposables,
            AisRepository repository,
            AppConfig config,
            MembershipManager membershipManager) {
        this.disposables = disposables;
        this.repository = repository;
        this.config = config;
        this.uiState = ComposeState.mutableStateOf(new PremiumState(false, false, false, null, true, false), StateDefaults.neverEqualPolicy);
        boolean isLoggedIn = membershipManager.isLoggedIn();
        // Mask 61 applies only the second argument, so the second field becomes isLoggedIn and the
        // rest keep their initial values.
        setUiState(PremiumState.copy$default(getUiState(), false, isLoggedIn, false, null, false, 61));
    }

    public static final void loadPackages$lambda$1(final PremiumViewModel viewModel) {
        Observable packagesLoad = viewModel.repository.getAisData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ErrorHandler(6))
                .doOnComplete(new PremiumCompleteAction(viewModel, 0));

        PremiumLoadHandler premiumLoadHandler = new PremiumLoadHandler(viewModel, 19);
        NextHandler nextHandler = new NextHandler(premiumLoadHandler, 5);
        ErrorHandler errorHandler = new ErrorHandler(7);
        // Items reach PremiumLoadHandler through a NextHandler wrapper. Errors go to an
        // ErrorHandler that holds no reference to the view model.
        viewModel.disposables.add(packagesLoad.subscribe(nextHandler, errorHandler));
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        // Mask 62 applies only the first argument, setting the first field to true.
        setUiState(PremiumState.copy$default(getUiState(), true, false, false, null, false, 62));
        EventBus.getInstance().subscribe(new LoginEventHandler(this, 5));
    }

    public final PremiumState getUiState() {
        // The cast holds because only PremiumState values are stored, through the constructor and
        // setUiState.
        return (PremiumState) uiState.getValue();
    }

    public final void setUiState(PremiumState premiumState) {
        uiState.setValue(premiumState);
    }
}
