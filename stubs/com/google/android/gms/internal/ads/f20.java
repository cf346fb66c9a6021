package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ad SDK's executors (the ad service is not rebuilt here): e runs each task at once. */
public final class f20 {
    public static final Executor e = Runnable::run;
}
