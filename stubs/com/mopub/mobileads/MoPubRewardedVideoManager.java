// Stand-in for MoPub's rewarded-video manager (MoPub is an ad service that is not rebuilt here): it
// hands each event that a custom event reports to the listener that the host sets.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public class MoPubRewardedVideoManager {
    public interface Listener {
        /** detail is the event's error code or reward, or null. */
        void onRewardedVideoEvent(String event, String adNetworkId, Object detail);
    }

    private static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    private static void report(String event, String adNetworkId, Object detail) {
        if (sListener != null) {
            sListener.onRewardedVideoEvent(event, adNetworkId, detail);
        }
    }

    public static void onRewardedVideoLoadSuccess(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        report("onRewardedVideoLoadSuccess", adNetworkId, null);
    }

    public static void onRewardedVideoLoadFailure(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                  MoPubErrorCode errorCode) {
        report("onRewardedVideoLoadFailure", adNetworkId, errorCode);
    }

    public static void onRewardedVideoStarted(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        report("onRewardedVideoStarted", adNetworkId, null);
    }

    public static void onRewardedVideoPlaybackError(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                    MoPubErrorCode errorCode) {
        report("onRewardedVideoPlaybackError", adNetworkId, errorCode);
    }

    public static void onRewardedVideoCompleted(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                MoPubReward reward) {
        report("onRewardedVideoCompleted", adNetworkId, reward);
    }

    public static void onRewardedVideoClosed(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        report("onRewardedVideoClosed", adNetworkId, null);
    }
}
