package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's loaded-ad state (the ad service is not rebuilt here). */
public class ys {
}
