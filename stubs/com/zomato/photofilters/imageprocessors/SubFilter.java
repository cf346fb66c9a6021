package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Stand-in for the photo filters library (not served here): maps each colour channel of every pixel. */
public interface SubFilter {
    /** The new value, 0 to 255, of one channel's value. */
    int apply(int channel);

    /** A new bitmap with every pixel's red, green and blue mapped by apply; alpha stays. */
    default Bitmap process(Bitmap image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), apply(Color.red(p)), apply(Color.green(p)), apply(Color.blue(p)));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
