/*
 * Generic marker interface for encoders of T; it declares no methods.
 */
package codec;

public interface Encoder<T> {
}
