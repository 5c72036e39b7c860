// Stand-in for MoPub's error codes (MoPub is an ad service that is not rebuilt here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL,
    NETWORK_INVALID_STATE,
    ADAPTER_CONFIGURATION_ERROR,
    VIDEO_PLAYBACK_ERROR,
    INTERNAL_ERROR
}
