/*
 * Callbacks for news and music taps; the home adapter passes "newsMain" or "newsProgram" to
 * onSeeAllNewsClick.
 */
package c.g.a.c;

/** News and music section clicks. */
public interface NewsMusicSection {
    interface Listener {
        void onSeeAllNewsClick(String type);

        void onNewsItemClick(int id, String name, String page, int isExclusive);

        void onLatestNewsItemClick(int newsId);

        void onSeeAllMusicClick();

        void onMusicItemClick(int musicId, int playlistId);
    }
}
