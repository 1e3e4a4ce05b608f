/*
 * Shows one tab of a news program in a RecyclerView, either as a single row of detail text or as a
 * paged list of news items. In list mode the adapter's rows are the very list passed in, so pages
 * appended by addNewsProgramItems show after the notify. A scroll listener asks the host for the
 * next page. The host calls setLoading around that fetch, so the footer shows and no further page
 * is requested meanwhile.
 */
package com.seltelor.thaitv3android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.newsprogram.Item;

import java.util.List;

import c.f.a.c.RowAdapter;

/** A tab of a news program: a text (its detail) or a list of its news, asking for the next page at the end. */
public class NewsProgramListFragment extends Fragment {
    private final String detail;
    private final List<Item> items;
    private int page, totalPages;
    private boolean loading;
    private final OnNewsListItemClickListener listener;
    /**
     * Each row's text is the item's title, and the footer row appears only while loading is true.
     */
    private final RowAdapter<Item> adapter = new RowAdapter<Item>() {
        @Override
        protected String text(Item item) {
            return item.getTitle();
        }

        @Override
        protected void click(Item item, int position) {
            // In detail mode the single row is the detail text, so a click on it is not passed to
            // the listener.
            if (detail == null) {
                listener.onNewsListItemClick(item.getNews_id(), item.getNews_type());
            }
        }

        @Override
        protected boolean footer() {
            return loading;
        }
    };

    public interface OnNewsListItemClickListener {
        void onNewsListItemClick(int newsId, String newsType);

        void onScrollToLoadMore(int page);
    }

    public NewsProgramListFragment(String detail, List<Item> items, int page, int totalPages, OnNewsListItemClickListener listener) {
        this.detail = detail;
        this.items = items;
        this.page = page;
        this.totalPages = totalPages;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.news_program_list_fragment, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        if (detail != null) {
            adapter.rows = List.of(new Item(detail));
            return list;
        }
        // The rows share the items list rather than a copy, so items.addAll later grows what the
        // adapter shows.
        adapter.rows = items;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: page 1 of 3 with 20 items and item 19 visible asks for page 2. With no
                // items, size() - 1 is -1, the same as the layout manager's NO_POSITION, so an
                // empty list can ask for a page while pages remain.
                if (!loading && page < totalPages && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    listener.onScrollToLoadMore(page + 1);
                }
            }
        });
        return list;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Rebinds every row so that the footer row is added or removed.
        adapter.notifyDataSetChanged();
    }

    /** Adds a page of news that the program screen has loaded. */
    public void addNewsProgramItems(List<Item> newItems, int page, int totalPages) {
        items.addAll(newItems);
        // Storing the new page and total lets the scroll check ask for the page after this one, or
        // stop at the last.
        this.page = page;
        this.totalPages = totalPages;
        adapter.notifyDataSetChanged();
    }
}
