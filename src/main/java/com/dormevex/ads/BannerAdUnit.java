/*
 * Wraps an AdView so that callers can load, show, pause, resume and destroy a banner without
 * checking whether a view exists, because every view method does nothing when the no-argument
 * constructor was used. A unit built with a view registers itself as that view's listener. Loaded
 * and failed events then come back through onAdLoaded and onAdFailedToLoad, which record the
 * loaded state and pass the event to the Callback.
 */
package com.dormevex.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A banner loaded into an AdView of the layout. A unit built without a view, for platforms without
 * ads, shows nothing.
 */
public class BannerAdUnit extends AdListener {
    public interface Callback {
        String[] getTestDevices();

        void onAdLoaded(BannerAdUnit unit);

        void onAdFailedToLoad(BannerAdUnit unit, int errorCode);
    }

    private AdView mAdView = null;
    private Callback mCallback = null;
    private boolean mShow = false;

    public BannerAdUnit() {
    }

    public BannerAdUnit(AdView adView, Callback callback) {
        mAdView = adView;
        mCallback = callback;
        mAdView.setAdListener(this);
    }

    /**
     * Used by the interstitial and native units too; each given id is added as a test device, and
     * an empty array gives a plain request.
     */
    static AdRequest buildRequest(String[] testDevices) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String device : testDevices) {
            builder.addTestDevice(device);
        }
        return builder.build();
    }

    public void loadAd() {
        if (mAdView != null) {
            // The callback is asked for test devices on every load, so it must be non-null
            // whenever a view was given.
            mAdView.loadAd(buildRequest(mCallback.getTestDevices()));
        }
    }

    /**
     * True once an ad has loaded into the view.
     */
    public boolean getShow() {
        return mShow;
    }

    public void setVisibility(int visibility) {
        if (mAdView != null) {
            mAdView.setVisibility(visibility);
        }
    }

    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onAdLoaded() {
        // Set before the callback runs, so getShow already answers true inside it; nothing here
        // resets it, even if a later load fails.
        mShow = true;
        mCallback.onAdLoaded(this);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mCallback.onAdFailedToLoad(this, errorCode);
    }
}
