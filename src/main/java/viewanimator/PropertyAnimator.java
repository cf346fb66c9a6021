/*
 * Base class holding the view and the fade settings. Callers chain fadeIn and withDefaultDuration
 * before start, because alpha and duration both begin at 0.
 */
package viewanimator;

import android.view.View;

import java.util.WeakHashMap;

/** Fades a view in; each subclass does it by its SDK level's own means. */
public abstract class PropertyAnimator {
    /**
     * Weakly keyed, so an entry does not keep a discarded view alive.
     */
    public static final WeakHashMap<View, PropertyAnimator> animators = new WeakHashMap<>();
    public static final long DEFAULT_DURATION = 300;

    public final View view;
    /** The alpha to end at. */
    public float alpha;
    /**
     * In milliseconds; it stays 0 until withDefaultDuration sets 300.
     */
    public long duration;

    protected PropertyAnimator(View view) {
        this.view = view;
    }

    public PropertyAnimator fadeIn() {
        alpha = 1.0F;
        return this;
    }

    public PropertyAnimator withDefaultDuration() {
        duration = DEFAULT_DURATION;
        return this;
    }

    /** Animates the view from transparent to alpha over duration. */
    public abstract void start();
}
