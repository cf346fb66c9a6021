package adstatus;

/** Stand-in for the ad SDK's load error (the ad service is not rebuilt here). */
public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error as the SDK hands it on internally; here the same error. */
    public LoadError toInternalError() {
        return this;
    }
}
