/*
 * Carries a status string and a list of artists, and moves them between Android components as one
 * Gson JSON string. writeToParcel serializes the whole object, list included, and CREATOR parses
 * that same string back. The parcel therefore holds a single string.
 */
package com.seltelor.thaitv3android.model.favoriteartist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class FavoriteArtistListModel implements Parcelable {
    /**
     * Gson skips static fields, so CREATOR never enters the JSON. Because the class has no no-arg
     * constructor, Gson builds the read-back object without running any constructor.
     */
    public static final Creator<FavoriteArtistListModel> CREATOR = new Creator<FavoriteArtistListModel>() {
        @Override
        public FavoriteArtistListModel createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), FavoriteArtistListModel.class); }

        @Override
        public FavoriteArtistListModel[] newArray(int size) { return new FavoriteArtistListModel[size]; }
    };

    private String status;
    private ArrayList<FavoriteArtistModel> artistProfileList;

    public FavoriteArtistListModel(String status, ArrayList<FavoriteArtistModel> artistProfileList) {
        this.status = status;
        this.artistProfileList = artistProfileList;
    }

    public ArrayList<FavoriteArtistModel> getArtistProfileList() { return artistProfileList; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
}
