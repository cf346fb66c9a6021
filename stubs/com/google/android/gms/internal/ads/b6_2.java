package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled media parser byte helpers (not served here). */
public final class b6_2 {
    /** The 32-bit big-endian value at position. */
    public static int d(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
