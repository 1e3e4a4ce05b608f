package com.seltelor.thaitv3android.tv.presentation.screen.episode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lifecycle observer that runs the given callback on every resume, including the first one after
 * the owner starts.
 */
final class EpAllScreenKt$EpisodeAllScreen$1$1$observer$1 implements LifecycleEventObserver {
    public final Function0<Unit> $onResume;

    public EpAllScreenKt$EpisodeAllScreen$1$1$observer$1(Function0<Unit> function0) {
        this.$onResume = function0;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // All other events are ignored, so pausing or stopping never triggers the callback.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$onResume.invoke();
        }
    }
}
