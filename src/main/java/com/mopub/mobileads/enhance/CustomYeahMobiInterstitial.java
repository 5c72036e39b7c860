/*
 * Connects the YeahMobi SDK's MRAID interstitial to MoPub's interstitial custom event flow.
 * loadInterstitial stores the MoPub listener, checks that the network is enabled and that the
 * server extras carry a slot id, then initializes the SDK, shares consent and preloads an ad with
 * adListener. The SDK callbacks in adListener store or clear the loaded CTNative and pass load,
 * failure, click and close events both to the Enhance reporting hooks and to the MoPub listener.
 * showInterstitial reads the slotId and loadedAdInstance fields that a load wrote, and reports an
 * invalid-state failure when no loaded ad is held.
 */
package com.mopub.mobileads.enhance;

import android.content.Context;

import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.vo.AdsNativeVO;
import com.fgl.enhance.Enhance;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.enhance.core.EnhanceCustomEventInterstitial;

import java.util.Map;

public class CustomYeahMobiInterstitial extends EnhanceCustomEventInterstitial {
    public static final String SLOT_ID_KEY = "slotid";

    public static String SDK_ID = "yeahmobi";

    /**
     * Set only when the server extras hold the slot id key, and then used as the label for every
     * reporting hook; it keeps its last value across loads.
     */
    private String slotId;
    /**
     * Set by a successful load and cleared by a failed one; showInterstitial shows it only if it
     * is non-null and the SDK reports it loaded.
     */
    private CTNative loadedAdInstance;
    private CustomEventInterstitial.CustomEventInterstitialListener mInterstitialListener;

    /**
     * One listener per adapter instance, passed to every preload; its callbacks use
     * mInterstitialListener, which loadInterstitial assigns before any preload starts.
     */
    private CTAdEventListener adListener = new CTAdEventListener() {
        @Override
        public void onAdviewGotAdSucceed(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewGotAdSucceed");
            loadedAdInstance = ctNative;

            // The Enhance ready hook is called before MoPub is told the ad loaded, so both see the
            // ad as available by the time MoPub can ask to show it.
            onAdReady(slotId);
            mInterstitialListener.onInterstitialLoaded();
        }

        @Override
        public void onAdsVoGotAdSucceed(AdsNativeVO adsNativeVO) {
            logDebug("[Interstitial] onAdsVoGotAdSucceed");
        }

        @Override
        public void onInterstitialLoadSucceed(CTNative ctNative) {

            logDebug("[Interstitial] onInterstitialLoadSucceed");
        }

        @Override
        public void onAdviewGotAdFail(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewGotAdFail");
            // Clearing the field means a show after a failed reload takes the invalid-state branch
            // instead of showing an older ad.
            loadedAdInstance = null;

            onAdUnavailable(slotId);
            mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void onAdviewIntoLandpage(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewIntoLandpage");
        }

        @Override
        public void onStartLandingPageFail(CTNative ctNative) {
            logDebug("[Interstitial] onStartLandingPageFail");
        }

        @Override
        public void onAdviewDismissedLandpage(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewDismissedLandpage");
        }

        @Override
        public void onAdviewClicked(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewClicked");

            onAdClicked(slotId);
            mInterstitialListener.onInterstitialClicked();
        }

        @Override
        public void onAdviewClosed(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewClosed");

            onAdComplete(slotId);
            mInterstitialListener.onInterstitialDismissed();
        }

        @Override
        public void onAdviewDestroyed(CTNative ctNative) {
            logDebug("[Interstitial] onAdviewDestroyed");
        }
    };

    @Override
    protected String getSdkId() { return SDK_ID; }

    @Override
    protected void loadInterstitial(Context context,
                                    CustomEventInterstitial.CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> localExtras, Map<String, String> serverExtras) {

        // Get listener
        mInterstitialListener = customEventInterstitialListener;

        // When the network is disabled, nothing is initialized or preloaded, and the disabled
        // handler gets the listener directly.
        if (!isAdNetworkEnabled(localExtras, serverExtras)) {
            onAdNetworkDisabled(customEventInterstitialListener);
            return;
        }

        // Only the presence of the slot id key is checked here, not whether its value is empty.
        if (extrasAreValid(serverExtras)) {
            slotId = serverExtras.get(SLOT_ID_KEY);

            // Init YeahMobi SDK
            CTService.init(context, slotId);
            // Share data consent with SDK (for GDPR)
            CustomYeahMobiShared.updateDataConsent();

            // A synchronous exception from the preload is reported as no fill, the same way the
            // SDK's own failure callback reports it.
            try {
                onAdLoading(slotId);
                // The preload is given Enhance's foreground activity, while the SDK init above
                // uses the context passed in.
                CTService.preloadMRAIDInterstitial(Enhance.getForegroundActivity(), slotId, adListener);
            } catch (Exception e) {
                onAdUnavailable(slotId);
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        } else {
            // slotId is null here unless an earlier valid load set it, so a fixed label is used in
            // that case.
            onAdError(slotId != null ? slotId : "unknownSlotId", MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
            mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void showInterstitial() {
        if (loadedAdInstance != null && loadedAdInstance.isLoaded()) {
            // Both the Enhance hook and MoPub are told the ad is shown before the SDK is asked to
            // display it.
            onAdShowing(slotId);
            mInterstitialListener.onInterstitialShown();

            CTService.showInterstitial(loadedAdInstance);
        } else {
            onAdError(slotId, MoPubErrorCode.NETWORK_INVALID_STATE.toString());
            mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
        }
    }

    @Override
    protected void onInvalidate() {
        logDebug("onInvalidate");
    }

    /**
     * Returns false for a null map, so a null serverExtras leads to a configuration error and
     * never to a map lookup.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        return (serverExtras != null && serverExtras.containsKey(SLOT_ID_KEY));
    }
}
