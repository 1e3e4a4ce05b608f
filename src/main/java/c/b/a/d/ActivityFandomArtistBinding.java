/*
 * Holds the artist directory screen's views: loading indicator, no-result view, list, search box,
 * gender spinner and toolbar. All are resolved once by id from the root in the constructor. A
 * missing id leaves its field null.
 */
package c.b.a.d;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of activity_fandom_artist. */
public class ActivityFandomArtistBinding extends ViewDataBinding {
    /**
     * The letters map to ids in the constructor: n loading, o no result, p list, q search, r
     * gender, s header toolbar.
     */
    public final View n;
    public final View o;
    public final RecyclerView p;
    public final SearchView q;
    public final Spinner r;
    public final Toolbar s;

    public ActivityFandomArtistBinding(View root) {
        super(root);
        n = root.findViewById(R.id.list_loading);
        o = root.findViewById(R.id.artist_no_result);
        p = root.findViewById(R.id.list_recycler);
        q = root.findViewById(R.id.artist_search);
        r = root.findViewById(R.id.artist_gender);
        s = root.findViewById(R.id.fandom_header);
    }
}
