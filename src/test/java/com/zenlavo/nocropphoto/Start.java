/*
 * Drives one Robolectric run on a fixed 360 by 740 dp screen, controlled by system properties.
 * After each step, settle lets a second of main-looper time pass, so fades and posted work finish
 * before the next click or the screenshot.
 */
package com.zenlavo.nocropphoto;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenlavo.nocropphoto.insta.InstaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its Android host; not part of the test run. It opens
 * InstaActivity on -Dphoto, clicks the views named in -Dclicks in order, opens the activity the
 * app asked for if any, and writes a PNG of the top window to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    @Test
    public void start() throws Exception {
        // AsyncTask work runs inline instead of on a pool thread, so its results are waiting when
        // settle idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstaActivity.class)
                .putExtra("SELECTED_PHOTOS", System.getProperty("photo"));
        Activity top = Robolectric.buildActivity(InstaActivity.class, intent).setup().get();
        settle();
        // Without -Dclicks the split gives one empty name, which the check below skips.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (!name.isEmpty()) {
                top.findViewById(top.getResources().getIdentifier(name, "id", top.getPackageName())).performClick();
                settle();
            }
        }
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            // Only the first started activity is followed; it is built with that same intent, so
            // its data reaches it.
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        View window = top.getWindow().getDecorView();
        // ARGB_8888 at the decor view's laid-out size, so drawing the decor view captures the
        // whole window.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        String png = System.getProperty("png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the path so whoever ran this can find the image.
        System.out.println(png);
    }

    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
