package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's ad future result (the ad service is not rebuilt here). */
public class dd0 {
}
