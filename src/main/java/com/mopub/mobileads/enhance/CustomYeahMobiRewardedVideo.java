/*
 * Connects the YeahMobi rewarded video SDK to MoPub's rewarded video flow, reporting every event
 * to MoPubRewardedVideoManager under this class and AD_NETWORK_CONSTANT and also to the Enhance
 * hooks. checkAndInitializeSdk initializes the SDK and returns true only when the network is
 * enabled and the slot id key is present. loadWithSdkInitialized validates the slot id and
 * preloads; the load listener stores the returned CTVideo. showVideo plays that video, sets
 * awaitingAdClose, and forwards errors, reward and close events. The lifecycle listener's onResume
 * reports a close if the flag is still set when the activity resumes.
 */
package com.mopub.mobileads.enhance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cloudtech.ads.callback.VideoAdLoadListener;
import com.cloudtech.ads.core.CTError;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.core.CTVideo;
import com.cloudtech.videoads.core.CTServiceVideo;
import com.cloudtech.videoads.core.VideoAdListener;
import com.mopub.common.BaseLifecycleListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.enhance.core.EnhanceCustomEventRewardedVideo;

import fgl.android.support.annotation.NonNull;
import fgl.android.support.annotation.Nullable;

import java.util.Map;

/**
 * Rewarded Video YeahMobi Custom Event class
 */
public class CustomYeahMobiRewardedVideo extends EnhanceCustomEventRewardedVideo {
    public static final String SLOT_ID_KEY = "slotid";

    public static String SDK_ID = "yeahmobi";

    // A network identifier string which uniquely identifies the third-party network you're trying to mediate.
    private static final String AD_NETWORK_CONSTANT = "YeahMobi_id";

    /**
     * Null until a load succeeds; hasVideoAvailable and showVideo both depend on it.
     */
    private CTVideo video;
    /**
     * True from a show until the close is reported, either by videoClosed or by the lifecycle
     * listener's onResume.
     */
    private boolean awaitingAdClose;
    /**
     * Static, so all instances of this adapter share one slot id, and each load overwrites it.
     */
    private static String slotId;

