/*
 * Builds each entry in code as a plain TextView with no layout file. Its text is the Thai title
 * when lang equals "th" in any case, and the English title for any other value. A tap calls the
 * listener with that entry's category.
 */
package c.g.a.c;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.model.MenuModel;

/** The home menu: one entry per category, in the app language. */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    /**
     * Indexed directly by position, and its length is the item count, so it must not be null.
     */
    private final MenuModel.Category[] categories;
    private final Listener listener;
    private final String lang;

    public HomeMenuAdapter(MenuModel.Category[] categories, Listener listener, String lang) {
        this.categories = categories;
        this.listener = listener;
        this.lang = lang;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding values are raw pixels, not dp, so the spacing varies with screen density.
        view.setPadding(24, 16, 24, 16);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuModel.Category category = categories[position];
        TextView view = (TextView) holder.itemView;
        view.setText(lang.equalsIgnoreCase("th") ? category.getCate_th() : category.getCate_en());
        // The lambda captures the category at bind time, so a tap reports the item the row showed
        // when it was bound.
        view.setOnClickListener(v -> listener.onHomeMenuItemClickListener(category));
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    public interface Listener {
        void onHomeMenuItemClickListener(MenuModel.Category category);
    }
}
