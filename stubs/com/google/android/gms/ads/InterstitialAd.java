// Stand-in for Google Mobile Ads' interstitial (an ad service that is not rebuilt here): a shown ad
// is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context mContext;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    /**
     * The id is ignored here; Google Mobile Ads needs it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = AdRequest.fills(mContext);
        AdRequest.tell(mAdListener, mLoaded);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            if (mAdListener != null) {
                mAdListener.onAdOpened();
            }
        }
    }
}