    private final LifecycleListener lifecycleListener = new YeahMobiLifecycleListener();

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return AD_NETWORK_CONSTANT;
    }

    @Override
    protected String getSdkId() { return SDK_ID; }

    @Override
    protected void onInvalidate() {
        logDebug("onInvalidate");
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                            @NonNull Map<String, Object> localExtras,
                                            @NonNull Map<String, String> serverExtras) throws Exception {

        // Returns false when the network is disabled or the slot id key is missing; true means the
        // SDK was initialized with that slot id.
        if (!isAdNetworkEnabled(localExtras, serverExtras)) {
            onAdNetworkDisabled();
        } else if (extrasAreValid(serverExtras)) {
            slotId = serverExtras.get(SLOT_ID_KEY);

            // Init YeahMobi SDK
            CTService.init(launcherActivity, slotId);
            // Share data consent with SDK (for GDPR)
            CustomYeahMobiShared.updateDataConsent();

            return true;
        }

        return false;
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull final Activity activity,
                                          @NonNull final Map<String, Object> localExtras,
                                          @NonNull final Map<String, String> serverExtras) throws Exception {

        if (!isAdNetworkEnabled(localExtras, serverExtras)) {
            onAdNetworkDisabled();
            return;
        }

        // Refreshed before every load; updateDataConsent only uploads when consent changed, so
        // repeated calls here do not repeat the upload.
        CustomYeahMobiShared.updateDataConsent();

        // isEmpty rejects both a missing key and an empty value, which is stricter than
        // extrasAreValid.
        if (TextUtils.isEmpty(serverExtras.get(SLOT_ID_KEY))) {
            // There is no usable slot id here, so the error is labelled with the network constant
            // instead.
            onAdError(AD_NETWORK_CONSTANT, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());

            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(
                    CustomYeahMobiRewardedVideo.class,
                    AD_NETWORK_CONSTANT,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        } else {
            slotId = serverExtras.get(SLOT_ID_KEY);

            onAdLoading(slotId);
            CTServiceVideo.preloadRewardedVideo(activity, slotId, new VideoAdLoadListener() {
                @Override
                public void onVideoAdLoaded(CTVideo ctVideo) {
                    logDebug("[Rewarded] onVideoAdLoaded");
                    video = ctVideo;

                    // The Enhance ready hook is called before MoPub's load success, matching the
                    // order used by the interstitial adapter.
                    onAdReady(slotId);

                    MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(
                            CustomYeahMobiRewardedVideo.class,
                            AD_NETWORK_CONSTANT);
                }

                @Override
                public void onVideoAdLoadFailed(CTError ctError) {
                    logDebug("[Rewarded] onVideoAdLoadFailed [ctError: " + ctError + "]");
                    onAdUnavailable(slotId);

                    MoPubRewardedVideoManager.onRewardedVideoLoadFailure(
                            CustomYeahMobiRewardedVideo.class,
                            AD_NETWORK_CONSTANT,
                            MoPubErrorCode.NETWORK_NO_FILL);
                }
            });
        }
    }

    @Override
    protected boolean hasVideoAvailable() {
        return CTServiceVideo.isRewardedVideoAvailable(video);
    }

    @Override
    protected void showVideo() {
        if (hasVideoAvailable()) {
            onAdShowing(slotId);
            MoPubRewardedVideoManager.onRewardedVideoStarted(CustomYeahMobiRewardedVideo.class, AD_NETWORK_CONSTANT);
            // Set before the SDK show call so that a resume during or after playback can still
            // detect a pending close.
            awaitingAdClose = true;

            CTServiceVideo.showRewardedVideo(video, new VideoAdListener() {
                @Override
                public void videoPlayBegin() {
                    logDebug("[Rewarded] videoPlayBegin");
                }

                @Override
                public void videoPlayFinished() {
                    logDebug("[Rewarded] videoPlayFinished");
                }

                @Override
                public void videoPlayError(Exception e) {
                    // awaitingAdClose is left set on a playback error, so a later resume can still
                    // report a close.
                    onAdError(slotId, MoPubErrorCode.INTERNAL_ERROR.toString());

                    MoPubRewardedVideoManager.onRewardedVideoPlaybackError(
                            CustomYeahMobiRewardedVideo.class,
                            AD_NETWORK_CONSTANT,
                            MoPubErrorCode.INTERNAL_ERROR);
                }

                @Override
                public void videoClosed() {
                    logDebug("[Rewarded] videoClosed");
                    // The flag is cleared first, so an onResume after a normal close reports
                    // nothing more.
                    awaitingAdClose = false;

                    onAdComplete(slotId);
                    MoPubRewardedVideoManager.onRewardedVideoClosed(CustomYeahMobiRewardedVideo.class, AD_NETWORK_CONSTANT);
                }

                @Override
                public void onRewardedVideoAdRewarded(String rewardName, String rewardAmount) {
                    logDebug("[Rewarded] onRewardedVideoAdRewarded [rewardName: " + rewardName + ", rewardAmount: " + rewardAmount + "]");
                    onAdRewarded(slotId, rewardName, rewardAmount);

                    // The SDK's reward name goes to MoPub but the amount is replaced by
                    // NO_REWARD_AMOUNT; the SDK's amount string reaches only the Enhance hook.
                    MoPubRewardedVideoManager.onRewardedVideoCompleted(
                            CustomYeahMobiRewardedVideo.class,
                            AD_NETWORK_CONSTANT,
                            MoPubReward.success(rewardName, MoPubReward.NO_REWARD_AMOUNT));

                }
            });

        } else {
            // Reached when no video has loaded or the SDK says the stored one can no longer be
            // shown.
            onAdError(slotId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR.toString());
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(
                    CustomYeahMobiRewardedVideo.class,
                    AD_NETWORK_CONSTANT,
                    MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        }

    }

    /**
     * Checks only that the key exists; loadWithSdkInitialized separately rejects an empty value.
     */
    private static boolean extrasAreValid(Map<String, String> serverExtras) {
        return (serverExtras != null && serverExtras.containsKey(SLOT_ID_KEY));
    }

    /**
     * Only onResume adds behavior; the other overrides just call the base listener.
     */
    private final class YeahMobiLifecycleListener extends BaseLifecycleListener {
        @Override
        public void onCreate(@NonNull Activity activity) {
            super.onCreate(activity);
        }

        @Override
        public void onResume(@NonNull Activity activity) {
            super.onResume(activity);
            Log.d("YeahMobi", "onResume");

            // This is the fallback close report for when the activity resumes before videoClosed
            // has fired; clearing the flag stops onResume from reporting a second time.
            if (awaitingAdClose) {
                awaitingAdClose = false;

                onAdComplete(slotId);

                MoPubRewardedVideoManager.onRewardedVideoClosed(
                        CustomYeahMobiRewardedVideo.class,
                        AD_NETWORK_CONSTANT);
            }
        }

        @Override
        public void onBackPressed(@NonNull Activity activity) {
            super.onBackPressed(activity);
        }

        @Override
        public void onPause(@NonNull Activity activity) {
            super.onPause(activity);
        }
    }

}
