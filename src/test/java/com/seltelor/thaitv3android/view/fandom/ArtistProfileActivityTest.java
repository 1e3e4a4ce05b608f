/*
 * Tests ArtistProfileActivity against the local ApiServer: each opens the screen for one artist
 * id, waits for the info layout and reads its fields as text. The cases cover a fully filled
 * profile, birthdays with only a month or only a day, and blank fields that must show as empty
 * strings.
 */
package com.seltelor.thaitv3android.view.fandom;

import static com.seltelor.thaitv3android.view.fandom.ListSteps.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArtistProfileActivityTest {
    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the whole class and serves the artist records by id.
        ApiServer.start();
    }

    /**
     * Opens the activity with the id in the "tag_artist_id" extra and waits until info_name
     * exists, because the info views are only present after the artist has loaded.
     */
    private View info(int daraId) {
        ArtistProfileActivity activity = Robolectric.buildActivity(ArtistProfileActivity.class,
                new Intent().putExtra("tag_artist_id", daraId)).setup().get();
        Loads.until(() -> activity.findViewById(R.id.info_name) != null);
        // The content root is returned so that text() can look up any info field by id.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void showsTheArtistsInfo() {
        View info = info(13);

        assertEquals("เบลล์ กมลชนก ใจดี", text(info, R.id.info_name));
        assertEquals("12 April", text(info, R.id.info_birthday));
        assertEquals("165 cm", text(info, R.id.info_height));
        assertEquals("48 kg", text(info, R.id.info_weight));
        assertEquals("Aries", text(info, R.id.info_zodiac));
        assertEquals("Painting", text(info, R.id.info_hobby));
        assertEquals("Cats", text(info, R.id.info_favorite_thing));
        assertEquals("Badminton", text(info, R.id.info_favorite_sport));
        assertEquals("Adele", text(info, R.id.info_favorite_artist));
        assertEquals("Hello fans", text(info, R.id.info_greeting));
    }

    @Test
    public void birthdayShowsTheMonthAloneOrTheDayAloneAndBlanksStayEmpty() {
        View monthOnly = info(1);
        // A birthday with only a month shows the month name alone, and the blank weight yields ""
        // rather than a unit with no number.
        assertEquals("November", text(monthOnly, R.id.info_birthday));
        assertEquals("", text(monthOnly, R.id.info_weight));

        View dayOnly = info(2);
        assertEquals("3", text(dayOnly, R.id.info_birthday));
        // The expected name keeps its leading space exactly as shown.
        assertEquals(" Tanawat Meesuk", text(dayOnly, R.id.info_name));
    }
}
