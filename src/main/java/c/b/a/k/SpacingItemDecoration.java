package c.b.a.k;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around the items of a list or grid; the count of columns is the layout manager's. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(int space, int maxColumns) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Puts half the space on every side, so two neighbours add up to one full space while the
        // outer edges get only half. A space of 16 gives 8 per side.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
