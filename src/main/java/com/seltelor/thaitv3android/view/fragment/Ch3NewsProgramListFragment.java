package com.seltelor.thaitv3android.view.fragment;

import androidx.fragment.app.Fragment;

/** Navigation target (its screen is not part of this build). */
public class Ch3NewsProgramListFragment extends Fragment {
}
