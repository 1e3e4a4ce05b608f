/*
 * Reads the feed as a bare items list, each entry naming a program by id and title, its
 * category_permalink and the episode's rerun_id; no paging fields come with it.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** The news feed: clips of the followed artists' programmes. */
public class NewFeedModel {
    /**
     * Null when the answer has no items key.
     */
    private List<Item> items;

    public List<Item> getItems() { return items; }

    public static class Item {
        private int program_id;
        private String program_title;
        private String category_permalink;
        private int rerun_id;

        public int getProgram_id() { return program_id; }
        public String getProgram_title() { return program_title; }
        public String getCategory_permalink() { return category_permalink; }
        public int getRerun_id() { return rerun_id; }
    }
}
