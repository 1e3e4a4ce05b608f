package com.seltelor.thaitv3android.model;

/** A program's details, shown above its episodes. */
public class VideoEpisodeModel {
    /**
     * Only title is read here; it is null when the reply has none.
     */
    public static class EpisodeModel {
        private int program_id;
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
