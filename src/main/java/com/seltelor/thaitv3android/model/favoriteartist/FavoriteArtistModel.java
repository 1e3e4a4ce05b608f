package com.seltelor.thaitv3android.model.favoriteartist;

/** An artist of the fandom pages, with the month's score and rank once merged in. */
public class FavoriteArtistModel {
    private int dara_id;
    private String nick_name = "";
    private String nick_name_en = "";
    private String full_name = "";
    private String full_name_en = "";
    private String full_surname = "";
    private String full_surname_en = "";
    private String gender = "";
    private String image_height = "";
    private String image_medium = "";
    private boolean check;
    private int score;
    private int gender_rank;
    private int global_rank;
    private String supporter;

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
}
