// Stand-in for FGL's Enhance rewarded-video custom event (no registry serves it).
package com.mopub.mobileads.enhance.core;

import com.mopub.mobileads.CustomEventRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public abstract class EnhanceCustomEventRewardedVideo extends CustomEventRewardedVideo implements EnhanceCustomEvent {
    protected abstract String getSdkId();

    /** Tells MoPub that this network has nothing to give, so that it moves on to the next. */
    protected void onAdNetworkDisabled() {
        logDebug("onAdNetworkDisabled [" + getSdkId() + "]");
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), MoPubErrorCode.NETWORK_NO_FILL);
    }
}
