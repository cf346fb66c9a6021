/*
 * Immutable record of one data-to-resource-to-transcode route: the three classes, the decode paths
 * for that route, a DefaultDecodeCallback and a pool. It does no work itself. Because decodePaths
 * is a List of anything, users must cast its elements themselves.
 */
package pipeline;

import java.util.List;

import callback.DefaultDecodeCallback;

public final class LoadPath<A, B, C> {
    public final Class<A> dataClass;
    public final Class<B> resourceClass;
    public final Class<C> transcodeClass;
    public final List<?> decodePaths;
    public final DefaultDecodeCallback callback;
    public final Object pool;

    public LoadPath(Class<A> dataClass, Class<B> resourceClass, Class<C> transcodeClass, List<?> decodePaths, DefaultDecodeCallback callback, Object pool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
        this.callback = callback;
        this.pool = pool;
    }
}
