/*
 * Runs a supplied callback each time the observed lifecycle reaches the resumed state, so a screen
 * can react whenever it returns to the foreground.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.episode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EpisodeAllResumeObserver implements LifecycleEventObserver {
    public final Function0<Unit> onResume;

    public EpisodeAllResumeObserver(Function0<Unit> onResume) {
        this.onResume = onResume;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // All other events are ignored, and the callback fires on every resume, not only the
        // first.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.onResume.invoke();
        }
    }
}
