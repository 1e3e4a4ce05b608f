package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** A page of fandom events and the total count. */
public class EventListModel {
    private List<FandomHomeModel.Event> event_list;
    /**
     * Integer, so a missing total stays null; unboxing it to int throws.
     */
    private Integer totalItem;

    public List<FandomHomeModel.Event> getEvent_list() { return event_list; }
    public Integer getTotalItem() { return totalItem; }
}
