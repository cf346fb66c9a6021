package com.google.android.gms.internal.ads;

import adstatus.LoadError;
import android.os.RemoteException;
import dynamic.ValueWrapper;

/** Stand-in for the ad SDK's banner listener (the ad service is not rebuilt here). */
public interface cu {
    void p(String error) throws RemoteException;

    void K1(ValueWrapper<?> view) throws RemoteException;

    void u(LoadError error) throws RemoteException;
}
