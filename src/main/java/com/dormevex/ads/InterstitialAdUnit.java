package com.dormevex.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An interstitial ad. A unit built without an ad unit id, for platforms without ads, never loads.
 */
public class InterstitialAdUnit extends AdListener {
    public interface Callback {
        String[] getTestDevices();

        void onAdLoaded(InterstitialAdUnit unit);

        void onAdFailedToLoad(InterstitialAdUnit unit, int errorCode);

        void onAdShown(InterstitialAdUnit unit);
    }

    private InterstitialAd mInterstitialAd = null;
    private Callback mCallback = null;

    /**
     * A unit with no ad object: loadAd does nothing, and isLoaded, showAd and getShow answer
     * false.
     */
    public InterstitialAdUnit() {
    }

    public InterstitialAdUnit(String unitId, Activity activity, Callback callback) {
        mCallback = callback;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.setAdListener(this);
    }

    public void loadAd() {
        if (mInterstitialAd != null) {
            // Built the same way as a banner request, with the callback's test devices.
            mInterstitialAd.loadAd(BannerAdUnit.buildRequest(mCallback.getTestDevices()));
        }
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the loaded ad and answers true; answers false when none has loaded.
     */
    public boolean showAd() {
        if (!isLoaded()) {
            return false;
        }
        // After a show the ad no longer reports loaded, so it must load again before the next
        // show.
        mInterstitialAd.show();
        return true;
    }

    /**
     * True while it holds a loaded ad to show.
     */
    public boolean getShow() {
        return isLoaded();
    }

    @Override
    public void onAdLoaded() {
        mCallback.onAdLoaded(this);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mCallback.onAdFailedToLoad(this, errorCode);
    }

    /**
     * Opening the ad on screen is what the callback hears as shown.
     */
    @Override
    public void onAdOpened() {
        mCallback.onAdShown(this);
    }
}
