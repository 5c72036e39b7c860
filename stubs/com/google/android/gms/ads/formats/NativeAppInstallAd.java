// Stand-in for Google Mobile Ads' native app-install ad (an ad service that is not rebuilt here).
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(CharSequence headline) {
        super(headline);
    }
}
