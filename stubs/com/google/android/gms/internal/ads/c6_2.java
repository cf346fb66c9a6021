package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's bundled MPEG-2 program stream pack header reader (not served here). */
public final class c6_2 {
    /**
     * The 33-bit SCR base (90 kHz) of the pack header whose bytes start at the buffer's position,
     * just after its start code; the position stays. The header's first six bytes are
     * '01', SCR[32..30], marker, SCR[29..15], marker, SCR[14..0], marker, SCR extension (9 bits),
     * marker. Gives -9223372036854775807L when fewer bytes are left or a marker bit is wrong.
     */
    public static long a(td1 buffer) {
        if (buffer.c - buffer.b < 6) {
            return -9223372036854775807L;
        }
        long[] h = new long[6];
        for (int i = 0; i < 6; i++) {
            h[i] = buffer.a[buffer.b + i] & 0xFF;
        }
        if ((h[0] & 0xC4) != 0x44 || (h[2] & 0x04) == 0 || (h[4] & 0x04) == 0 || (h[5] & 0x01) == 0) {
            return -9223372036854775807L;
        }
        return (h[0] & 0x38) << 27 | (h[0] & 0x03) << 28 | h[1] << 20 | (h[2] & 0xF8) << 12
                | (h[2] & 0x03) << 13 | h[3] << 5 | h[4] >> 3;
    }
}
