/*
 * Menu response as a tree: MenuResponse wraps a Result whose categories can each hold nested
 * categories to any depth. HomeViewModel.findCategory walks this tree and writes main_cate, the
 * only field with a setter, on the category it finds.
 */
package com.seltelor.thaitv3android.model;

import java.util.List;

/** The app menu: top categories, each with its sub-categories. */
public class MenuModel {
    public static class MenuResponse {
        private Result result;

        public Result getResult() { return result; }
    }

    public static class Result {
        private List<Category> categories;

        public List<Category> getCategories() { return categories; }
    }

    public static class Category {
        private int cate_id;
        /**
         * main_cate stays null until findCategory sets it to the key of the top-level category
         * above the match, or to the match's own key if the match is itself top-level.
         */
        private String cate_key, cate_type, cate_permalink, cate_th, cate_en, cate_ga_key, cate_endpoint, main_cate;
        /**
         * Null for a leaf; findCategory checks for null before it descends.
         */
        private List<Category> categories;

        public int getCate_id() { return cate_id; }
        public String getCate_key() { return cate_key; }
        public String getCate_type() { return cate_type; }
        public String getCate_permalink() { return cate_permalink; }
        public String getCate_th() { return cate_th; }
        public String getCate_en() { return cate_en; }
        public String getCate_ga_key() { return cate_ga_key; }
        public String getCate_endpoint() { return cate_endpoint; }
        public String getMain_cate() { return main_cate; }
        public void setMain_cate(String main_cate) { this.main_cate = main_cate; }
        public List<Category> getCategories() { return categories; }
    }
}
