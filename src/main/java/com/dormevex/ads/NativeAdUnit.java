/*
 * Loads one native ad of either format through an AdLoader and places it in the given frame. Each
 * load call builds its own loader. This unit is the loader's listener for failures, and a
 * format-specific listener calls show on success. show wraps the ad in a newly created view of the
 * matching type, replaces whatever the frame held, marks the unit as shown and tells the Callback.
 * Without a frame both load calls do nothing, so no ad view is ever made.
 */
package com.dormevex.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * A native app-install or content ad, shown in an AdFrameLayout of the layout. A unit built without
 * a frame, for platforms without ads, shows nothing.
 */
public class NativeAdUnit extends AdListener {
    public interface Callback {
        String[] getTestDevices();

        void onAdLoaded(NativeAdUnit unit);

        void onAdFailedToLoad(NativeAdUnit unit, int errorCode);
    }

    /**
     * One unit id per format; loadAppInstallAd uses the first and loadContentAd the second.
     */
    private String mAppInstallUnitId = null;
    private String mContentUnitId = null;
    private AdFrameLayout mFrame = null;
    private Activity mActivity = null;
    private Callback mCallback = null;
    private boolean mShow = false;

    public NativeAdUnit() {
    }

    public NativeAdUnit(String appInstallUnitId, String contentUnitId, AdFrameLayout frame, Activity activity, Callback callback) {
        mAppInstallUnitId = appInstallUnitId;
        mContentUnitId = contentUnitId;
        mFrame = frame;
        mActivity = activity;
        mCallback = callback;
    }

    public void loadAppInstallAd() {
        if (mFrame != null) {
            load(new AdLoader.Builder(mActivity, mAppInstallUnitId).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    show(new NativeAppInstallAdView(mActivity), ad);
                }
            }));
        }
    }

    public void loadContentAd() {
        if (mFrame != null) {
            load(new AdLoader.Builder(mActivity, mContentUnitId).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    show(new NativeContentAdView(mActivity), ad);
                }
            }));
        }
    }

    private void load(AdLoader.Builder builder) {
        // Test devices come from the callback at each load, through the same request builder the
        // banner uses.
        builder.withAdListener(this).build().loadAd(BannerAdUnit.buildRequest(mCallback.getTestDevices()));
    }

    private void show(NativeAdView adView, NativeAd ad) {
        adView.setNativeAd(ad);
        // The frame is cleared first, so a second successful load replaces the earlier ad instead
        // of sitting beside it.
        mFrame.removeAllViews();
        mFrame.addView(adView);
        // Stays true once set; a later failure only reaches the callback.
        mShow = true;
        mCallback.onAdLoaded(this);
    }

    /**
     * True once a native ad is shown in the frame.
     */
    public boolean getShow() {
        return mShow;
    }

    public void setVisibility(int visibility) {
        if (mFrame != null) {
            mFrame.setVisibility(visibility);
        }
    }

    /**
     * Only failures are overridden; success is reported from show, not from an onAdLoaded
     * override.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        mCallback.onAdFailedToLoad(this, errorCode);
    }
}
