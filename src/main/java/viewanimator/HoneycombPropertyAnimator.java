/*
 * PropertyAnimator that fades through an ObjectAnimator on the view's alpha property.
 */
package viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

/** SDK 11 to 13: ObjectAnimator. */
public final class HoneycombPropertyAnimator extends PropertyAnimator {

    public HoneycombPropertyAnimator(View view) {
        super(view);
    }

    @Override
    public void start() {
        // Always starts at 0, whatever the view's current alpha, and runs for duration
        // milliseconds.
        ObjectAnimator.ofFloat(view, "alpha", 0.0F, alpha).setDuration(duration).start();
    }
}
