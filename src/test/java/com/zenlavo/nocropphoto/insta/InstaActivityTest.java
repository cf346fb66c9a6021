/*
 * Robolectric tests of InstaActivity, driven through its real views. Each test writes a synthetic
 * JPEG and opens the activity with it as the SELECTED_PHOTOS extra. It then taps lists and tabs
 * and reads back bitmaps, drawables, layout params and visibility. ImageEditorActivityTest reuses
 * photo and bitmapOf.
 */
package com.zenlavo.nocropphoto.insta;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenlavo.nocropphoto.activity.ImageEditorActivity;
import com.zenlavo.squareinpic.nocropphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class InstaActivityTest {
    /**
     * Replaced by each start call; the close and back test starts twice.
     */
    private InstaActivity activity;

    /** A JPEG, left half red and right half blue, with the given EXIF orientation. */
    public static String photo(int width, int height, int orientation) throws IOException {
        // Blue everywhere, then the left half painted red, so a rotation shows as the side where
        // the red lands.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, width / 2F, height, red);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the colours near pure, but JPEG still shifts them slightly; hence
            // the thresholds in the asserts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written after the pixels, so the pixels stay unturned and only
        // the tag asks for the turn.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private void start(String path) {
        // AsyncTask work runs inline, so the photo is loaded before start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstaActivity.class).putExtra("SELECTED_PHOTOS", path);
        // setup takes the activity through create, start, resume and visible, so its layouts
        // exist.
        activity = Robolectric.buildActivity(InstaActivity.class, intent).setup().get();
        // Runs whatever the activity posted to the main looper, so its posted work is done before
        // the asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void tap(ViewGroup list, int position) {
        list.getChildAt(position).performClick();
        // Idling after the click lets posted layout changes or task results land before the
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    public static Bitmap bitmapOf(ImageView view) {
        // Expects a bitmap drawable; a ColorDrawable shown instead would fail the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int iconOf(ViewGroup ratios, int position) {
        // The resource id the shown drawable was loaded from, which tells a plain icon from its
        // click variant.
        return shadowOf(((ImageView) ratios.getChildAt(position)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void photoOpensFittedAndTurnedOverItsCopyInAScreenWideSquare() throws IOException {
        // 800 by 400 turned 90 degrees is 400 by 800. Fitted into a square as wide as the screen,
        // it becomes screen/2 by screen: at 1080 px, 540 by 1080.
        start(photo(800, 400, ExifInterface.ORIENTATION_ROTATE_90));
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        Bitmap shown = bitmapOf(activity.photoView);
        assertEquals(screen / 2, shown.getWidth());
        assertEquals(screen, shown.getHeight());
        // turned a quarter clockwise, the red left half is on top
        assertTrue(Color.red(shown.getPixel(screen / 4, 10)) > 200 && Color.blue(shown.getPixel(screen / 4, 10)) < 60);
        // Ten pixels above the bottom edge, the blue right half now shows.
        assertTrue(Color.blue(shown.getPixel(screen / 4, screen - 10)) > 200);
        // The background starts as the blurred copy itself, not a drawable made from it.
        assertSame(activity.blurredBitmap, bitmapOf(activity.blurImageView));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // Before any ratio tap, the frame is the screen-wide square.
        assertEquals(screen, activity.wrapLayout.getLayoutParams().width);
        assertEquals(screen, activity.wrapLayout.getLayoutParams().height);
    }

    @Test
    public void unreadablePhotoHidesLoadingAndLeavesTheScreenUsable() {
        // A missing file must not crash: loading still ends and the tabs still respond.
        start("/no/such/photo.jpg");
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertNull(activity.originalBitmap);
        activity.borderTab.performClick();
        assertEquals(View.VISIBLE, activity.paddingLayout.getVisibility());
    }

    @Test
    public void ratioTapResizesTheCentredFrameAndMovesTheSelection() throws IOException {
        start(photo(400, 400, ExifInterface.ORIENTATION_NORMAL));
        // Read before the tap, because the frame's new size derives from this height.
        int height = activity.ratioLayout.getHeight();
        // Position 7 is 9:16, or 0.5625: with a height of 1000 the frame becomes 562 wide and 1000
        // high.
        tap(activity.ratioList, 7);
        ViewGroup.LayoutParams params = activity.wrapLayout.getLayoutParams();
        assertEquals((int) (0.5625F * height), params.width);
        assertEquals(height, params.height);
        // Centred: the leftover width is split evenly on both sides.
        assertEquals((activity.ratioLayout.getWidth() - params.width) / 2, activity.wrapLayout.getLeft());
        assertEquals(R.drawable.ratio_9_16_click, iconOf(activity.ratioList, 7));
        // Only the chosen item shows its click icon; position 0 is back to its plain icon.
        assertEquals(R.drawable.ratio_1_1, iconOf(activity.ratioList, 0));
        tap(activity.ratioList, 7);
        // Tapping the selected ratio again keeps the same LayoutParams object.
        assertSame(params, activity.wrapLayout.getLayoutParams());
    }

    @Test
    public void eachTabShowsItsOwnRowInTheAccentColour() {
        start("/no/such/photo.jpg");
        int accent = activity.getResources().getColor(R.color.colorAccent);
        // A tab switches which row is visible; the active tab's text turns accent, and the border
        // tab also gains a background.
        activity.backgroundTab.performClick();
        assertEquals(View.GONE, activity.ratioList.getVisibility());
        assertEquals(View.VISIBLE, activity.backgroundList.getVisibility());
        assertEquals(accent, activity.backgroundTab.getCurrentTextColor());
        // The ratio tab has no background once another tab is chosen.
        assertNull(activity.ratioTab.getBackground());
        activity.borderTab.performClick();
        assertEquals(View.GONE, activity.backgroundList.getVisibility());
        assertEquals(View.VISIBLE, activity.paddingLayout.getVisibility());
        assertNotNull(activity.borderTab.getBackground());
        activity.ratioTab.performClick();
        assertEquals(View.VISIBLE, activity.ratioList.getVisibility());
        assertEquals(View.GONE, activity.paddingLayout.getVisibility());
        assertEquals(accent, activity.ratioTab.getCurrentTextColor());
        // Leaving a tab resets its text to text_color_edit.
        assertEquals(activity.getResources().getColor(R.color.text_color_edit), activity.borderTab.getCurrentTextColor());
    }

    @Test
    public void backgroundTapStandsBehindThePhotoAndTheFirstBringsTheBlurredCopyBack() throws IOException {
        start(photo(400, 400, ExifInterface.ORIENTATION_NORMAL));
        tap(activity.backgroundList, 2);
        // Position 2 is bg_2, loaded by resource id.
        assertEquals(R.drawable.bg_2, shadowOf(activity.blurImageView.getDrawable()).getCreatedFromResId());
        tap(activity.backgroundList, 0);
        // Position 0 brings back the very blurredBitmap instance rather than bg_blur.
        assertSame(activity.blurredBitmap, bitmapOf(activity.blurImageView));
    }

    @Test
    public void saveWritesTheFrameAsShownAndOpensTheEditorWithIt() throws IOException {
        start(photo(400, 400, ExifInterface.ORIENTATION_NORMAL));
        // Position 8 is 16:9, as the saved height below confirms.
        tap(activity.ratioList, 8);
        ((SeekBar) activity.findViewById(R.id.paddingInsta)).setProgress(10);
        // Progress 10 becomes a 10 dp margin around the photo, in pixels via density: at density 3
        // that is 30 px.
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) activity.photoView.getLayoutParams();
        int margin = (int) (10 * activity.getResources().getDisplayMetrics().density);
        assertEquals(margin, margins.leftMargin);
        assertEquals(margin, margins.bottomMargin);
        // Colour position 4 paints blurImageView, which the new margins uncover.
        tap((ViewGroup) activity.findViewById(R.id.rv_colors), 4);
        assertEquals(0xFF4CAF50, ((ColorDrawable) activity.blurImageView.getDrawable()).getColor());

        // The idle lets the save finish and the editor start.
        activity.findViewById(R.id.imgSave).performClick();
        shadowOf(getMainLooper()).idle();
        // Each save writes temp.jpg in the cache dir, overwriting the last one.
        File saved = new File(activity.getCacheDir(), "temp.jpg");
        Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(activity.wrapLayout.getWidth(), frame.getWidth());
        // Height is width over 16/9, truncated: a 1080-wide frame is 607 high.
        assertEquals((int) (frame.getWidth() / (16F / 9F)), frame.getHeight());
        // Pixel (2, 2) lies in the margin, so it shows the green border; the thresholds allow for
        // JPEG shift.
        int border = frame.getPixel(2, 2);
        assertTrue(Color.green(border) > 150 && Color.red(border) < 120);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the saved file as a file Uri.
        assertEquals(Uri.fromFile(saved), editor.getData());

        // Back at 1:1, the next save overwrites the file with a square frame.
        tap(activity.ratioList, 0);
        activity.findViewById(R.id.imgSave).performClick();
        shadowOf(getMainLooper()).idle();
        frame = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(frame.getWidth(), frame.getHeight());
    }

    @Test
    public void closeAndBackFinishTheScreen() {
        start("/no/such/photo.jpg");
        activity.findViewById(R.id.imgClose).performClick();
        // isFinishing is already true right after the click, with no idle in between.
        assertTrue(activity.isFinishing());
        // A fresh activity, since the first one is finishing.
        start("/no/such/photo.jpg");
        // A back press also finishes at once, without idling the looper.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
