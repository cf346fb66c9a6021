/*
 * Empty marker type that LoadPath holds as its callback field.
 */
package callback;

public final class DefaultDecodeCallback {
}
