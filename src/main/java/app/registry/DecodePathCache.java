/*
 * Caches decode results per combination of three classes, storing the shared EMPTY_PATH result in
 * place of a null path so that every stored value is non-null. The sentinel is built once, in the
 * static initializer.
 */
package app.registry;

import callback.DefaultDecodeCallback;

import collection.CompactMap;

import key.ClassTriple;

import pipeline.DecodeResult;
import pipeline.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodePathCache {

    /**
     * Stands for "no path" in the cache. It is built in the static block from Object.class for all
     * three types and one LoadPath over an empty list.
     */
    public static final DecodeResult<?, ?, ?> EMPTY_PATH;
    public final CompactMap<ClassTriple, DecodeResult<?, ?, ?>> cache = new CompactMap<>();
    public final AtomicReference<ClassTriple> lastKey = new AtomicReference<>();

    public void putLoadPath(Class<?> dataClass, Class<?> decodeClass, Class<?> transcodeClass, DecodeResult<?, ?, ?> path) {
        // Locks the map itself, so any other code touching cache must lock the same object.
        synchronized (this.cache) {
            DecodeResult sentinel = EMPTY_PATH;
            if (path != null) {
                sentinel = path;
            }
            this.cache.put(new ClassTriple(dataClass, decodeClass, transcodeClass), sentinel);
        }
    }

    static {
        DefaultDecodeCallback emptyCallback = new DefaultDecodeCallback();
        LoadPath sentinelLoadPath = new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.emptyList(), emptyCallback, null);
        EMPTY_PATH = new DecodeResult<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.singletonList(sentinelLoadPath), null);
    }
}
