package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Stand-in for the photo filters library (not served here): scales each channel's distance from mid-grey. */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public int apply(int channel) {
        return Math.max(0, Math.min(255, Math.round((channel - 128) * contrast + 128)));
    }
}
