/*
 * Applies each thumbnail's filter to a same-size copy of its bitmap and appends the results to a
 * shared static list, which it returns.
 */
package app.thumbnail;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailProcessor {
    public static ArrayList<ThumbnailItem> thumbnails = new ArrayList<>(10);
    public static ArrayList<ThumbnailItem> processedThumbnails = new ArrayList<>(10);

    public static List<ThumbnailItem> applyFilters() {
        try {
            for (ThumbnailItem thumbItem : thumbnails) {
                // A null bitmap throws here, since only Resources.NotFoundException is caught.
                // That exception stops the loop but keeps the items already added.
                thumbItem.bitmap = Bitmap.createScaledBitmap(thumbItem.bitmap, thumbItem.bitmap.getWidth(), thumbItem.bitmap.getHeight(), false);
                thumbItem.bitmap = thumbItem.filter.processFilter(thumbItem.bitmap);
                processedThumbnails.add(thumbItem);
            }
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        }
        // Each call appends again, so a second call without clearing the list holds every item
        // twice.
        return processedThumbnails;
    }
}
