/*
 * Lists period strings as rows, each row showing its own string; tapping a row passes only its
 * position to the listener.
 */
package c.f.a.c;

import java.util.List;

/** The hit-news period filter: daily, weekly, monthly; c is the selected one. */
public class r8 extends RowAdapter<String> {
    public int c;
    private final OnFilterClickListener listener;

    public interface OnFilterClickListener {
        void onFilterItemClicked(int index);
    }

    r8(List<String> periods, OnFilterClickListener listener) {
        rows = periods;
        this.listener = listener;
    }

    @Override
    protected String text(String period) {
        return period;
    }

    @Override
    protected boolean selected(int position) {
        return position == c;
    }

    @Override
    protected void click(String period, int position) {
        // This click does not change c itself, so the selection mark moves only when c is set from
        // outside.
        listener.onFilterItemClicked(position);
    }
}
