// Stand-in for the helpers of FGL's Enhance custom events (no registry serves them): each ad event is
// written to the log, and extras with "enabled" set to false switch the ad network off.
package com.mopub.mobileads.enhance.core;

import android.util.Log;

import java.util.Map;

interface EnhanceCustomEvent {
    String ENABLED_KEY = "enabled";

    default boolean isAdNetworkEnabled(Map<String, Object> localExtras, Map<String, String> serverExtras) {
        return !switchesOff(localExtras) && !switchesOff(serverExtras);
    }

    private static boolean switchesOff(Map<String, ?> extras) {
        return extras != null && "false".equals(String.valueOf(extras.get(ENABLED_KEY)));
    }

    default void onAdLoading(String slotId) {
        logDebug("onAdLoading [" + slotId + "]");
    }

    default void onAdReady(String slotId) {
        logDebug("onAdReady [" + slotId + "]");
    }

    default void onAdUnavailable(String slotId) {
        logDebug("onAdUnavailable [" + slotId + "]");
    }

    default void onAdError(String slotId, String error) {
        logDebug("onAdError [" + slotId + "] " + error);
    }

    default void onAdShowing(String slotId) {
        logDebug("onAdShowing [" + slotId + "]");
    }

    default void onAdClicked(String slotId) {
        logDebug("onAdClicked [" + slotId + "]");
    }

    default void onAdComplete(String slotId) {
        logDebug("onAdComplete [" + slotId + "]");
    }

    default void onAdRewarded(String slotId, String rewardName, String rewardAmount) {
        logDebug("onAdRewarded [" + slotId + "] " + rewardAmount + " " + rewardName);
    }

    default void logDebug(String message) {
        Log.d("Enhance", getClass().getSimpleName() + ": " + message);
    }
}
