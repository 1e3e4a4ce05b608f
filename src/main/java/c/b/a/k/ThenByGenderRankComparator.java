package c.b.a.k;

import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

import java.util.Comparator;

/** Orders artists by the given comparator, then by their rank within their gender. */
public class ThenByGenderRankComparator<T> implements Comparator<T> {
    private final Comparator<T> first;

    public ThenByGenderRankComparator(Comparator<T> first) {
        this.first = first;
    }

    @Override
    public int compare(T a, T b) {
        // Ties are broken by gender rank, lowest first. Artists that ArtistRankHelper left
        // unranked carry 0 and therefore sort ahead of rank 1.
        int order = first.compare(a, b);
        return order != 0 ? order
                : Integer.compare(((FavoriteArtistModel) a).getGender_rank(), ((FavoriteArtistModel) b).getGender_rank());
    }
}
