package mediation;

import adstatus.LoadError;

/** Stand-in for the ad SDK's mediation load callback (the ad service is not rebuilt here). */
public interface AdLoadCallback {
    Object onAdLoaded(Object ad);

    void onAdFailed(LoadError error);
}
