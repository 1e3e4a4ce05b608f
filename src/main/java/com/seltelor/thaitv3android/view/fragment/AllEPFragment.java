package com.seltelor.thaitv3android.view.fragment;

import androidx.fragment.app.Fragment;

/** All episodes of a program, opened with "cate_id" and "program_id" (written in full by the home part). */
public class AllEPFragment extends Fragment {
}
