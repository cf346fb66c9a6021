/*
 * AdCallback for a back press: it finishes the activity given at construction, not the one passed
 * to onAdDone.
 */
package callback;

import android.app.Activity;

import ads.AdCallback;

/** Finishes the activity that back was pressed in. */
public final class BackPressCallback implements AdCallback {
    public final Activity activity;

    public BackPressCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDone(Activity shownIn) {
        activity.finish();
    }
}
