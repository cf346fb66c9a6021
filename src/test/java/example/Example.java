/*
 * Drives the app.registry classes as their callers would and prints each outcome. main fills and
 * queries a DecoderRegistry, an EncoderRegistry and a ResourceEncoderRegistry. It then stores load
 * paths and resource classes in DecodePathCache and MpegPsSeeker and reads them back through newly
 * built ClassTriple keys. Next it seeks in the stream that programStream builds, and feeds ad
 * callbacks through MpegPsSeeker instances into one Listener, whose fail flag is set only before
 * the last call.
 */
package example;

import adstatus.LoadError;
import android.os.RemoteException;
import app.registry.DecodePathCache;
import app.registry.DecoderRegistry;
import app.registry.EncoderRegistry;
import app.registry.MpegPsSeeker;
import app.registry.ResourceEncoderRegistry;
import codec.Encoder;
import codec.ResourceDecoder;
import codec.ResourceEncoder;
import collection.CompactMap;
import com.google.android.gms.internal.ads.cu;
import com.google.android.gms.internal.ads.d;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.dg2;
import com.google.android.gms.internal.ads.fb2;
import com.google.android.gms.internal.ads.gb2;
import com.google.android.gms.internal.ads.kq1;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.xi1;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.zk2;
import dynamic.ValueWrapper;
import key.ClassTriple;
import mediation.LoadedBannerAd;
import pipeline.DecodeResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The README's example: plays the part of the callers of app.registry and prints what comes back. */
public final class Example {

    public static void main(String[] args) {
        DecoderRegistry decoders = new DecoderRegistry();
        decoders.getOrAddEntryList("Bitmap").add(new DecoderRegistry.DecoderEntry<>(InputStream.class, String.class, new ResourceDecoder<InputStream, String>() { }));
        decoders.getOrAddEntryList("Gif").add(new DecoderRegistry.DecoderEntry<>(InputStream.class, StringBuilder.class, new ResourceDecoder<InputStream, StringBuilder>() { }));
        decoders.getOrAddEntryList("Bitmap").add(new DecoderRegistry.DecoderEntry<>(FileInputStream.class, String.class, new ResourceDecoder<FileInputStream, String>() { }));
        // FileInputStream extends InputStream, and String and StringBuilder both implement
        // CharSequence, so all three entries fit this query by assignability; ByteBuffer, queried
        // next, has no entry at all.
        System.out.println("resource classes of FileInputStream as CharSequence: " + decoders.getResourceClasses(FileInputStream.class, CharSequence.class));
        System.out.println("resource classes of ByteBuffer: " + decoders.getResourceClasses(ByteBuffer.class, Object.class));

        EncoderRegistry encoders = new EncoderRegistry();
        encoders.entries.add(new EncoderRegistry.EncoderEntry<>(ByteBuffer.class, new Encoder<ByteBuffer>() { }));
        System.out.println("encoder registered for: " + encoders.entries.get(0).dataClass.getSimpleName());
        ResourceEncoderRegistry resourceEncoders = new ResourceEncoderRegistry();
        ResourceEncoder<CharSequence> textEncoder = new ResourceEncoder<CharSequence>() { };
        resourceEncoders.entries.add(new ResourceEncoderRegistry.ResourceEncoderEntry<>(CharSequence.class, textEncoder));
        // String implements CharSequence and Integer does not; the cast to Object lets == compare
        // the two references whatever generic type findEncoder returns.
        System.out.println("resource encoder for String is the CharSequence one: " + ((Object) resourceEncoders.findEncoder(String.class) == textEncoder));
        System.out.println("resource encoder for Integer: " + resourceEncoders.findEncoder(Integer.class));

        DecodePathCache paths = new DecodePathCache();
        DecodeResult<InputStream, String, String> path = new DecodeResult<>(InputStream.class, String.class, String.class, Collections.emptyList(), null);
        paths.putLoadPath(InputStream.class, String.class, String.class, path);
        // The null path is stored on purpose: the check below expects it to read back as
        // DecodePathCache.EMPTY_PATH.
        paths.putLoadPath(ByteBuffer.class, String.class, String.class, null);
        // Reads go straight to cache with a new ClassTriple of the same three classes, and ==
        // checks that the very object stored comes back.
        System.out.println("load path read back: " + (paths.cache.get(new ClassTriple(InputStream.class, String.class, String.class)) == path));
        System.out.println("null load path reads back as EMPTY_PATH: " + (paths.cache.get(new ClassTriple(ByteBuffer.class, String.class, String.class)) == DecodePathCache.EMPTY_PATH));
        MpegPsSeeker resourceClasses = new MpegPsSeeker();
        resourceClasses.putResourceClasses(InputStream.class, String.class, String.class, List.of(String.class));
        // The no-argument MpegPsSeeker keeps these entries in its state field, read here as a
        // CompactMap keyed by ClassTriple.
        System.out.println("resource classes read back: " + ((CompactMap) resourceClasses.state).get(new ClassTriple(InputStream.class, String.class, String.class)));

        byte[] stream = programStream();
        MpegPsSeeker seeker = new MpegPsSeeker(new xi1());
        // xi1 turns the SCRs of 90000, 180000 and 270000 into 1, 2 and 3 s, so the targets fall
        // before the first pack, just after it, between the last two and past the end.
        for (long targetUs : new long[]{500000, 1050000, 2500000, 5000000}) {
            zk2 result = seeker.a(new d(stream, 0), targetUs);
            System.out.println("seek to " + targetUs + " us: type " + result.type + ", time " + result.timeUs + " us, position " + result.bytePosition);
        }
        // Zero bytes hold no 00 00 01 BA start code, so there is no pack header; the result is
        // compared by reference with the shared zk2.d.
        System.out.println("seek in bytes without a pack header: " + (seeker.a(new d(new byte[64], 0), 0) == zk2.d));

        Listener listener = new Listener();
        // The lambda is a LoadedBannerAd whose getView returns null.
        System.out.println("onAdLoaded returns: " + new MpegPsSeeker(listener, new ys()).onAdLoaded((LoadedBannerAd) () -> null));
        System.out.println("onAdLoaded(null) returns: " + new MpegPsSeeker(listener, new ys()).onAdLoaded(null));
        new MpegPsSeeker(listener, new ys()).onAdFailed(new LoadError(3, "no fill"));
        new MpegPsSeeker(new fb2(), new dg2()).e_4(listener);
        md0 resource = new md0();
        new MpegPsSeeker(resource, listener).h(new dd0());
        // released changes only through md0.release, so this shows whether h, given a dd0, led to
        // that call.
        System.out.println("md0 released: " + resource.released);
        new MpegPsSeeker(new md0(), listener).m(new IllegalStateException("load failed"));
        // From here p, K1 and u throw RemoteException, while o, h and m still print and record.
        listener.fail = true;
        System.out.println("onAdLoaded with a failing listener returns: " + new MpegPsSeeker(listener, new ys()).onAdLoaded(null));
    }

