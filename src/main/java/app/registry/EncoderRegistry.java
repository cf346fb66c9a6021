/*
 * Holds a list of entries, each pairing a data class with an Encoder for that class, in the order
 * they are added to entries.
 */
package app.registry;

import codec.Encoder;

import java.util.ArrayList;

public final class EncoderRegistry {

    public final ArrayList<EncoderEntry<?>> entries = new ArrayList<>();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
