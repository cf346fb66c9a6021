/*
 * Runs ImageEditorActivity on the 200 by 200 half-red, half-blue photo from InstaActivityTest. The
 * test checks the thumbnail row, the fade-in, filter taps applied to the full image, and that each
 * editor refills the static thumbnail lists afresh.
 */
package com.zenlavo.nocropphoto.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.zenlavo.nocropphoto.insta.InstaActivityTest.bitmapOf;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlavo.nocropphoto.insta.InstaActivityTest;
import com.zenlavo.squareinpic.nocropphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    @Test
    public void thumbnailsFadeInThroughTheirFiltersAndATapAppliesOne() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class)
                .setData(Uri.fromFile(new File(InstaActivityTest.photo(200, 200, ExifInterface.ORIENTATION_NORMAL))));
        // Only created, not started, so the thumbnails exist but have not faded in yet.
        ActivityController<ImageEditorActivity> controller = Robolectric.buildActivity(ImageEditorActivity.class, intent).create();
        ImageEditorActivity editor = controller.get();
        ViewGroup thumbnails = editor.findViewById(R.id.thumbnails);
        assertEquals(4, thumbnails.getChildCount());
        ImageView plain = (ImageView) thumbnails.getChildAt(0), bright = (ImageView) thumbnails.getChildAt(1);
        // Position 1 is the brightness filter, still fully transparent before the fade.
        assertEquals(0F, bright.getAlpha(), 0F);
        controller.start().resume().visible();
        // One second of looper time lets the fade run to its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1F, bright.getAlpha(), 0F);
        // the red half gains blue and green through the brightness filter
        assertTrue(Color.blue(bitmapOf(bright).getPixel(10, 50)) > Color.blue(bitmapOf(plain).getPixel(10, 50)) + 20);

        bright.performClick();
        // Pixel (10, 100) is in the red half; brightness 40 lifts its blue well above the
        // original's.
        assertTrue(Color.blue(bitmapOf(editor.imageView).getPixel(10, 100)) > Color.blue(editor.image.getPixel(10, 100)) + 20);
        plain.performClick();
        // The empty filter returns the image object itself, not a copy.
        assertSame(editor.image, bitmapOf(editor.imageView));

        // a second editor starts its row afresh
        ViewGroup again = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get().findViewById(R.id.thumbnails);
        // Four, not eight, because onCreate clears the shared static lists first.
        assertEquals(4, again.getChildCount());
    }
}
