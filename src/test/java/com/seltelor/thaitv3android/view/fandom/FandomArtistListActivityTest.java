/*
 * Robolectric tests of the fandom artist grid: its order, search and gender filtering, a failed
 * rank request, and opening a profile. Most tests call open(), which builds the activity and waits
 * until the grid has rows and the rank result has stopped loading. They then read the grid through
 * shown(), which maps the adapter's getC_4() items to English nicknames. search() and gender()
 * drive the real SearchView and Spinner, so the screen's own listeners do the filtering. The
 * rank-failure test builds the activity itself and routes the Rx io scheduler onto a thread it
 * holds back.
 */
package com.seltelor.thaitv3android.view.fandom;

import static com.seltelor.thaitv3android.view.fandom.ListSteps.loaded;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.row;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;
import com.seltelor.thaitv3android.networking.Status;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomArtistListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import backend.ApiServer;
import c.b.a.a.ArtistListAdapter;
import c.b.a.m.MembershipViewModel;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FandomArtistListActivityTest {
    /**
     * Set by open(), or directly by the rank-failure test, and read by the helpers; JUnit makes a
     * new instance per test, so neither carries over between tests.
     */
    private FandomArtistListActivity activity;
    private RecyclerView grid;

    @BeforeClass
    public static void startBackend() {
        // Runs once for the whole class, before the first test builds an activity.
        ApiServer.start();
    }

    private void open() {
        // setup() moves the activity through create, start and resume before get() returns it.
        activity = Robolectric.buildActivity(FandomArtistListActivity.class).setup().get();
        grid = loaded(activity.findViewById(R.id.list_recycler));
        // The grid can show the list before its rank arrives and sorts it.
        MutableLiveData<ApiResponse> rank = new ViewModelProvider(activity).get(MembershipViewModel.class).artistRankResult;
        Loads.until(() -> rank.getValue() != null && rank.getValue().status != Status.LOADING);
    }

    private List<String> shown() {
        // Reads the adapter's current items in display order and keeps only each artist's English
        // nickname; the tests compare against this rather than against row text.
        return ((ArtistListAdapter) grid.getAdapter()).getC_4().stream().map(a -> a.getNick_name_en()).collect(Collectors.toList());
    }

    /**
     * setQuery with submit false only changes the text, so any filtering comes from the query-text
     * listener; nothing posted to the looper is run here.
     */
    private void search(String query) {
        ((SearchView) activity.findViewById(R.id.artist_search)).setQuery(query, false);
    }

    private void gender(int position) {
        ((Spinner) activity.findViewById(R.id.artist_gender)).setSelection(position);
        // A Spinner selection can reach its listener through the main looper, so the looper is
        // idled before the test reads the filtered list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEveryArtistMostFollowedFirstThenByName() {
        open();

        // With no filter, all 14 artists show.
        assertEquals(14, grid.getAdapter().getItemCount());
        // The first four rows are checked by English nickname, while row 0's name view shows the
        // Thai name, so shown() and the row text differ.
        assertEquals(List.of("Belle", "Oat", "Beam", "Fah"), shown().subList(0, 4));
        assertEquals("เบลล์", text(row(grid, 0), R.id.artist_name));
    }

    @Test
    public void searchMatchesThaiAndEnglishNamesWithinTheGender() {
        open();

        // A Thai query finds Oat and "kamon" finds Belle, so matching covers more than the English
        // nickname; PLOY and pLoY both find Ploy, so case is ignored.
        search("ปกรณ์");
        assertEquals(List.of("Oat"), shown());
        search("kamon");
        assertEquals(List.of("Belle"), shown());
        search("PLOY");
        assertEquals(List.of("Ploy"), shown());
        search("pLoY");
        assertEquals(List.of("Ploy"), shown());

        // The query stays "ai" while gender 2 is chosen, so both filters apply at once; the result
        // is sorted before comparing because only which artists match is checked.
        search("ai");
        gender(2);
        assertEquals(List.of("Belle", "Fah", "Mai", "Nam", "Ploy"), shown().stream().sorted().collect(Collectors.toList()));
        // Oat is not among gender 2's artists, so the list is empty and the no-result view shows.
        search("Oat");
        assertEquals(List.of(), shown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.artist_no_result).getVisibility());

        // Clearing the query and choosing gender 1 hides the no-result view again and leaves 7 of
        // the 14 artists.
        search("");
        gender(1);
        assertEquals(View.GONE, activity.findViewById(R.id.artist_no_result).getVisibility());
        assertEquals(7, shown().size());
    }

    @Test
    public void artistsShowWhenTheRankFails() throws Exception {
        // The single io thread waits on this latch, so Rx work placed on Schedulers.io() queues
        // behind it until countDown.
        CountDownLatch hold = new CountDownLatch(1);
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // From here on, io scheduler work in the activity runs on that one held thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            activity = Robolectric.buildActivity(FandomArtistListActivity.class).setup().get();
            // The gender dropdown settles before the artists arrive; then the rank request fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Binding port 0 picks a free loopback port, and the socket is closed at the end of
            // the block, so connections to that port are expected to be refused.
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty(Service.HOST_SETTING, "http://localhost:" + closed.getLocalPort());
            }
            // Releases the io thread, so work queued behind the latch runs only after the host
            // setting has changed.
            hold.countDown();
            grid = loaded(activity.findViewById(R.id.list_recycler));
        } finally {
            // Restored even if a step above throws: the default Rx schedulers and the executor
            // thread are put back, and ApiServer.start() is called again after the host setting
            // was pointed elsewhere.
            RxJavaPlugins.reset();
            io.shutdown();
            ApiServer.start();
        }

        // All 14 artists still show even though the rank could not be loaded.
        assertEquals(14, grid.getAdapter().getItemCount());
    }

    @Test
    public void artistOpensItsProfile() {
        open();

        // Row 1 is Oat in the order the first test checks.
        row(grid, 1).performClick();

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistProfileActivity.class.getName(), profile.getComponent().getClassName());
        // A missing extra would give the default 0 and fail the check against 14.
        assertEquals(14, profile.getIntExtra("tag_artist_id", 0));
    }
}
