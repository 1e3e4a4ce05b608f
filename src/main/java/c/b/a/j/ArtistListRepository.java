package c.b.a.j;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.Observable;

/** Loads the artist directory into a list. */
public class ArtistListRepository {
    private final Service service = new Service(MyApplication.appContext);

    /** Adds the directory's artists from the offset on to the list (the directory comes in one page). */
    public Observable<FavoriteArtistListModel> load(FavoriteArtistListModel list, int offset, boolean all) {
        return service.getSearchAPI().fandomArtists().map(page -> {
            list.getArtistProfileList().addAll(page.getArtistProfileList().subList(offset, page.getArtistProfileList().size()));
            return list;
        });
    }
}
