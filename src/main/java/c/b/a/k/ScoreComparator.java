/*
 * Casts both items to FavoriteArtistModel and compares b's score with a's. Higher scores therefore
 * sort first.
 */
package c.b.a.k;

import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

import java.util.Comparator;

/** Orders artists by heart score, highest first. */
public class ScoreComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Integer.compare(((FavoriteArtistModel) b).getScore(), ((FavoriteArtistModel) a).getScore());
    }
}
