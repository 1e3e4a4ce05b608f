/*
 * Holds no state or behaviour beyond what ViewModel itself provides.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.music;

import androidx.lifecycle.ViewModel;

public final class MusicCateViewModel extends ViewModel {
    public MusicCateViewModel() {
    }
}
