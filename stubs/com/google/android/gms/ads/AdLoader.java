// Stand-in for Google Mobile Ads' native ad loader (an ad service that is not rebuilt here): it fills
// the format it was built for.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Unlike the real loader, which reports after a network request, this stub calls the listeners
     * before loadAd returns, and it prefers the app-install format whenever that listener is set.
     */
    public void loadAd(AdRequest adRequest) {
        boolean filled = AdRequest.fills(mBuilder.mContext);
        if (filled && mBuilder.mAppInstallListener != null) {
            mBuilder.mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Install"));
        } else if (filled) {
            mBuilder.mContentListener.onContentAdLoaded(new NativeContentAd("Sponsored"));
        }
        AdRequest.tell(mBuilder.mAdListener, filled);
    }

    public static final class Builder {
        private final Context mContext;
        private AdListener mAdListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;

        public Builder(Context context, String adUnitId) {
            mContext = context;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
