package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled media parser byte buffer (not served here). */
public class td1 {
    /** The bytes. */
    public byte[] a = sj1.f;
    /** The read position. */
    public int b;
    /** The limit. */
    public int c;

    /** Makes room for limit bytes and resets the position. */
    public void b(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        c(limit, a);
    }

    public void c(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    public void e(int position) {
        b = position;
    }

    public void f(int count) {
        b += count;
    }

    /** Reads an unsigned byte. */
    public int m() {
        return a[b++] & 0xFF;
    }

    /** Reads an unsigned 16-bit big-endian value. */
    public int p() {
        return m() << 8 | m();
    }
}
