/*
 * Refreshes the home view model whenever the observed lifecycle resumes, unless a shared Compose
 * state flag asks for that one resume to be skipped.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.home;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class HomeRefreshObserver implements LifecycleEventObserver {
    public final HomeScreenViewModel viewModel;
    // When true, the next resume does not refresh the view model; reset after each resume.
    public final MutableState<Boolean> skipNextRefresh;

    public HomeRefreshObserver(HomeScreenViewModel viewModel, MutableState<Boolean> skipNextRefresh) {
        this.viewModel = viewModel;
        this.skipNextRefresh = skipNextRefresh;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A false flag is the normal case, so data reloads; a true flag suppresses only this
            // refresh.
            if (!this.skipNextRefresh.getValue()) {
                this.viewModel.refresh();
            }
            // This runs on both branches, so setting the flag true several times before one resume
            // still skips just that resume.
            this.skipNextRefresh.setValue(Boolean.FALSE);
        }
    }
}
