package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's event (the ad service is not rebuilt here). */
public class dg2 {
}
