/*
 * Describes one fandom artist as read from JSON: names in two languages, gender, images, follower
 * count, and the month's score and ranks. Score, ranks, star, type and the check and allStar flags
 * have setters, so callers fill them after the base profile is read. copy builds a new instance
 * from the twenty-one values it is given. The Parcelable methods move the whole object as one Gson
 * JSON string.
 */
package com.seltelor.thaitv3android.model.favoriteartist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** An artist of the fandom pages, with the month's score and rank once merged in. */
public class FavoriteArtistModel implements Parcelable {
    /**
     * Reads back the single string that writeToParcel writes; Gson skips this static field when
     * writing, so the JSON holds only instance fields.
     */
    public static final Creator<FavoriteArtistModel> CREATOR = new Creator<FavoriteArtistModel>() {
        @Override
        public FavoriteArtistModel createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), FavoriteArtistModel.class); }

        @Override
        public FavoriteArtistModel[] newArray(int size) { return new FavoriteArtistModel[size]; }
    };

    private int dara_id;
    /**
     * These fields start as empty strings, so a missing JSON key leaves them empty; a JSON null or
     * a null passed to copy stores null.
     */
    private String nick_name = "";
    private String nick_name_en = "";
    private String full_name = "";
    private String full_name_en = "";
    private String full_surname = "";
    private String full_surname_en = "";
    private String gender = "";
    private String image_height = "";
    private String image_medium = "";
    /**
     * instagram and supporter have no default and stay null when their keys are absent.
     */
    private String instagram;
    private boolean check;
    /**
     * The int score and ranks default to 0, so an artist without a merged rank entry reads as
     * score 0 and rank 0.
     */
    private int score;
    private int gender_rank;
    private int global_rank;
    private int followers;
    /**
     * A boxed Integer, unlike the int ranks: it stays null when the key is absent, so getAll_rank
     * can return null and unboxing it to an int would throw.
     */
    private Integer all_rank;
    private boolean allStar;
    private String supporter;
    private String type;
    private int star;

    public int getDara_id() { return dara_id; }
    public String getNick_name() { return nick_name; }
    public String getNick_name_en() { return nick_name_en; }
    public String getFull_name() { return full_name; }
    public String getFull_name_en() { return full_name_en; }
    public String getFull_surname() { return full_surname; }
    public String getFull_surname_en() { return full_surname_en; }
    public String getGender() { return gender; }
    public String getImage_height() { return image_height; }
    public String getImage_medium() { return image_medium; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getGender_rank() { return gender_rank; }
    public void setGender_rank(int gender_rank) { this.gender_rank = gender_rank; }
    public int getGlobal_rank() { return global_rank; }
    public void setGlobal_rank(int global_rank) { this.global_rank = global_rank; }
    public String getSupporter() { return supporter; }
    public String getInstagram() { return instagram; }
    public int getFollowers() { return followers; }
    public Integer getAll_rank() { return all_rank; }
    public boolean isAllStar() { return allStar; }
    public void setAllStar(boolean allStar) { this.allStar = allStar; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getStar() { return star; }
    public void setStar(int star) { this.star = star; }

    /**
     * Reads nothing from this instance: every field of the result comes from the arguments, in
     * declaration order, so passing all of this object's getters reproduces it. To change only the
     * score, pass every getter except getScore and give the new value in its place. Arguments are
     * stored as given, with no null checks.
     */
    public FavoriteArtistModel copy(int dara_id, String nick_name, String nick_name_en, String full_name, String full_name_en,
                                    String full_surname, String full_surname_en, String gender, String image_height,
                                    String image_medium, String instagram, boolean check, int score, int gender_rank,
                                    int global_rank, int followers, Integer all_rank, boolean allStar, String supporter,
                                    String type, int star) {
        FavoriteArtistModel copy = new FavoriteArtistModel();
        copy.dara_id = dara_id;
        copy.nick_name = nick_name;
        copy.nick_name_en = nick_name_en;
        copy.full_name = full_name;
        copy.full_name_en = full_name_en;
        copy.full_surname = full_surname;
        copy.full_surname_en = full_surname_en;
        copy.gender = gender;
        copy.image_height = image_height;
        copy.image_medium = image_medium;
        copy.instagram = instagram;
        copy.check = check;
        copy.score = score;
        copy.gender_rank = gender_rank;
        copy.global_rank = global_rank;
        copy.followers = followers;
        copy.all_rank = all_rank;
        copy.allStar = allStar;
        copy.supporter = supporter;
        copy.type = type;
        copy.star = star;
        return copy;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The whole object goes into the JSON, including the locally set check, allStar, type, star
     * and merged score, so the receiving side gets them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
}
