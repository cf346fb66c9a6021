/*
 * AdCallback run after a save: it keeps the saving task and the saved file's Uri, and starts
 * ImageEditorActivity once the ad step completes.
 */
package editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenlavo.nocropphoto.activity.ImageEditorActivity;
import com.zenlavo.nocropphoto.insta.InstaActivity;

import ads.AdCallback;

/** Opens the filter editor with the image that SaveImageTask saved. */
public final class ImageSaveCallback implements AdCallback {
    public final InstaActivity.SaveImageTask task;
    public final Uri uri;

    public ImageSaveCallback(InstaActivity.SaveImageTask task, Uri uri) {
        this.task = task;
        this.uri = uri;
    }

    @Override
    public void onAdDone(Activity activity) {
        // The Uri becomes the intent's data, which ImageEditorActivity reads by path, so it must
        // be a file Uri.
        activity.startActivity(new Intent(activity, ImageEditorActivity.class).setData(uri));
    }
}
