/*
 * Callbacks the home section adapter fires for see-all, program, video, subcategory, see-more,
 * pinpoint and top-hit taps. The adapter fills each argument from the tapped item and its group.
 */
package c.g.a.c;

import com.seltelor.thaitv3android.model.HomeModel;

/** Home section clicks. */
public interface HomeSection {
    interface Listener {
        void onSeeAllClick(int cateId, String type, String panelTracking);

        void onProgramItemClick(int id, int cateId, int position, String type, String title);

        void onVideoItemClick(HomeModel.Video video, int type, int position, String title);

        /**
         * The adapter passes the group title as panelTracking and the item's permalink as cateKey.
         */
        void onSubCateSectionClick(int cateId, String panelTracking, String cateKey, int position, String title, boolean externalLink);

        void onSeeMoreClick(String cateKey, int position, String panelTracking, int positionSubcategory, String title);

        void onPinPointItemClick(int type, int contentId, String link, String title, String description, int position, String tracking);

        /**
         * rerunId receives the top program's program id, and trackPos its index as a string.
         */
        void onTopHitItemClick(int cateId, int rerunId, String trackPos, String trackTitle);
    }
}
