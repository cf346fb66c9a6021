package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's event listener (the ad service is not rebuilt here). */
public interface gb2 {
    void o(fb2 target, dg2 event);
}
