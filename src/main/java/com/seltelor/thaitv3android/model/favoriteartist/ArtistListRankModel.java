package com.seltelor.thaitv3android.model.favoriteartist;

import java.util.List;

/** A month's heart scores and ranks, one entry per ranked artist. */
public class ArtistListRankModel {
    private List<Rank> artist_global_rank;

    public List<Rank> getArtist_global_rank() { return artist_global_rank; }

    public static class Rank {
        private int dara_id;
        private int score;
        private int global_rank;
        private int gender_rank;

        public int getDara_id() { return dara_id; }
        public int getScore() { return score; }
        public int getGlobal_rank() { return global_rank; }
        public int getGender_rank() { return gender_rank; }
    }
}
