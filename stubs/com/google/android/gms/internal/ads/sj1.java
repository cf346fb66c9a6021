package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled media parser constants (not served here). */
public final class sj1 {
    public static final byte[] f = new byte[0];
}
