/*
 * setHasMap adds one TextView per page, numbered from 1. select colours the chosen child red and
 * the rest dark gray. A click selects its page, then notifies the listener. selected persists
 * across rebuilds.
 */
package com.seltelor.thaitv3android.utils.tickseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A strip of page numbers (1-based); a click on a page selects it and reports it. */
public class CustomPagination extends LinearLayout {
    private PageClickListener listener;
    private int selected = 1;

    public CustomPagination(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setHasMap(int totalPages) {
        removeAllViews();
        for (int page = 1; page <= totalPages; page++) {
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(page));
            number.setPadding(24, 12, 24, 12);
            // A per-iteration copy, since the lambda needs an effectively final value and page
            // itself keeps changing.
            int position = page;
            number.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onPageClick(position);
                }
            });
            addView(number);
        }
        // Example: with page 5 selected, a rebuild with 3 pages selects 3; with 0 pages no view is
        // added and selected becomes 0.
        select(Math.min(selected, totalPages));
    }

    private void select(int page) {
        selected = page;
        // Child i is page i + 1, as setHasMap adds only page views, in order.
        for (int i = 0; i < getChildCount(); i++) {
            TextView number = (TextView) getChildAt(i);
            number.setSelected(i + 1 == page);
            number.setTextColor(i + 1 == page ? Color.RED : Color.DKGRAY);
        }
    }

    public void setPaginationClickListener(PageClickListener listener) {
        this.listener = listener;
    }

    public interface PageClickListener {
        void onPageClick(int position);
    }
}
