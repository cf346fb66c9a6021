/*
 * Shows a list of filter thumbnails in a RecyclerView. Each bind sets the item's bitmap, resets
 * the view's alpha to zero, and then fades it in with an animator cached per view. It also
 * attaches a click listener that reports the item's filter and position to the editor activity.
 * Proxies and animators live in static WeakHashMaps keyed by view, so a recycled view reuses its
 * entries and the entries of a discarded view can be dropped.
 */
package app.thumbnail;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nocropphoto.activity.ImageEditorActivity;
import com.zenlavo.squareinpic.nocropphoto.R;

import java.util.List;
import java.util.WeakHashMap;

import viewanimator.HoneycombPropertyAnimator;
import viewanimator.IcsPropertyAnimator;
import viewanimator.LegacyPropertyAnimator;
import viewanimator.PropertyAnimator;
import viewproxy.ViewAlphaProxy;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to its size show up in
     * getItemCount.
     */
    public final List<ThumbnailItem> items;
    public final ThumbnailListener listener;

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
        }
    }


    /**
     * Assigning the ImageEditorActivity to the ThumbnailListener field compiles only because the
     * activity is a ThumbnailListener; onClick casts it back.
     */
    public ThumbnailAdapter(List<ThumbnailItem> thumbnailItems,
                            ImageEditorActivity listener) {
        Log.v("THUMBNAILS_ADAPTER", "Thumbnails Adapter has " + thumbnailItems.size() + " items");
        items = thumbnailItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v("THUMBNAILS_ADAPTER", "On Create View Holder Called");
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ThumbnailItem thumbnailItem = items.get(position);
        Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");
        ThumbnailViewHolder myHolder = (ThumbnailViewHolder) holder;
        ImageView thumbnailView = myHolder.thumbnailView;
        thumbnailView.setImageBitmap(thumbnailItem.bitmap);
        // Start fully transparent; platforms without native alpha go through the proxy animation
        if (ViewAlphaProxy.needsProxy) {
            WeakHashMap<View, ViewAlphaProxy> proxies = ViewAlphaProxy.proxies;
            ViewAlphaProxy proxy = proxies.get(thumbnailView);
            // A cached proxy is reused only while it is still the view's current animation;
            // otherwise a new one replaces it in the map.
            if (proxy == null || proxy != thumbnailView.getAnimation()) {
                proxy = new ViewAlphaProxy(thumbnailView);
                proxies.put(thumbnailView, proxy);
            }
            // Invalidation happens only when alpha actually changes and the weakly held view still
            // exists.
            if (proxy.alpha != 0.0F) {
                proxy.alpha = 0.0F;
                View proxiedView = proxy.viewRef.get();
                if (proxiedView != null) {
                    proxiedView.invalidate();
                }
            }
        } else {
            thumbnailView.setAlpha(0.0F);
        }
        // Pick the animator implementation that matches the platform version
        WeakHashMap<View, PropertyAnimator> animators = PropertyAnimator.animators;
        PropertyAnimator animator = animators.get(thumbnailView);
        if (animator == null) {
            // Build.VERSION.SDK is parsed as an integer: 14 or more picks IcsPropertyAnimator, 11
            // to 13 picks HoneycombPropertyAnimator, and 10 picks LegacyPropertyAnimator.
            int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
            if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                animator = new IcsPropertyAnimator(thumbnailView);
            } else if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                animator = new HoneycombPropertyAnimator(thumbnailView);
            } else {
                animator = new LegacyPropertyAnimator(thumbnailView);
            }
            animators.put(thumbnailView, animator);
        }
        // Runs on every bind, so a recycled view fades in each time from the zero alpha set above.
        animator.fadeIn().withDefaultDuration().start();
        // The listener captures position as it was at bind time and passes it along with the
        // item's filter.
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageEditorActivity) listener).onThumbnailClick(thumbnailItem.filter, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
