/*
 * Holds the ten text views of an artist profile panel. Each is looked up once by id from the root
 * in the constructor. Callers fill them through the fields. Any id absent from the root leaves its
 * field null.
 */
package c.b.a.d;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seltelor.thaitv3android.R;

/** Binding of fragment_artist_info. */
public class FragmentArtistInfoBinding extends ViewDataBinding {
    /**
     * Letters run in constructor order, not id order. For example, u is the favorite-sport view
     * and v the weight view, so check the constructor before writing to one.
     */
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;

    public FragmentArtistInfoBinding(View root) {
        super(root);
        n = root.findViewById(R.id.info_birthday);
        o = root.findViewById(R.id.info_favorite_artist);
        p = root.findViewById(R.id.info_favorite_thing);
        q = root.findViewById(R.id.info_greeting);
        r = root.findViewById(R.id.info_height);
        s = root.findViewById(R.id.info_hobby);
        t = root.findViewById(R.id.info_name);
        u = root.findViewById(R.id.info_favorite_sport);
        v = root.findViewById(R.id.info_weight);
        w = root.findViewById(R.id.info_zodiac);
    }
}
