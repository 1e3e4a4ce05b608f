package androidx.databinding;

import android.view.View;

import com.seltelor.thaitv3android.R;

import c.g.a.e.u2;
import c.g.a.e.wc;

/** Creates the app's binding class for each of its data-bound layouts. */
public class DataBinderMapperImpl {
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.home_fragment:
                return new wc(root);
            case R.layout.allep_fragment:
                return new u2(root);
            default:
                throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
