package com.seltelor.thaitv3android.model;

/** Whether a page shows its ad in an IMA companion slot (adsCompanionApp 1) or as a banner. */
public class CompanionAdRuleModel {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        /**
         * Only 1 selects the companion slot; a missing key reads 0, meaning banner.
         */
        private int adsCompanionApp;

        public int getAdsCompanionApp() { return adsCompanionApp; }
    }
}
