/*
 * Base RecyclerView adapter for lists of clickable text rows. Subclasses supply each row's text
 * and click action. They may also replace the list source (by default the public rows field) and
 * turn on a header or footer. When a header shows, each adapter position maps to a list index one
 * lower. The header is an empty, hidden LinearLayout handed to onHeader. Header and footer views
 * are never bound.
 */
package c.f.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

import java.util.List;

/**
 * A list of text rows, each clickable; optionally headed by an ad container (hidden until a
 * banner is put in) and ended by a loading row while more pages are to come.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view type and layout choice; the header always takes position 0 and the footer the last
     * position.
     */
    static final int ROW = 0, HEADER = 1, FOOTER = 2;

    /** The rows. */
    public List<T> rows;

    protected List<T> items() {
        return rows;
    }

    protected abstract String text(T item);

    protected abstract void click(T item, int position);

    protected boolean header() {
        return false;
    }

    protected boolean footer() {
        return false;
    }

    /** The ad container of the header row, once made. */
    protected void onHeader(LinearLayout container) {
    }

    protected boolean selected(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (header() && position == 0) {
            return HEADER;
        }
        return footer() && position == getItemCount() - 1 ? FOOTER : ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            LinearLayout container = new LinearLayout(parent.getContext());
            // It stays hidden until code that got it through onHeader changes its visibility.
            container.setVisibility(View.GONE);
            onHeader(container);
            view = container;
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == ROW ? R.layout.news_row : R.layout.news_loading_row, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != ROW) {
            return;
        }
        // Example: with a header, position 3 binds list index 2, and index 2, not 3, is what
        // selected and click receive.
        int index = header() ? position - 1 : position;
        T item = items().get(index);
        // Works only while the row layout's root view is a TextView.
        TextView row = (TextView) holder.itemView;
        row.setText(text(item));
        row.setSelected(selected(index));
        row.setOnClickListener(v -> click(item, index));
    }

    @Override
    public int getItemCount() {
        List<T> items = items();
        int count = items == null ? 0 : items.size();
        // A null or empty list gives zero, so neither header nor footer shows; 5 items with both
        // give 7.
        return count == 0 ? 0 : count + (header() ? 1 : 0) + (footer() ? 1 : 0);
    }
}
