package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Stand-in for the photo filters library (not served here): adds brightness to each channel. */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public int apply(int channel) {
        return Math.max(0, Math.min(255, channel + brightness));
    }
}
