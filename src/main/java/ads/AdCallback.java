/*
 * Callback type that AdManager.show hands the activity to; BackPressCallback and ImageSaveCallback
 * implement it.
 */
package ads;

import android.app.Activity;

/** What AdManager.show goes on to once the ad, if any, is done. */
public interface AdCallback {
    void onAdDone(Activity activity);
}
