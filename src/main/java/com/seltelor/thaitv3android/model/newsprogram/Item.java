package com.seltelor.thaitv3android.model.newsprogram;

/** A news item of a program, with its video. */
public class Item {
    private int news_id;
    private String news_type, title, video_url, image_small;

    /**
     * Kept for building from JSON; the fields stay 0 or null until filled.
     */
    Item() {
    }

    /** A text-only item, such as a program's detail. */
    public Item(String title) {
        // news_id stays 0 and the video fields stay null, so such an item carries no video.
        this.title = title;
    }

    public int getNews_id() { return news_id; }
    public String getNews_type() { return news_type; }
    public String getTitle() { return title; }
    public String getVideo_url() { return video_url; }
    public String getImage_small() { return image_small; }
}
