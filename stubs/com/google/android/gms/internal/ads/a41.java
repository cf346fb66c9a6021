package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's marker interface (the ad service is not rebuilt here). */
public interface a41 {
}
