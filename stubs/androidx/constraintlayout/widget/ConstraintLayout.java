package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's ConstraintLayout (not served here): a FrameLayout whose children a
 * ConstraintSet places; see ConstraintSet.applyTo.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConstraintSet(ConstraintSet set) {
        // Applied at once here; ConstraintLayout keeps the set for its next layout.
        if (set != null) {
            set.applyTo(this);
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
