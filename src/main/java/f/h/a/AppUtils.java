package f.h.a;

import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.networking.Status;

import c.g.a.j.AppData;

/** App helper (its package only looks like a library's). */
public class AppUtils {
    /** A load state as a number: 1 loaded, 2 failed, 3 loading. */
    public static int loadState(Status status) {
        switch (status) {
            case SUCCESS:
                return 1;
            case ERROR:
                return 2;
            // LOADING maps to 3. A null status throws a NullPointerException at the switch.
            default:
                return 3;
        }
    }

    /** The id of the home menu's category with this key, or 0. */
    public static int getCateId(String cateKey) {
        if (AppData.getInstance().menuCategories != null) {
            for (MenuModel.Category category : AppData.getInstance().menuCategories) {
                // Case-insensitive; the first match wins. A null cateKey matches nothing.
                if (category.getCate_key().equalsIgnoreCase(cateKey)) {
                    return category.getCate_id();
                }
            }
        }
        // Also 0 while the menu categories are not loaded.
        return 0;
    }
}
