// Stand-in for Google Mobile Ads' native content ad (an ad service that is not rebuilt here).
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(CharSequence headline) {
        super(headline);
    }
}
