package com.seltelor.thaitv3android.model;

/** A month of the ranking, zero-based like Calendar.MONTH. */
public class MonthModel {
    private final int month;

    /**
     * No range check; 0 is January and 11 is December, as in Calendar.MONTH.
     */
    public MonthModel(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }
}
