package androidx.databinding;

import android.view.View;

import com.seltelor.thaitv3android.R;

/** Creates the app's binding class for each of its data-bound layouts. */
public class DataBinderMapperImpl {
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_fandom_home:
                return new c.b.a.d.y(root);
            default:
                throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
