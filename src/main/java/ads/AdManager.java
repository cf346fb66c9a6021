/*
 * Singleton through which screens run an AdCallback; the nested Holder creates the one instance
 * the first time Holder is touched.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the app's ad manager: the ad service is not rebuilt here, so there is never an ad
 * to show and show() goes straight on to the callback.
 */
public final class AdManager {
    public static final class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public void show(Activity activity, AdCallback callback) {
        // Runs synchronously, so the callback's work, such as finishing an activity, is done
        // before show returns.
        callback.onAdDone(activity);
    }
}
