package com.seltelor.thaitv3android.model.fandomhome;

import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;

import java.util.List;

/** The star-of-the-month artists, each with its top supporter of the month. */
public class ArtistSupporterListModel {
    /**
     * Keep this field name as it is: it must match the reply's key.
     */
    private List<FavoriteArtistModel> artisList;

    public List<FavoriteArtistModel> getArtisList() { return artisList; }
}
