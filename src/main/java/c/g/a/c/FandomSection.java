/*
 * Callbacks for fandom taps; the home adapter passes "fandom" or "ranking" as the see-all type.
 */
package c.g.a.c;

/** Fandom section clicks. */
public interface FandomSection {
    interface Listener {
        void onFandomBannerClick(int type, String permalink, String appLinkPath);

        void onFandomSeeAllClick(String type);

        void onVideoItemClickWithPermalink(String permalink);
    }
}
