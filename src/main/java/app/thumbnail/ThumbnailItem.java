/*
 * A mutable pair of a thumbnail bitmap and its Filter, starting with a fresh Filter and no bitmap.
 */
package app.thumbnail;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public final class ThumbnailItem {

    public Bitmap bitmap;
    public Filter filter;

    public ThumbnailItem() {
        filter = new Filter();
        bitmap = null;
    }

}
