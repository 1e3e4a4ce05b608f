/*
 * Groups the types of the tag-recommendation answer: the response wraps a Result that holds items,
 * each with a rerun_id, an int video_type and a title. The outer class holds no data itself, and
 * RecommendedByTagParams is the request body.
 */
package com.seltelor.thaitv3android.model.search;

import java.util.List;

/** Videos sharing a tag with a program. */
public class RecommendedByTagModel {
    public static class RecommendedByTagResponse {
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

    public static class Item {
        private int rerun_id;
        private int video_type;
        private String title;

        public int getRerun_id() {
            return rerun_id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public String getTitle() {
            return title;
        }
    }
}
