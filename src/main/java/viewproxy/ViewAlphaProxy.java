/*
 * Constructing one attaches it to the view; after that, setting alpha changes how the view is
 * drawn the next time it draws.
 */
package viewproxy;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Below SDK 11 views have no alpha of their own: this Animation, set as the view's animation, applies its alpha. */
public final class ViewAlphaProxy extends Animation {
    /**
     * Build.VERSION.SDK is a string, hence the parse; HONEYCOMB is API 11.
     */
    public static final boolean needsProxy = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    public static final WeakHashMap<View, ViewAlphaProxy> proxies = new WeakHashMap<>();

    public final WeakReference<View> viewRef;
    public float alpha = 1.0F;

    public ViewAlphaProxy(View view) {
        // Zero duration plus fillAfter make the transformation apply at once and stay, so alpha
        // holds for every later draw.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        // Held weakly because the view holds this animation and the proxies map holds it as a
        // value; a strong reference would keep the view's map entry alive.
        viewRef = new WeakReference<>(view);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(alpha);
    }
}
