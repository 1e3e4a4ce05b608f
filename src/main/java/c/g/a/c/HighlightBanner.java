/*
 * One callback for highlight taps; the home adapter passes the banner's link URL as permalink.
 */
package c.g.a.c;

import com.seltelor.thaitv3android.model.HomeModel;

/** Highlight banner clicks. */
public interface HighlightBanner {
    interface Listener {
        void onPlayHighlightClick(int contentId, int type, String permalink, int position, HomeModel.Banner banner);
    }
}
