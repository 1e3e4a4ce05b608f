/*
 * News sub-category rows on the base row adapter, with no header or footer. A row shows the Thai
 * name when lang is "th" in any letter case, and the English name otherwise. A click reports only
 * the row's index.
 */
package c.f.a.c;

import com.seltelor.thaitv3android.model.MenuModel;

import java.util.List;

/** The news home's header row: the news sub-categories. */
public class g9 extends RowAdapter<MenuModel.Category> {
    private final OnCategoryClickListener listener;
    private final String lang;

    public interface OnCategoryClickListener {
        void onCateItemClick(int position);
    }

    public g9(List<MenuModel.Category> categories, OnCategoryClickListener listener, String lang) {
        rows = categories;
        this.listener = listener;
        this.lang = lang;
    }

    @Override
    protected String text(MenuModel.Category category) {
        return lang.equalsIgnoreCase("th") ? category.getCate_th() : category.getCate_en();
    }

    @Override
    protected void click(MenuModel.Category category, int position) {
        listener.onCateItemClick(position);
    }
}
