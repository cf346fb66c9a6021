package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's ad request (the ad service is not rebuilt here). */
public class e8_2 {
}
