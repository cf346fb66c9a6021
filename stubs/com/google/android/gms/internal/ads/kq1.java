package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's future callback (the ad service is not rebuilt here). */
public interface kq1 {
    void h(Object result);

    void m(Throwable error);
}
