/*
 * Request body giving an artist's dara_id and the number of hearts to vote; no range check is made
 * on either.
 */
package com.seltelor.thaitv3android.model.membership;

public class VoteArtistParams {
    private final int dara_id;
    private final int heart;

    public VoteArtistParams(int dara_id, int heart) {
        this.dara_id = dara_id;
        this.heart = heart;
    }
}
