package c.f.a.c;

import com.seltelor.thaitv3android.model.newshome.VideoPlaylist;

import java.util.List;

/** The playlist under the news home's player; its head is the next video to play. */
public class j8 extends RowAdapter<VideoPlaylist.Video> {
    public VideoPlaylist c_4;
    public VideoPlaylist.Video d;
    private final OnPlaylistClickListener listener;

    public interface OnPlaylistClickListener {
        void onSeemoreProgramListClick(String programPermalink);
    }

    j8(OnPlaylistClickListener listener) {
        this.listener = listener;
    }

    public void b(List<VideoPlaylist.Video> videos, int programId, String programName) {
        rows = videos;
        notifyDataSetChanged();
    }

    /** Shows a playlist whose head has just started: the head moves to the tail. */
    public void c(VideoPlaylist playlist) {
        c_4 = playlist;
        // Needs a non-empty, modifiable list, which is changed in place. Example: videos A, B, C
        // become the rows B, C, A.
        d = playlist.getVideo_list().remove(0);
        playlist.getVideo_list().add(d);
        // program_id must parse as an int, or this throws NumberFormatException.
        b(playlist.getVideo_list(), Integer.parseInt(playlist.getProgram_id()), playlist.getProgram_name());
    }

    @Override
    protected String text(VideoPlaylist.Video video) {
        return video.getTitle();
    }

    @Override
    protected void click(VideoPlaylist.Video video, int position) {
        // Every row opens the same program's page, whichever video is clicked.
        listener.onSeemoreProgramListClick(c_4.getProgram_permalink());
    }
}
