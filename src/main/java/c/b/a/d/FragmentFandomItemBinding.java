/*
 * Holds one ranking page's views. These are the top-three podium, the list of the other ranks, and
 * the first-load, reload and empty-state views. Each is looked up once by id from the root in the
 * constructor. A field whose id is missing stays null.
 */
package c.b.a.d;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of fragment_fandom_item. */
public class FragmentFandomItemBinding extends ViewDataBinding {
    /**
     * The podium fields share one order, first to third place: C, D, E are the blocks, J, K, L the
     * images, n, o, p the names and q, r, s the scores. Index k of one group matches index k of
     * the others.
     */
    public final View C;
    public final View D;
    public final View E;
    public final View F;
    public final View G;
    public final RecyclerView H;
    public final ImageView J;
    public final ImageView K;
    public final ImageView L;
    public final View M;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;

    public FragmentFandomItemBinding(View root) {
        super(root);
        C = root.findViewById(R.id.rank_top1);
        D = root.findViewById(R.id.rank_top2);
        E = root.findViewById(R.id.rank_top3);
        // F, G and M are the first-load, reload and empty-state views.
        F = root.findViewById(R.id.rank_first_loading);
        G = root.findViewById(R.id.rank_reloading);
        H = root.findViewById(R.id.rank_list);
        J = root.findViewById(R.id.rank_top1_image);
        K = root.findViewById(R.id.rank_top2_image);
        L = root.findViewById(R.id.rank_top3_image);
        M = root.findViewById(R.id.rank_empty);
        n = root.findViewById(R.id.rank_top1_name);
        o = root.findViewById(R.id.rank_top2_name);
        p = root.findViewById(R.id.rank_top3_name);
        q = root.findViewById(R.id.rank_top1_score);
        r = root.findViewById(R.id.rank_top2_score);
        s = root.findViewById(R.id.rank_top3_score);
    }
}
