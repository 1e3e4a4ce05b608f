package c.g.a.j;

import com.seltelor.thaitv3android.model.ConfigModel;
import com.seltelor.thaitv3android.model.MenuModel;

import java.util.List;

/** The app's global data: the app config, empty until the backend's arrives. */
public class o1 {
    private static final o1 INSTANCE = new o1();

    public ConfigModel H1 = new ConfigModel();
    /** The home menu's categories, once loaded. */
    public List<MenuModel.Category> F1;

    public static o1 c0() {
        return INSTANCE;
    }
}
