/*
 * getAllEp records the requested page before the base class handles the request, and
 * consumeResponse reads each successful list against that page. Page 1 replaces the rows with the
 * program's activities, then its items; later pages append items only. j1's click asks for the
 * page after the last one loaded, and j1 stays visible while items remain. RowAdapter shows each
 * row as a clickable TextView.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Status;
import com.seltelor.thaitv3android.view.baseFragment.AllEPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/** A program's page: its title, its news activities and its episodes, 30 a page. */
public class AllEPFragment extends AllEPBaseFragment {
    /**
     * Holds Episode and Activity objects in display order; RowAdapter binds anything that is not
     * an Episode as an Activity.
     */
    private final List<Object> rows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RowAdapter();
    private int loadingPage = 1;
    /**
     * Last page applied to rows; it is 0 until the first result, so j1's click then asks for page
     * 1.
     */
    private int loadedPage;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        binding.C.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.C.setAdapter(adapter);
        binding.j1.setOnClickListener(v -> getAllEp(cateId, programId, loadedPage + 1));
        allEPViewModel.getVideoEpisode(programId);
        getAllEp(cateId, programId, 1);
    }

    @Override
    public void getAllEp(int cateId, int programId, int page) {
        // Set before delegating so consumeResponse knows which page the result belongs to; only
        // the latest request is tracked.
        loadingPage = page;
        super.getAllEp(cateId, programId, page);
    }

    @Override
    public void consumeResponse(ApiResponse apiResponse) {
        super.consumeResponse(apiResponse);
        // Non-success responses are left to the base class; a success with data is taken to be an
        // EpisodeListModel.EpisodeList.
        if (apiResponse.status == Status.SUCCESS && apiResponse.data != null) {
            EpisodeListModel.EpisodeList list = (EpisodeListModel.EpisodeList) apiResponse.data;
            if (loadingPage == 1) {
                rows.clear();
                rows.addAll(list.getActivities());
            }
            rows.addAll(list.getItems());
            loadedPage = loadingPage;
            episodeList = list;
            // Example: loadedPage 2 with total 75 gives 60 < 75, so visible; total 60 gives 60 <
            // 60, so gone.
            binding.j1.setVisibility(loadedPage * 30 < list.getTotal() ? View.VISIBLE : View.GONE);
            // A full refresh, since page 1 may have cleared and refilled the list.
            adapter.notifyDataSetChanged();
        }
    }

    /** The program's details and watch state are in: show its title and count the screen view. */
    @Override
    public void setData() {
        binding.v.setText(episodeModel.getTitle());
        setScreenView(episodeModel.getTitle());
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object row = rows.get(position);
            if (row instanceof EpisodeListModel.Episode) {
                EpisodeListModel.Episode episode = (EpisodeListModel.Episode) row;
                view.setText(episode.getTitle());
                // Listeners are set on every bind so a recycled view never keeps the previous
                // row's click.
                view.setOnClickListener(v -> onItemClick(episode.getRerun_id(), false, episode.isIs_music()));
            } else {
                EpisodeListModel.Activity activity = (EpisodeListModel.Activity) row;
                view.setText(activity.getTitle());
                view.setOnClickListener(v -> onActivityItemClick(activity.getNews_id(), activity.getNews_type(), activity.getUrl(), activity.getLauncher()));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
