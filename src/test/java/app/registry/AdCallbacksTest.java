/*
 * Robolectric tests of MpegPsSeeker as an ad callback. Each case builds one or more seekers around
 * an Example.Listener, then checks what the calls return and the exact sequence of values the
 * listener records.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adstatus.LoadError;
import android.view.View;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.dg2;
import com.google.android.gms.internal.ads.fb2;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.ads.ys;
import mediation.LoadedBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import example.Example;

@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    /**
     * JUnit makes a new test instance per method, so got starts empty in each test.
     */
    private final Example.Listener listener = new Example.Listener();

    @Test
    public void loadedBannerHandsItsViewOnAndNullIsReported() {
        View view = new View(RuntimeEnvironment.getApplication());
        ys state = new ys();
        // The view that the banner ad returns is what the listener records first.
        vu loaded = (vu) new MpegPsSeeker(listener, state).onAdLoaded((LoadedBannerAd) () -> view);
        assertSame(state, loaded.state);
        // A null ad returns null and reports the fixed message instead of a view.
        assertNull(new MpegPsSeeker(listener, state).onAdLoaded(null));
        assertEquals(List.of(view, "Adapter returned null."), listener.got);
    }

    @Test
    public void failureReachesTheListenerAndItsRemoteExceptionsAreOnlyLogged() {
        new MpegPsSeeker(listener, new ys()).onAdFailed(new LoadError(3, "no fill"));
        assertEquals(List.of("no fill"), listener.got);
        // From here the listener fails; the calls below must still return normally, so no
        // exception escapes them.
        listener.fail = true;
        new MpegPsSeeker(listener, new ys()).onAdFailed(new LoadError(3, "no fill"));
        // An ad whose view is null is not treated like a null ad; a result still comes back.
        assertTrue(new MpegPsSeeker(listener, new ys()).onAdLoaded((LoadedBannerAd) () -> null) instanceof vu);
        assertNull(new MpegPsSeeker(listener, new ys()).onAdLoaded(null));
    }

    @Test
    public void eventsReachTheirListenerAndFuturesReleaseBeforePassingOn() {
        fb2 target = new fb2();
        dg2 event = new dg2();
        // Hands both constructor values to the listener, target first.
        new MpegPsSeeker(target, event).e_4(listener);
        md0 loaded = new md0(), failed = new md0();
        dd0 result = new dd0();
        IllegalStateException error = new IllegalStateException();
        new MpegPsSeeker(loaded, listener).h(result);
        new MpegPsSeeker(failed, listener).m(error);
        // Both md0 objects end up released; the one listener collects all four values across the
        // three seekers in call order.
        assertTrue(loaded.released && failed.released);
        assertEquals(List.of(target, event, result, error), listener.got);
    }
}
