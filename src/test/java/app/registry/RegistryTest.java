/*
 * Plain JUnit checks of the lookup rules of the decoder and encoder registries and the caches. The
 * codecs are anonymous and empty, because only their classes and identity matter.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import codec.ResourceDecoder;
import codec.ResourceEncoder;
import collection.CompactMap;
import key.ClassTriple;
import pipeline.DecodeResult;

import org.junit.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class RegistryTest {

    /**
     * Wraps an anonymous decoder; entries differ only by their data and resource classes.
     */
    private static <T, R> DecoderRegistry.DecoderEntry<T, R> decoder(Class<T> data, Class<R> resource) {
        return new DecoderRegistry.DecoderEntry<>(data, resource, new ResourceDecoder<T, R>() { });
    }

    @Test
    public void resourceClassesFollowBucketThenEntryOrderWithoutDuplicates() {
        DecoderRegistry registry = new DecoderRegistry();
        registry.getOrAddEntryList("b").add(decoder(InputStream.class, StringBuilder.class));
        registry.getOrAddEntryList("a").add(decoder(FileInputStream.class, String.class));
        registry.getOrAddEntryList("b").add(decoder(InputStream.class, String.class));
        registry.getOrAddEntryList("b").add(decoder(InputStream.class, Integer.class));
        // Bucket b was made first, so it is searched first. Its StringBuilder and String entries
        // qualify, but Integer is no CharSequence. Bucket a's String is a duplicate and is
        // dropped.
        assertEquals(List.of(StringBuilder.class, String.class), registry.getResourceClasses(FileInputStream.class, CharSequence.class));
        // No entry accepts Object as data, so the result is an empty list, not null.
        assertEquals(List.of(), registry.getResourceClasses(Object.class, Object.class));
    }

    @Test
    public void firstEncoderForTheClassOrASupertypeWins() {
        ResourceEncoderRegistry registry = new ResourceEncoderRegistry();
        ResourceEncoder<CharSequence> text = new ResourceEncoder<CharSequence>() { };
        registry.entries.add(new ResourceEncoderRegistry.ResourceEncoderEntry<>(CharSequence.class, text));
        registry.entries.add(new ResourceEncoderRegistry.ResourceEncoderEntry<>(String.class, new ResourceEncoder<String>() { }));
        // String is a CharSequence and that entry was added first, so it wins over the exact
        // String entry.
        assertSame(text, registry.findEncoder(String.class));
        assertNull(registry.findEncoder(Integer.class));
    }

    @Test
    public void cachesReadBackThroughAnEqualKey() {
        DecodePathCache cache = new DecodePathCache();
        DecodeResult<?, ?, ?> path = new DecodeResult<>(InputStream.class, String.class, String.class, Collections.emptyList(), null);
        cache.putLoadPath(InputStream.class, String.class, String.class, path);
        // A null path is stored as DecodePathCache.EMPTY_PATH, as the second lookup below shows.
        cache.putLoadPath(InputStream.class, Integer.class, String.class, null);
        // Lookups use fresh but equal ClassTriple keys, so equality, not identity, finds the
        // entry.
        assertSame(path, cache.cache.get(new ClassTriple(InputStream.class, String.class, String.class)));
        assertSame(DecodePathCache.EMPTY_PATH, cache.cache.get(new ClassTriple(InputStream.class, Integer.class, String.class)));
        // The same classes in another order miss.
        assertNull(cache.cache.get(new ClassTriple(String.class, InputStream.class, String.class)));

        MpegPsSeeker resourceClasses = new MpegPsSeeker();
        List<Class<?>> classes = List.of(String.class);
        resourceClasses.putResourceClasses(InputStream.class, String.class, String.class, classes);
        // The no-argument MpegPsSeeker keeps resource classes in a CompactMap under a ClassTriple,
        // storing the given list instance itself.
        assertSame(classes, ((CompactMap<?, ?>) resourceClasses.state).get(new ClassTriple(InputStream.class, String.class, String.class)));
    }
}
