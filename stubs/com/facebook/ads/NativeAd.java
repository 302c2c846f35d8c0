// Stand-in for Facebook Audience Network's NativeAd (an ad service, not rebuilt here): only the
// members the app calls. The stand-in's NativeAdsManager never hands one out.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/**
 * An interface here; the library's NativeAd is a concrete class.
 */
public interface NativeAd {
    String getAdvertiserName();

    String getAdBodyText();

    String getAdSocialContext();

    String getAdCallToAction();

    boolean hasCallToAction();

    void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews);
}
