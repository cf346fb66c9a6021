package e;

import android.app.Activity;

/** Stand-in for the app's base activity from the support library (not served here): a plain Activity. */
public class h_2 extends Activity {
}
