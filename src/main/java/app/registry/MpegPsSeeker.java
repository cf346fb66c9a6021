/*
 * Implements several unrelated callback interfaces over two Object fields, with each constructor
 * filling them with a different pair of types. Each overriding method casts state and delegate to
 * the types its matching constructor stores, so calling a method on an instance built by another
 * constructor throws ClassCastException. Method a scans up to 20000 bytes from the input for
 * timestamps to compare with a target time. The ad callbacks forward results to a cu or kq1
 * delegate and log RemoteException instead of throwing it, and putResourceClasses fills the
 * CompactMap from the no-argument constructor.
 */
package app.registry;

import android.os.RemoteException;

import adstatus.LoadError;

import collection.CompactMap;

import com.google.android.gms.internal.ads.a41;
import com.google.android.gms.internal.ads.al2;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.c6_2;
import com.google.android.gms.internal.ads.cu;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.dg2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.f20;
import com.google.android.gms.internal.ads.fb2;
import com.google.android.gms.internal.ads.gb2;
import com.google.android.gms.internal.ads.kq1;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.sj1;
import com.google.android.gms.internal.ads.t10;
import com.google.android.gms.internal.ads.td1;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.ads.xi1;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.zk2;

import dynamic.ValueWrapper;

import events.AdEventListener;

import key.ClassTriple;

import mediation.AdLoadCallback;
import mediation.LoadedBannerAd;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tasks.SelectorRunnable;

// Holds two values whose meaning depends on the constructor that was used.
public final class MpegPsSeeker implements AdEventListener, al2, AdLoadCallback, kq1, a41 {
    public final Object state;
    public final Object delegate;

    public MpegPsSeeker(Object delegate, Object state) {
        this.delegate = delegate;
        this.state = state;
    }

    // Scans the buffered input for pack headers and their SCR timestamps to locate the seek target.
    @Override
    public zk2 a(com.google.android.gms.internal.ads.d input, long timeUs) {
        long inputPosition = input.d;
        // The read length is capped at 20000 and also by input.c minus the start position; when
        // input.c is 5000 above input.d, 5000 bytes are read into packetBuffer.a from index 0.
        int bytesToSearch = (int) Math.min(20000, input.c - inputPosition);
        td1 packetBuffer = (td1) this.state;
        packetBuffer.b(bytesToSearch);
        input.D(packetBuffer.a, 0, bytesToSearch, false);
        // These values are added to inputPosition in every returned zk2, and -9223372036854775807L
        // marks a timestamp not yet found.
        int lastScrValuePosition = -1;
        long lastScrTimeUs = -9223372036854775807L;
        int lastScrValueOffset = -1;
        while (true) {
            if (packetBuffer.c - packetBuffer.b < 4) {
                // Running short of four bytes ends the scan. With a recorded timestamp the result
                // uses it and lastScrValuePosition with a -2 tag; otherwise it is zk2.d.
                return lastScrTimeUs != -9223372036854775807L ? new zk2(lastScrTimeUs, inputPosition + lastScrValuePosition, -2) : zk2.d;
            }
            int startCodePrefixAndByte = b6_2.d(packetBuffer.b, packetBuffer.a);
            // Only the value 442 starts a timestamp block; anything else moves on with f(1).
            if (startCodePrefixAndByte != 442) {
                packetBuffer.f(1);
            } else {
                packetBuffer.f(4);
                long scrTimeUsCandidate = c6_2.a(packetBuffer);
                if (scrTimeUsCandidate != -9223372036854775807L) {
                    long scrTimeUs = ((xi1) this.delegate).b(scrTimeUsCandidate);
                    // If the first timestamp found is already past timeUs, the result is a -1
                    // result at the start position. A later one points back to the value stored
                    // with the previous timestamp.
                    if (scrTimeUs > timeUs) {
                        return lastScrTimeUs == -9223372036854775807L
                                ? new zk2(scrTimeUs, inputPosition, -1)
                                : zk2.a(inputPosition + lastScrValueOffset);
                    } else if (100000 + scrTimeUs > timeUs) {
                        return zk2.a(inputPosition + packetBuffer.b);
                    }
                    lastScrValueOffset = packetBuffer.b;
                    lastScrTimeUs = scrTimeUs;
                }
                int nextStartCodeOffset = packetBuffer.c;
                // Every short-data branch below passes nextStartCodeOffset to e, which is the
                // value of c captured here.
                if (nextStartCodeOffset - packetBuffer.b < 10) {
                    packetBuffer.e(nextStartCodeOffset);
                } else {
                    packetBuffer.f(9);
                    // Only the low three bits of m() count, so this skip is at most 7.
                    int lengthAndStuffingSum = packetBuffer.m() & 7;
                    if (packetBuffer.c - packetBuffer.b < lengthAndStuffingSum) {
                        packetBuffer.e(nextStartCodeOffset);
                    } else {
                        packetBuffer.f(lengthAndStuffingSum);
                        if (packetBuffer.c - packetBuffer.b < 4) {
                            packetBuffer.e(nextStartCodeOffset);
                        } else {
                            boolean truncated = false;
                            startCodePrefixAndByte = b6_2.d(packetBuffer.b, packetBuffer.a);
                            // A following 443 block is skipped by a length read with p(), unless
                            // fewer bytes remain than that length.
                            if (startCodePrefixAndByte == 443) {
                                packetBuffer.f(4);
                                int length = packetBuffer.p();
                                if (packetBuffer.c - packetBuffer.b < length) {
                                    packetBuffer.e(nextStartCodeOffset);
                                    truncated = true;
                                } else {
                                    packetBuffer.f(length);
                                }
                            }
                            while (!truncated) {
                                // The inner loop stops at 442, at 441, or at any value whose bits
                                // above the low byte are not 1, leaving those cases for the outer
                                // loop.
                                if (packetBuffer.c - packetBuffer.b < 4 || (startCodePrefixAndByte = b6_2.d(packetBuffer.b, packetBuffer.a)) == 442 || startCodePrefixAndByte == 441 || startCodePrefixAndByte >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.f(4);
                                if (packetBuffer.c - packetBuffer.b < 2) {
                                    packetBuffer.e(nextStartCodeOffset);
                                    break;
                                }
                                int packetLength = packetBuffer.p();
                                // The value passed to e is clamped to c, so an overlong
                                // packetLength cannot give a value beyond it.
                                packetBuffer.e(Math.min(packetBuffer.c, packetBuffer.b + packetLength));
                            }
                        }
                    }
                }
                // Recorded after each 442 block whether or not it held a usable timestamp, and
                // used by the final fallback return.
                lastScrValuePosition = packetBuffer.b;
            }
        }
    }

    /**
     * Used by a and r: state becomes a new td1, and delegate becomes the xi1 that converts each
     * timestamp found.
     */
    public MpegPsSeeker(xi1 timestampConverter) {
        this.delegate = timestampConverter;
        this.state = new td1();
    }

    @Override
    public void r() {
        td1 packetBuffer = (td1) this.state;
        byte[] data = sj1.f;

        packetBuffer.c(0, data);
    }


    public MpegPsSeeker(String adRequestString, e8_2 request) {
        this.delegate = adRequestString;
        this.state = request;
    }

    @Override
    public Object onAdLoaded(Object obj) {
        // A null ad is reported to the delegate through p and null is returned; a RemoteException
        // from p is logged and also gives null.
        LoadedBannerAd ad = (LoadedBannerAd) obj;
        if (ad == null) {
            t10.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((cu) this.delegate).p("Adapter returned null.");
                return null;
            } catch (RemoteException remoteException) {
                t10.e("", remoteException);
                return null;
            }
        } else {
            try {
                ((cu) this.delegate).K1(new ValueWrapper<>(ad.getView()));
            } catch (RemoteException remoteException2) {
                t10.e("", remoteException2);
            }
            return new vu((ys) this.state);
        }
    }

