package c.f.a.j;

/** The news home's player: a player of its own, apart from the program pages' NewsPlayer. */
public class NewsHomePlayer extends NewsPlayer {
    public static NewsHomePlayer instance;

    /**
     * A separate object from NewsPlayer.getInstance(), with its own exoPlayer and view.
     */
    public static NewsHomePlayer getInstance() {
        if (instance == null) {
            instance = new NewsHomePlayer();
        }
        return instance;
    }
}
