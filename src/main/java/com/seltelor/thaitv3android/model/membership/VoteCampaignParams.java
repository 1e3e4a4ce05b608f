/*
 * Request body giving a campaign_id and a heart count; the int id matches the id of
 * VoteCampaignListModel.Item and CampaignItem.
 */
package com.seltelor.thaitv3android.model.membership;

public class VoteCampaignParams {
    private final int campaign_id;
    private final int heart;

    public VoteCampaignParams(int campaign_id, int heart) {
        this.campaign_id = campaign_id;
        this.heart = heart;
    }
}
