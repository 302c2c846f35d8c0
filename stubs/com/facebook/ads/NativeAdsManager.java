// Stand-in for Facebook Audience Network's NativeAdsManager (an ad service, not rebuilt here).
// It has no network, so it loads nothing and never hands out an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    /**
     * Never calls the listener; the library reports load or error.
     */
    public void loadAds() {
    }

    public void setListener(Listener listener) {
    }

    /** No ad is ever filled, so there is none to give. */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
