package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's event target (the ad service is not rebuilt here). */
public class fb2 {
}
