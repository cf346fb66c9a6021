/*
 * Seeks through Example.programStream with one seeker per test. Each check covers the result type,
 * time and byte position for targets inside and outside the stream's packs.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.d;
import com.google.android.gms.internal.ads.td1;
import com.google.android.gms.internal.ads.xi1;
import com.google.android.gms.internal.ads.zk2;

import org.junit.Test;

import example.Example;

/** Example.programStream() has packs at 3 (1 s), 36 (2 s) and 60 (3 s), and ends at 84. */
public class MpegPsSeekerTest {
    private final MpegPsSeeker seeker = new MpegPsSeeker(new xi1());

    private zk2 seek(long readStart, long timeUs) {
        // readStart sets where reading begins, which changes which packs the seeker can see.
        return seeker.a(new d(Example.programStream(), readStart), timeUs);
    }

    private static void assertResult(int type, long timeUs, long position, zk2 result) {
        assertEquals(type, result.type);
        assertEquals(timeUs, result.timeUs);
        assertEquals(position, result.bytePosition);
    }

    @Test
    public void targetIsFoundAtTheNearestEarlierPackJustAfterItsStartCode() {
        // 1.05 s falls after the 1 s pack at 3, so the position is 3 plus 4; 2.5 s picks the 2 s
        // pack at 36 in the same way.
        assertResult(0, -9223372036854775807L, 3 + 4, seek(0, 1050000));
        assertResult(0, -9223372036854775807L, 36 + 4, seek(0, 2500000));
        assertResult(0, -9223372036854775807L, 36 + 4, seek(36, 2050000));
    }

    @Test
    public void targetOutsideThePacksIsEstimated() {
        // Reading from 36, 1.5 s lies before the first pack seen, so the result is type -1 with
        // that pack's 2 s time and byte 36.
        assertResult(-1, 2000000, 36, seek(36, 1500000));
        // 5 s is past the last pack, giving type -2 with the last pack's 3 s time and the end
        // offset 84.
        assertResult(-2, 3000000, 84, seek(0, 5000000));
    }

    @Test
    public void bytesWithoutAPackGiveNoTimestampAndResetEmptiesTheBuffer() {
        // Sixty-four zero bytes contain no pack; the result is checked by identity against zk2.d.
        assertSame(zk2.d, seeker.a(new d(new byte[64], 0), 0));
        seeker.r();
        assertEquals(0, ((td1) seeker.state).c);
        assertEquals(0, ((td1) seeker.state).a.length);
    }
}
