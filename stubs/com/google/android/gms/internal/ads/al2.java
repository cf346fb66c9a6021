package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled timestamp seeker interface (not served here). */
public interface al2 {
    zk2 a(d input, long timeUs);

    void r();
}
