package dynamic;

/** Stand-in for the ad SDK's object wrapper (the ad service is not rebuilt here): it holds its object. */
public class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
