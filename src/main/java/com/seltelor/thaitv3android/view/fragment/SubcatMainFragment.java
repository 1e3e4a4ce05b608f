package com.seltelor.thaitv3android.view.fragment;

import androidx.fragment.app.Fragment;

/** Navigation target (its screen is not part of this build). */
public class SubcatMainFragment extends Fragment {
    /** The category id of playlists. */
    public static int CATE_PLAYLIST = -1;
}
