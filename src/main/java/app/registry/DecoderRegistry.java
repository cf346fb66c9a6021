/*
 * Keeps decoder entries grouped into named buckets, with keys recording the order in which buckets
 * were first requested. Lookups walk the buckets in that order, so bucket order decides result
 * order. Both public methods lock the registry instance.
 */
package app.registry;

import codec.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DecoderRegistry {
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<DecoderEntry<?, ?>>> entriesByKey = new HashMap<>();

    /**
     * Returns the list stored in the map, not a copy, so entries the caller adds later are seen by
     * getResourceClasses. A repeated bucket name is neither added twice to keys nor given a second
     * list.
     */
    public synchronized List<DecoderEntry<?, ?>> getOrAddEntryList(String bucket) {
        if (!this.keys.contains(bucket)) {
            this.keys.add(bucket);
        }
        List<DecoderEntry<?, ?>> list = this.entriesByKey.get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            this.entriesByKey.put(bucket, list);
        }
        return list;
    }

    public final synchronized ArrayList getResourceClasses(Class<?> dataClass, Class<?> resourceClass) {
        ArrayList resourceClasses = new ArrayList();
        Iterator<String> keyIterator = this.keys.iterator();
        while (keyIterator.hasNext()) {
            // A key with no list in the map is skipped rather than failing.
            List<DecoderEntry<?, ?>> list = this.entriesByKey.get(keyIterator.next());
            if (list != null) {
                for (DecoderEntry<?, ?> entry : list) {
                    // Keeps an output class when the entry accepts dataClass and its output is a
                    // subtype of resourceClass. For example, an entry from Object to String
                    // matches dataClass InputStream and resourceClass CharSequence, and String is
                    // added only once even when several entries produce it.
                    if (entry.inputClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.outputClass) && !resourceClasses.contains(entry.outputClass)) {
                        resourceClasses.add(entry.outputClass);
                    }
                }
            }
        }
        return resourceClasses;
    }

    public static final class DecoderEntry<T, R> {
        public final Class<T> inputClass;
        public final ResourceDecoder<T, R> decoder;
        public final Class<R> outputClass;

        public DecoderEntry(Class<T> inputClass, Class<R> outputClass, ResourceDecoder<T, R> decoder) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.decoder = decoder;
        }
    }
}
