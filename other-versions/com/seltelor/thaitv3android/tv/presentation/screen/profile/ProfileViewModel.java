/*
 * Keeps profile state in a Compose state and loads profile data from AisRepository on demand. The
 * constructor sets a flag, subscribes a ProfileEventHandler on the shared EventBus, and then
 * writes the member's login status. loadProfile$lambda$1 subscribes to getAisData on the IO
 * scheduler and routes its subscribe, next and complete callbacks, on the main thread, to handlers
 * bound to the view model.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.profile;

import eventbus.EventBus;

import musicui.ErrorHandler;

import profileevents.ProfileEventHandler;

import callbacks.NextHandler;

import compose.ComposeState;
import compose.StateDefaults;

import profileui.ProfileCompleteAction;
import profileui.ProfileHandler;
import profileui.ProfileState;

import collections.EmptyList;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.manager.MembershipManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import data.AisRepository;
import data.AppConfig;

public final class ProfileViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final AisRepository repository;
    public final AppConfig config;
    public final ParcelableSnapshotMutableState uiState;
    public final MembershipManager userManager;

    public ProfileViewModel(
            CompositeDisposable disposables,
            AisRepository repository,
            AppConfig config,
            MembershipManager membershipManager) {
        this.disposables = disposables;
        this.repository = repository;
        this.config = config;
        this.userManager = membershipManager;
        // neverEqualPolicy makes each of the writes below notify readers, even when nothing
        // changed.
        this.uiState = ComposeState.mutableStateOf(new ProfileState(null, false, EmptyList.INSTANCE, "", "-", false, false, false), StateDefaults.neverEqualPolicy);
        // Mask 223 sets only the sixth flag, to true.
        setUiState(ProfileState.copy$default(getUiState(), null, false, null, null, false, true, false, 223));
        EventBus.getInstance().subscribe(new ProfileEventHandler(this, 9));
        // Mask 253 applies only the second argument, so the second field takes isLoggedIn and the
        // sixth flag set above is kept.
        setUiState(ProfileState.copy$default(getUiState(), null, membershipManager.isLoggedIn(), null, null, false, false, false, 253));
    }

    public static final void loadProfile$lambda$1(final ProfileViewModel viewModel) {
        Observable aisData = viewModel.repository.getAisData();
        Observable observeOn = aisData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NextHandler nextHandler = new NextHandler(new ProfileHandler(viewModel, 1), 7);
        // doOnSubscribe runs ProfileHandler built with 1 before the request, and doOnComplete runs
        // ProfileCompleteAction after the stream ends.
        Observable profileLoad = observeOn.doOnSubscribe(nextHandler).doOnComplete(new ProfileCompleteAction(viewModel, 0));
        ProfileHandler profileHandler = new ProfileHandler(viewModel, 2);
        NextHandler onNext = new NextHandler(profileHandler, 9);
        ErrorHandler errorHandler = new ErrorHandler(11);
        // Items go to ProfileHandler built with 2, and errors go to an ErrorHandler with no
        // reference to the view model. The Disposable joins the injected composite.
        viewModel.disposables.add(profileLoad.subscribe(onNext, errorHandler));
    }

    public final ProfileState getUiState() {
        // The cast holds because only ProfileState values are stored, through the constructor and
        // setUiState.
        return (ProfileState) uiState.getValue();
    }

    public final void setUiState(ProfileState profileState) {
        uiState.setValue(profileState);
    }
}
