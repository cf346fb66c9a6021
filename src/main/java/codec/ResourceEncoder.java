/*
 * Marker interface for encoders of T; ResourceEncoderRegistry entries pair one with its resource
 * class.
 */
package codec;

public interface ResourceEncoder<T> {
}
