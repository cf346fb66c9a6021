/*
 * Marker interface for decoders from T to R; RegistryTest builds anonymous ones as registry
 * entries.
 */
package codec;

public interface ResourceDecoder<T, R> {
}