    /**
     * Three junk bytes, then packs with SCRs of 1 s, 2 s and 3 s at offsets 3, 36 and 60: the first
     * with a system header and a packet, the others with a packet each, the last running to the
     * end, 84.
     */
    public static byte[] programStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{9, 9, 9});
        for (int second = 1; second <= 3; second++) {
            long scr = 90000L * second;
            // A 14-byte pack header: start code, six SCR bytes laid out as c6_2 reads them, three
            // mux-rate bytes and 0xF8, whose low three bits give zero stuffing bytes. Second 1's
            // SCR of 90000 becomes 44 00 16 FC 84 01.
            out.writeBytes(new byte[]{0, 0, 1, (byte) 0xBA,
                    (byte) (0x44 | (scr >> 27 & 0x38) | (scr >> 28 & 0x03)), (byte) (scr >> 20),
                    (byte) ((scr >> 12 & 0xF8) | 0x04 | (scr >> 13 & 0x03)), (byte) (scr >> 5),
                    (byte) ((scr << 3 & 0xF8) | 0x04), 0x01, 0, 0, 0x03, (byte) 0xF8});
            if (second == 1) {
                // System header in the first pack only: start code 0xBB, a length of 3 and three
                // payload bytes.
                out.writeBytes(new byte[]{0, 0, 1, (byte) 0xBB, 0, 3, 1, 2, 3});
            }
            // PES packet with stream id 0xE0, length 4 and four payload bytes; pack 1 thus spans
            // 3+14+9+10 to offset 36, and each later pack adds 24 bytes.
            out.writeBytes(new byte[]{0, 0, 1, (byte) 0xE0, 0, 4, 7, 7, 7, 7});
        }
        return out.toByteArray();
    }

    /** The ad SDK's listener and event target: prints and keeps what it gets, and throws once fail is set. */
    public static final class Listener implements cu, gb2, kq1 {
        public final List<Object> got = new ArrayList<>();
        /**
         * Read only by got, so once it is set only p, K1 and u fail.
         */
        public boolean fail;

        /**
         * The throw comes before printing or recording, so a failed call leaves got as it was.
         */
        private void got(String call, Object value) throws RemoteException {
            if (fail) {
                throw new RemoteException("listener gone");
            }
            System.out.println("listener." + call + ": " + value);
            got.add(value);
        }

        @Override public void p(String error) throws RemoteException { got("p", error); }

        @Override public void K1(ValueWrapper<?> view) throws RemoteException { got("K1", view.value); }

        @Override public void u(LoadError error) throws RemoteException { got("u", error.message); }

        @Override public void o(fb2 target, dg2 event) {
            got.add(target);
            got.add(event);
            System.out.println("listener.o: " + target + ", " + event);
        }

        @Override public void h(Object result) { got.add(result); System.out.println("callback.h: " + result); }

        @Override public void m(Throwable error) { got.add(error); System.out.println("callback.m: " + error); }
    }
}
