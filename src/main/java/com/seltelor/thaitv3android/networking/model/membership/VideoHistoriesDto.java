/*
 * Gson fills these models by reflection from the history JSON, matching each private field to the
 * key of the same snake_case name; they offer only getters. A VideoHistories holds a list of Data
 * entries. Each entry holds program ids and titles, a title, episode, part, position, duration and
 * an image.
 */
package com.seltelor.thaitv3android.networking.model.membership;

import java.util.List;

/** The user's watch history. */
public class VideoHistoriesDto {
    public static class VideoHistories {
        /**
         * Null when the response has no data key.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * Keys missing from an entry leave the ints and duration at 0 and the Strings at null, so a 0
     * id can't be told from an absent one.
     */
    public static class Data {
        private int rerun_id;
        private int program_id;
        private String program_title;
        private String program_title_th;
        private String program_title_en;
        private String title;
        private int episode;
        private int part;
        private int position;
        private double duration;
        private String image_medium;
        private int video_category_type;
        private int category_id;

        public int getRerun_id() {
            return rerun_id;
        }

        public int getProgram_id() {
            return program_id;
        }

        public String getProgram_title() {
            return program_title;
        }

        public String getProgram_title_th() {
            return program_title_th;
        }

        public String getProgram_title_en() {
            return program_title_en;
        }

        public String getTitle() {
            return title;
        }

        public int getEpisode() {
            return episode;
        }

        public int getPart() {
            return part;
        }

        public int getPosition() {
            return position;
        }

        public double getDuration() {
            return duration;
        }

        public String getImage_medium() {
            return image_medium;
        }

        public int getVideo_category_type() {
            return video_category_type;
        }

        public int getCategory_id() {
            return category_id;
        }
    }
}
