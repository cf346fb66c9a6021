package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's ad resource that is released when its future ends (the ad service is not rebuilt here). */
public class md0 {
    public boolean released;

    public void release() {
        released = true;
    }
}
