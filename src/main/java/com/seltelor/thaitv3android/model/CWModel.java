/*
 * Plain data holder for one continue-watching item, built field by field through setters. Only
 * some fields have getters: program_id, episode, part, position, duration and category_id can be
 * set but not read back through this class. Unset ints read 0 and unset strings read null.
 */
package com.seltelor.thaitv3android.model;

/** A continue-watching item. */
public class CWModel {
    /**
     * Both readable and writable, so code that builds or copies an item can key on it.
     */
    private int rerun_id;
    private int program_id;
    private String program_title;
    private String program_title_th;
    private String program_title_en;
    private String title;
    private int episode;
    private int part;
    /**
     * position and duration are stored as given, with no check that position stays within duration
     * or that either is non-negative.
     */
    private int position;
    private int duration;
    private String image_url;
    /**
     * Readable through getVideo_category_type; this class does not define or limit its values.
     */
    private int video_category_type;
    private int category_id;

    public int getRerun_id() {
        return rerun_id;
    }

    public void setRerun_id(int rerun_id) {
        this.rerun_id = rerun_id;
    }

    public void setProgram_id(int program_id) {
        this.program_id = program_id;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public String getProgram_title_th() {
        return program_title_th;
    }

    public void setProgram_title_th(String program_title_th) {
        this.program_title_th = program_title_th;
    }

    public String getProgram_title_en() {
        return program_title_en;
    }

    public void setProgram_title_en(String program_title_en) {
        this.program_title_en = program_title_en;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getVideo_category_type() {
        return video_category_type;
    }

    public void setVideo_category_type(int video_category_type) {
        this.video_category_type = video_category_type;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
