/*
 * Holds the all-episodes views, each looked up once by id in the constructor and kept in a final
 * field. A field is null when the inflated layout has no view with that id.
 */
package c.g.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of R.layout.allep_fragment (phone layout: no TV content view i1). */
public class AllepFragmentBinding extends ViewDataBinding {
    public final View w;
    public final View F;
    public final TextView h1;
    public final View W;
    public final TextView v;
    public final RecyclerView C;
    public final View j1;
    /**
     * Fixed at null, so any caller must check it before use.
     */
    public final View i1 = null;

    public AllepFragmentBinding(View root) {
        super(root);
        w = root.findViewById(R.id.allep_progress);
        F = root.findViewById(R.id.allep_error);
        h1 = root.findViewById(R.id.allep_error_text);
        W = root.findViewById(R.id.allep_retry);
        v = root.findViewById(R.id.allep_title);
        C = root.findViewById(R.id.allep_list);
        j1 = root.findViewById(R.id.allep_more);
    }
}
