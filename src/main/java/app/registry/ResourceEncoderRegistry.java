/*
 * Looks up a ResourceEncoder by data class in an ordered list of entries, returning the first
 * match while holding the instance lock.
 */
package app.registry;

import codec.ResourceEncoder;

import java.util.ArrayList;

public final class ResourceEncoderRegistry {

    public final ArrayList<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> dataClass) {
        int size = this.entries.size();

        for (int i = 0; i < size; ++i) {
            ResourceEncoderEntry entry = this.entries.get(i);
            // The first match wins, not the closest type: with entries Object then Bitmap, asking
            // for Bitmap returns the Object encoder. No match gives null.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (ResourceEncoder) entry.encoder;
            }
        }

        return null;
    }

    public static final class ResourceEncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
