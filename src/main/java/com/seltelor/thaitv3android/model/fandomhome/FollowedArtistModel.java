/*
 * Holds the followed-artist list and the card type of a grid that mixes followed and recommended
 * artists. Item is read from JSON with dara_id and follow_at. It can also be built from an id
 * alone and then filled through setters with names, image, the followed flag and the view type.
 * One class thus serves both server rows and cards made in code.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** The artists the signed-in user follows, newest follow last as the server lists them. */
public class FollowedArtistModel {
    /**
     * Null when the answer lacks the key; the same model is also the answer type of the follow and
     * unfollow calls in API.
     */
    private List<Item> artist_follower;

    public List<Item> getArtist_follower() { return artist_follower; }

    /** One card of the followed/recommended grid: view type 1 followed, 0 recommended. */
    public static class Item {
        private int dara_id;
        private String follow_at;
        /**
         * followed and viewType are set only through their setters and are not linked, so a card
         * can be marked followed while its viewType is still 0 unless both are set together.
         */
        private boolean followed;
        private int viewType;
        /**
         * Name and image fields start as empty strings, so a card built with Item(int) shows
         * blanks rather than null; the setters can still store null.
         */
        private String nick_name = "";
        private String nick_name_en = "";
        private String full_name = "";
        private String full_name_en = "";
        private String full_surname = "";
        private String full_surname_en = "";
        private String image_height = "";
        private String image_medium = "";

        /**
         * Sets only dara_id, so such a card starts with followed false and viewType 0, the
         * recommended kind. follow_at stays null because it has no setter.
         */
        public Item(int dara_id) {
            this.dara_id = dara_id;
        }

        public int getDara_id() { return dara_id; }
        public String getFollow_at() { return follow_at; }
        public boolean isFollowed() { return followed; }
        public void setFollowed(boolean followed) { this.followed = followed; }
        public int getViewType() { return viewType; }
        public void setViewType(int viewType) { this.viewType = viewType; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public void setNick_name_en(String nick_name_en) { this.nick_name_en = nick_name_en; }
        public String getFull_name() { return full_name; }
        public void setFull_name(String full_name) { this.full_name = full_name; }
        public void setFull_name_en(String full_name_en) { this.full_name_en = full_name_en; }
        public String getFull_surname() { return full_surname; }
        public void setFull_surname(String full_surname) { this.full_surname = full_surname; }
        public void setFull_surname_en(String full_surname_en) { this.full_surname_en = full_surname_en; }
        public String getImage_height() { return image_height; }
        public void setImage_height(String image_height) { this.image_height = image_height; }
        public void setImage_medium(String image_medium) { this.image_medium = image_medium; }
    }
}
