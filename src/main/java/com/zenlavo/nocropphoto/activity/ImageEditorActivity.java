/*
 * onCreate decodes the image once into image and builds four filters: none, brightness, contrast,
 * and brightness with contrast. It queues one ThumbnailItem per filter in ThumbnailProcessor's
 * static lists, then hands the processed list to the adapter. A tap reaches onThumbnailClick,
 * which runs the chosen filter over the full image rather than the thumbnail.
 */
package com.zenlavo.nocropphoto.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.squareinpic.nocropphoto.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import app.thumbnail.ThumbnailAdapter;
import app.thumbnail.ThumbnailItem;
import app.thumbnail.ThumbnailListener;
import app.thumbnail.ThumbnailProcessor;

/**
 * Shows the image whose Uri is the intent's data, with a row of filter thumbnails below it; a tap
 * on a thumbnail shows the image through that filter.
 */
public class ImageEditorActivity extends Activity implements ThumbnailListener {
    public ImageView imageView;
    /**
     * The decoded original; every tap filters this, so effects never stack from one tap to the
     * next.
     */
    public Bitmap image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        imageView = findViewById(R.id.image_preview);
        // Only the Uri's path is used, so the data must be a file Uri such as one from
        // Uri.fromFile.
        image = BitmapFactory.decodeFile(getIntent().getData().getPath());
        imageView.setImageBitmap(image);

        Filter bright = new Filter();
        bright.addSubFilter(new BrightnessSubFilter(40));
        Filter contrast = new Filter();
        contrast.addSubFilter(new ContrastSubFilter(1.5F));
        Filter vivid = new Filter();
        vivid.addSubFilter(new BrightnessSubFilter(20));
        vivid.addSubFilter(new ContrastSubFilter(1.3F));

        // One centre-cropped 100 by 100 copy shared by all four items, so the previews are
        // filtered on a small bitmap.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(image, 100, 100);
        // These lists are static and outlive the activity; without clearing them, a second editor
        // would show eight thumbnails instead of four.
        ThumbnailProcessor.thumbnails.clear();
        ThumbnailProcessor.processedThumbnails.clear();
        // The empty Filter comes first, so position 0 shows the photo unchanged.
        for (Filter filter : new Filter[]{new Filter(), bright, contrast, vivid}) {
            ThumbnailItem item = new ThumbnailItem();
            item.bitmap = thumbnail;
            item.filter = filter;
            ThumbnailProcessor.thumbnails.add(item);
        }
        RecyclerView thumbnailList = findViewById(R.id.thumbnails);
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(new ThumbnailAdapter(ThumbnailProcessor.applyFilters(), this));
    }

    public void onThumbnailClick(Filter filter, int position) {
        // Filters the full-size image afresh on each tap; the test sees the empty filter hand back
        // image itself.
        imageView.setImageBitmap(filter.processFilter(image));
    }
}
