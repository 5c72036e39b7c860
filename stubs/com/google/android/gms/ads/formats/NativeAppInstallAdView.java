// Stand-in for Google Mobile Ads' app-install ad view (an ad service that is not rebuilt here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context, Color.rgb(230, 81, 0));
    }
}
