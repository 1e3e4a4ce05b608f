package com.seltelor.thaitv3android.view.fragment;

import androidx.fragment.app.Fragment;

/** Navigation target (its screen is not part of this build): its item clicks go to the host. */
public class RerunListFragment extends Fragment {
    public interface OnItemClickListener {
        void onItemClick(int id, boolean isDefult, boolean isMusic);

        void onActivityItemClick(int newsId, int newsType, String url, String launcherActivityName);
    }
}
