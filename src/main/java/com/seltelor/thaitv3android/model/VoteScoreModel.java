package com.seltelor.thaitv3android.model;

/** The answer to a heart vote for an artist: the artist's new score. */
public class VoteScoreModel {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        private int dara_id;
        /**
         * The artist's total after the vote, not the number of hearts added.
         */
        private int score;

        public int getScore() { return score; }
    }
}
