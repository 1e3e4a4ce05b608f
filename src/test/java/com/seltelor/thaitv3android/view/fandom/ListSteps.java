package com.seltelor.thaitv3android.view.fandom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;

import org.robolectric.util.ReflectionHelpers;

import c.g.a.j.y2;

/** Shared steps of the fandom list tests. */
final class ListSteps {
    private ListSteps() {
    }

    /**
     * commit() writes synchronously, so the token is stored before the screen under test reads it;
     * apply() would only schedule the write.
     */
    static void signIn(Context context, String token) {
        context.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit().putString(y2.ACCESS_TOKEN, token).commit();
    }

    /** Lifecycle keeps the Application of the first test in a static factory; each test starts from its own. */
    static void resetViewModelFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Waits until the list shows items, then lays it out. */
    static RecyclerView loaded(RecyclerView list) {
        Loads.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getVisibility() == View.VISIBLE);
        // The wait only checks the adapter's count; idling the main looper lets the list finish
        // its pending layout so that row views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The row view at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list scrolls and settles first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
