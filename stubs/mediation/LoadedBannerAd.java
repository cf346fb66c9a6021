package mediation;

import android.view.View;

/** Stand-in for the ad SDK's loaded banner (the ad service is not rebuilt here). */
public interface LoadedBannerAd {
    View getView();
}