    public void putResourceClasses(Class modelClass, Class resourceClass, Class transcodeClass, List resourceClasses) {
        // Locks the map held in state, so this works only on an instance built with the
        // no-argument constructor.
        synchronized ((CompactMap) this.state) {
            ((CompactMap) this.state).put(new ClassTriple(modelClass, resourceClass, transcodeClass), resourceClasses);
        }
    }

    @Override
    public void e_4(Object obj) {
        fb2 target = (fb2) this.delegate;
        dg2 event = (dg2) this.state;
        ((gb2) obj).o(target, event);
    }

    public MpegPsSeeker(cu listener, ys adState) {
        this.delegate = listener;
        this.state = adState;
    }

    @Override
    public void h(Object obj) {
        dd0 result = (dd0) obj;
        md0 adInfo = (md0) this.state;
        // The SelectorRunnable is handed to f20.e before the callback runs, in both h and m, so it
        // is queued whether the outcome is a result or an error.
        f20.e.execute(new SelectorRunnable(4, adInfo));
        kq1 callback = (kq1) this.delegate;
        callback.h(result);
    }

    public MpegPsSeeker(md0 adInfo, kq1 callback) {
        this.state = adInfo;
        this.delegate = callback;
    }

    @Override
    public void m(Throwable error) {
        md0 adInfo = (md0) this.state;
        f20.e.execute(new SelectorRunnable(4, adInfo));
        kq1 callback = (kq1) this.delegate;
        callback.m(error);
    }

    public MpegPsSeeker() {
        this.delegate = new AtomicReference<>();
        this.state = new CompactMap<>();
    }

    @Override
    public void onAdFailed(LoadError error) {
        try {
            ((cu) this.delegate).u(error.toInternalError());
        } catch (RemoteException remoteException) {
            t10.e("", remoteException);
        }
    }


}
