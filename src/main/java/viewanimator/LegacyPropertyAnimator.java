/*
 * PropertyAnimator that fades with a one-off AlphaAnimation attached to the view.
 */
package viewanimator;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Below SDK 11: a view Animation. */
public final class LegacyPropertyAnimator extends PropertyAnimator {

    public LegacyPropertyAnimator(View view) {
        super(view);
    }

    @Override
    public void start() {
        AlphaAnimation animation = new AlphaAnimation(0.0F, alpha);
        animation.setDuration(duration);
        // Keeps the end alpha once the animation ends; without it the view would snap back to
        // fully opaque.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
