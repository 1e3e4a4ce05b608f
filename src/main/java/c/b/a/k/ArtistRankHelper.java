/*
 * Writes each listed artist's score, global rank and gender rank from a month's ranking. Artists
 * are matched by id. Artists missing from the ranking are reset to zero. It mutates the given list
 * in place and returns nothing.
 */
package c.b.a.k;

import android.content.Context;

import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

/** Merges a month's ranking into the artist list: an artist with no rank that month scores 0. */
public class ArtistRankHelper {
    public ArtistRankHelper(Context context) {
    }

    public void mergeRanks(FavoriteArtistListModel artists, ArtistListRankModel ranking) {
        for (FavoriteArtistModel artist : artists.getArtistProfileList()) {
            // The reset comes first, so an absent artist ends at 0 and does not keep values from a
            // previous month's merge.
            artist.setScore(0);
            artist.setGlobal_rank(0);
            artist.setGender_rank(0);
            for (ArtistListRankModel.Rank rank : ranking.getArtist_global_rank()) {
                // Every artist scans the whole ranking. If an id appears twice, the later entry's
                // values overwrite the earlier ones.
                if (rank.getDara_id() == artist.getDara_id()) {
                    artist.setScore(rank.getScore());
                    artist.setGlobal_rank(rank.getGlobal_rank());
                    artist.setGender_rank(rank.getGender_rank());
                }
            }
        }
    }
}
