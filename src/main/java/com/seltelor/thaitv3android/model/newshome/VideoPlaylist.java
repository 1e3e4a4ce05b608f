/*
 * Reads one program's playlist: the program id, name and permalink, plus a list of videos with
 * title and video_url. program_id is a String here, while other models hold program ids as int.
 */
package com.seltelor.thaitv3android.model.newshome;

import java.util.List;

/** The news home's video playlist of one program. */
public class VideoPlaylist {
    private String program_id, program_name, program_permalink;
    private List<Video> video_list;

    public String getProgram_id() { return program_id; }
    public String getProgram_name() { return program_name; }
    public String getProgram_permalink() { return program_permalink; }
    public List<Video> getVideo_list() { return video_list; }

    public static class Video {
        private String title, video_url;

        public String getTitle() { return title; }
        public String getVideo_url() { return video_url; }
    }
}
