// Stand-in for FGL's Enhance interstitial custom event (no registry serves it).
package com.mopub.mobileads.enhance.core;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

public abstract class EnhanceCustomEventInterstitial extends CustomEventInterstitial implements EnhanceCustomEvent {
    protected abstract String getSdkId();

    /** Tells MoPub that this network has nothing to give, so that it moves on to the next. */
    protected void onAdNetworkDisabled(CustomEventInterstitialListener listener) {
        logDebug("onAdNetworkDisabled [" + getSdkId() + "]");
        listener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }
}
