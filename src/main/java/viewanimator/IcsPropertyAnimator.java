/*
 * PropertyAnimator that hands the fade to the view's own ViewPropertyAnimator.
 */
package viewanimator;

import android.view.View;

/** SDK 14 and up: View.animate. */
public final class IcsPropertyAnimator extends PropertyAnimator {

    public IcsPropertyAnimator(View view) {
        super(view);
    }

    @Override
    public void start() {
        // Unlike the other two, this starts from the view's current alpha, not from 0.
        view.animate().alpha(alpha).setDuration(duration).start();
    }
}
