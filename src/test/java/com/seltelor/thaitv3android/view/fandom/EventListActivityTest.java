/*
 * Tests EventListActivity against the local ApiServer. Its recycler holds a filter row at position
 * 0, then the events of the current page, then a pager row last, so a full page of 12 events gives
 * 14 items. The cases check newest-first order and paging, switching the sort to oldest, and which
 * screen or link each kind of event opens.
 */
package com.seltelor.thaitv3android.view.fandom;

import static com.seltelor.thaitv3android.view.fandom.ListSteps.loaded;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.row;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.fandom.EventListActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomLandingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {
    private EventListActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @Before
    public void freshViewModels() {
        ListSteps.resetViewModelFactory();
    }

    private void open() {
        activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
        list = activity.findViewById(R.id.list_recycler);
        // More than 2 items means at least one event has arrived beyond the filter and pager rows.
        Loads.until(() -> loaded(list).getAdapter().getItemCount() > 2);
    }

    /** The titles of the shown events (rows between the filter and the pager). */
    private String eventTitle(int index) {
        // Adding 1 skips the filter row, so index 0 is the first event.
        return text(row(list, index + 1), R.id.event_title);
    }

    @Test
    public void showsTwelveEventsNewestFirstAndPagesThroughThem() {
        open();

        // 14 items are the filter row, 12 events and the pager row.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Event 5", eventTitle(0));
        // The expected titles are not in numeric order, so the order comes from the event data
        // rather than from the titles.
        assertEquals("Event 2", eventTitle(11));
        // The last row, position 13, is the pager, and its 2 children are the page buttons.
        ViewGroup pages = (ViewGroup) row(list, 13);
        assertEquals(2, pages.getChildCount());

        pages.getChildAt(1).performClick();
        // Page two has 4 items: the filter row, 2 events and the pager row.
        Loads.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 4);
        assertEquals("Event 7", eventTitle(0));
    }

    @Test
    public void oldestFilterSortsAscendingFromPageOne() {
        open();
        row(list, 0).findViewById(R.id.event_filter).performClick();
        // The filter row's second child is the options list that the filter tap made visible.
        RecyclerView options = (RecyclerView) ((ViewGroup) row(list, 0)).getChildAt(1);
        assertEquals(View.VISIBLE, options.getVisibility());

        // The option at position 1 is the oldest-first sort, as the filter label asserted below
        // shows.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Changing the sort returns to a full first page of 14 items, now led by a different
        // event.
        Loads.until(() -> list.getAdapter().getItemCount() == 14 && "Event 12".equals(eventTitle(0)));

        assertEquals(activity.getString(R.string.event_sort_oldest), text(row(list, 0), R.id.event_filter));
        assertEquals("Event 7", eventTitle(1));
    }

    @Test
    public void eventOpensLiveConcertLandingOrWebLink() {
        open();

        // Row 1 is the first event; its type leads to the live concert screen with its permalink.
        row(list, 1).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveConcertActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live-5", live.getStringExtra("permalink"));

        // Row 3 leads to the fandom landing screen and row 4 to an external link, so the target is
        // chosen per event.
        row(list, 3).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(FandomLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("themoment-3", landing.getStringExtra("themoment"));

        row(list, 4).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://events.example/8", web.getDataString());
    }
}
