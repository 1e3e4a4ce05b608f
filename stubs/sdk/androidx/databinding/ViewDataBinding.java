/* Stand-in for androidx data binding's ViewDataBinding (not served): a binding holds the root view
 * of its layout; the app's binding classes look up their views from it. */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /** The root view. */
    public final View l;

    protected ViewDataBinding(View root) {
        l = root;
    }

    public View getRoot() {
        return l;
    }
}
