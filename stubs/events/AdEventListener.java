package events;

/** Stand-in for the ad SDK's event dispatch interface (the ad service is not rebuilt here). */
public interface AdEventListener {
    void e_4(Object listener);
}
