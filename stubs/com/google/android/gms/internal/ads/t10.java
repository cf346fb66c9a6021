package com.google.android.gms.internal.ads;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Stand-in for the ad SDK's client log (the ad service is not rebuilt here): java.util.logging, which works off Android too. */
public final class t10 {
    private static final Logger LOG = Logger.getLogger("Ads");

    /** A warning. */
    public static void g(String message) {
        LOG.warning(message);
    }

    /** An error. */
    public static void e(String message, Throwable error) {
        LOG.log(Level.SEVERE, message, error);
    }
}
