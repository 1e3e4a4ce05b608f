/*
 * Body of the follow and unfollow calls, carrying only the artist's dara_id.
 */
package com.seltelor.thaitv3android.model.membership;

public class FollowedArtistParams {
    private final int dara_id;

    public FollowedArtistParams(int dara_id) {
        this.dara_id = dara_id;
    }
}
