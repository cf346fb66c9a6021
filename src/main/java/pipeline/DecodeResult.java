/*
 * Immutable holder of a data, resource and transcode class with their load paths and a pool; it
 * computes nothing. DecodePathCache stores one under a ClassTriple of the same three classes.
 */
package pipeline;

import java.util.List;

public final class DecodeResult<A, B, C> {
    public final Class<A> dataClass;
    public final Class<B> resourceClass;
    public final Class<C> transcodeClass;
    public final List<?> loadPaths;
    public final Object pool;

    public DecodeResult(Class<A> dataClass, Class<B> resourceClass, Class<C> transcodeClass, List<?> loadPaths, Object pool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.loadPaths = loadPaths;
        this.pool = pool;
    }
}
