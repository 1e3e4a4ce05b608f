package androidx.databinding;

import android.view.View;

/** Creates the app's binding class for each of its data-bound layouts. */
public class DataBinderMapperImpl {
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            default:
                throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
