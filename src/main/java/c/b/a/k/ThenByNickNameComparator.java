/*
 * Orders items by the wrapped comparator. Ties are broken by the nickname of FavoriteArtistModel.
 */
package c.b.a.k;

import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

import java.util.Comparator;

/** Orders artists by the given comparator, then by nickname. */
public class ThenByNickNameComparator<T> implements Comparator<T> {
    private final Comparator<T> first;

    public ThenByNickNameComparator(Comparator<T> first) {
        this.first = first;
    }

    @Override
    public int compare(T a, T b) {
        int order = first.compare(a, b);
        // Nicknames use String.compareTo, which compares char codes, so uppercase letters sort
        // before lowercase.
        return order != 0 ? order
                : ((FavoriteArtistModel) a).getNick_name().compareTo(((FavoriteArtistModel) b).getNick_name());
    }
}
