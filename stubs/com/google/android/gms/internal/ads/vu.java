package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's loaded-ad result (the ad service is not rebuilt here): it holds its state. */
public class vu {
    public final ys state;

    public vu(ys state) {
        this.state = state;
    }
}
