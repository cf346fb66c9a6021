package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled media parser search result (not served here). */
public class zk2 {
    /** No timestamp in range. */
    public static final zk2 d = new zk2(-9223372036854775807L, -1, -3);

    public final long timeUs;
    public final long bytePosition;
    /** 0 found, -1 overestimate, -2 underestimate, -3 no timestamp. */
    public final int type;

    public zk2(long timeUs, long bytePosition, int type) {
        this.timeUs = timeUs;
        this.bytePosition = bytePosition;
        this.type = type;
    }

    /** The target was found at position. */
    public static zk2 a(long position) {
        return new zk2(-9223372036854775807L, position, 0);
    }
}
