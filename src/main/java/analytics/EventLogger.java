/*
 * Static logging hook that writes each screen and event pair as one info line.
 */
package analytics;

import android.util.Log;

/** The app's analytics hook. No analytics service is rebuilt: events go to the Android log. */
public final class EventLogger {

    public static void log(String screen, String event) {
        Log.i("EventLogger", screen + ": " + event);
    }
}
