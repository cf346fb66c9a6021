package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's bundled media parser input (not served here): bytes held in memory,
 * read from position d onwards.
 */
public class d {
    /** Total length of the input. */
    public final long c;
    /** Position where this read starts. */
    public final long d;
    private final byte[] data;

    public d(byte[] data, long position) {
        this.data = data;
        this.c = data.length;
        this.d = position;
    }

    /** Copies the next length bytes from position d into target without moving the position. */
    public void D(byte[] target, int offset, int length, boolean allowEndOfInput) {
        System.arraycopy(data, (int) d, target, offset, length);
    }
}
