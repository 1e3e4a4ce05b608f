package c.g.a.c;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.model.MenuModel;

/** The home menu: one entry per category, in the app language. */
public class d7 extends RecyclerView.Adapter<d7.a> {
    private final MenuModel.Category[] categories;
    private final b listener;
    private final String lang;

    public d7(MenuModel.Category[] categories, b listener, String lang) {
        this.categories = categories;
        this.listener = listener;
        this.lang = lang;
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new a(view);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        MenuModel.Category category = categories[position];
        TextView view = (TextView) holder.itemView;
        view.setText(lang.equalsIgnoreCase("th") ? category.getCate_th() : category.getCate_en());
        view.setOnClickListener(v -> listener.onHomeMenuItemClickListener(category));
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    static class a extends RecyclerView.ViewHolder {
        a(TextView view) {
            super(view);
        }
    }

    public interface b {
        void onHomeMenuItemClickListener(MenuModel.Category category);
    }
}
