package com.seltelor.thaitv3android.model.favoriteartist;

import java.util.ArrayList;

public class FavoriteArtistListModel {
    private String status;
    private ArrayList<FavoriteArtistModel> artistProfileList;

    public FavoriteArtistListModel(String status, ArrayList<FavoriteArtistModel> artistProfileList) {
        this.status = status;
        this.artistProfileList = artistProfileList;
    }

    public ArrayList<FavoriteArtistModel> getArtistProfileList() { return artistProfileList; }
}
