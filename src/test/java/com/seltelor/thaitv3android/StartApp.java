package com.seltelor.thaitv3android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import backend.ApiServer;
import c.g.a.j.y2;

/**
 * Starts the app (not a test of the suite): runs the test backend on loopback, launches a screen
 * under Robolectric, lets its loads finish, prints the texts it shows and writes target/screen.png.
 * ./build.sh test -Dtest=StartApp [-Dactivity=MainActivity] [-Dtoken=ACCESS_TOKEN]
 * (activity is a class name under view.activity; a token signs the user in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit()
                .putString(y2.ACCESS_TOKEN, System.getProperty("token", "")).commit();
        // asSubclass fails at once if the name is not an Activity.
        Class<? extends Activity> screen = Class.forName("com.seltelor.thaitv3android.view.activity."
                + System.getProperty("activity", "MainActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View root = activity.getWindow().getDecorView();

        // The loads are done once the screen stays the same for a second.
        List<String> texts = null;
        // Polls every 100 ms. It stops after 10 unchanged polls (one second) or 150 polls (about
        // 15 seconds), whichever comes first.
        for (int still = 0, waited = 0; still < 10 && waited < 150; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
            List<String> now = Screens.texts(root);
            // Any change resets the count of unchanged polls.
            still = now.equals(texts) ? still + 1 : 0;
            texts = now;
        }
        // Never null here, because the loop runs at least once.
        texts.forEach(System.out::println);

        // The size comes from the configured qualifiers. NATIVE graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
