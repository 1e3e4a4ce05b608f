/*
 * Read-only response model for the most watched programs: TopProgramResponse wraps a Result that
 * holds a list of Item.
 */
package com.seltelor.thaitv3android.model;

import java.util.List;

/** The most watched programs. */
public class TopProgramsModel {
    public static class TopProgramResponse {
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * Each item pairs a program id with its category id and title; unset ids read 0 and an unset
     * title reads null.
     */
    public static class Item {
        private int program_id;
        private int cate_id;
        private String title;

        public int getProgram_id() {
            return program_id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
