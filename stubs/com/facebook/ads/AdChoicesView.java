// Stand-in for Facebook Audience Network's AdChoicesView (an ad service, not rebuilt here): a
// plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    /**
     * Ignores both arguments and shows nothing, unlike the library's AdChoices mark.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
