package c.g.a.c;

/** News and music section clicks. */
public interface t7 {
    interface n_2 {
        void onSeeAllNewsClick(String type);

        void onNewsItemClick(int id, String name, String page, int isExclusive);

        void onLatestNewsItemClick(int newsId);

        void onSeeAllMusicClick();

        void onMusicItemClick(int musicId, int playlistId);
    }
}
