// Stand-in for Google Mobile Ads' content ad view (an ad service that is not rebuilt here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

public final class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context, Color.rgb(106, 27, 154));
    }
}
