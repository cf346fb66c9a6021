package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled timestamp converter (not served here). */
public class xi1 {
    /** Turns a 90 kHz time into microseconds. */
    public long b(long time90kHz) {
        return time90kHz * 1000000L / 90000L;
    }
}
