package c.g.a.j;

import com.seltelor.thaitv3android.model.ConfigModel;
import com.seltelor.thaitv3android.model.MenuModel;

import java.util.List;

/** The app's global data: the app config, empty until the backend's arrives. */
public class AppData {
    private static final AppData INSTANCE = new AppData();

    /**
     * Never null: it starts as an empty ConfigModel, so reads before loading need no null check.
     */
    public ConfigModel config = new ConfigModel();
    /** The home menu's categories, once loaded. */
    public List<MenuModel.Category> menuCategories;

    public static AppData getInstance() {
        return INSTANCE;
    }
}
