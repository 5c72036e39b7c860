/*
 * Tests the YeahMobi adapters against recorded callbacks. events stores each listener call as its
 * name plus arguments, so a test compares the whole sequence as a list of strings. local is shared
 * by every load within a test, so an entry put in it affects all later loads. The consent test
 * resets the shared initialised flag by reflection, then counts uploads in the CTService log.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cloudtech.ads.core.CTService;
import com.fgl.thirdparty.common.CommonMoPubMediation;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.enhance.CustomYeahMobiInterstitial;
import com.mopub.mobileads.enhance.CustomYeahMobiRewardedVideo;
import com.mopub.mobileads.enhance.CustomYeahMobiShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomYeahMobiTest {
    /**
     * JUnit makes a new instance for each test, so events and local never carry over between
     * tests.
     */
    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> local = new HashMap<>();

    private static Map<String, String> slot(String slotId) {
        return Collections.singletonMap(CustomYeahMobiInterstitial.SLOT_ID_KEY, slotId);
    }

    /** Loads a new interstitial adapter as MoPub does, recording what it reports. */
    private CustomEventInterstitial loadInterstitial(Map<String, String> serverExtras) {
        // Each listener call becomes a string such as "onInterstitialFailed [NETWORK_NO_FILL]",
        // with the arguments printed by Arrays.toString.
        CustomEventInterstitial.CustomEventInterstitialListener listener = (CustomEventInterstitial.CustomEventInterstitialListener)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CustomEventInterstitial.CustomEventInterstitialListener.class},
                        (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args))));
        CustomEventInterstitial interstitial = new CustomYeahMobiInterstitial();
        // The activity is only built, not set up, before the load.
        interstitial.loadInterstitial(Robolectric.buildActivity(Activity.class).get(), listener, local, serverExtras);
        return interstitial;
    }

    @Test
    public void interstitialLoadsShowsAndReportsItsFailures() {
        loadInterstitial(slot("interstitial-slot")).showInterstitial();
        // A valid slot reports loaded, then on show both shown and dismissed, in that order.
        assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"), events);

        events.clear();
        // An empty slot id loads as no fill, and showing it reports invalid state; a missing slot
        // key is a configuration error.
        loadInterstitial(slot("")).showInterstitial();
        loadInterstitial(Collections.emptyMap());
        assertEquals(Arrays.asList("onInterstitialFailed [NETWORK_NO_FILL]", "onInterstitialFailed [NETWORK_INVALID_STATE]",
                "onInterstitialFailed [ADAPTER_CONFIGURATION_ERROR]"), events);

        events.clear();
        // With "enabled" false in the local extras the load reports no fill, and the SDK never
        // marks that slot ready.
        local.put("enabled", false);
        loadInterstitial(slot("disabled-slot"));
        assertEquals(Collections.singletonList("onInterstitialFailed [NETWORK_NO_FILL]"), events);
        assertFalse(CTService.isReady("disabled-slot"));
    }

    @Test
    public void rewardedVideoLoadsPlaysAndClosesOnce() throws Exception {
        // Rewards are recorded by label only, so a completed video with reward "coin" appears as
        // "onRewardedVideoCompleted coin".
        MoPubRewardedVideoManager.setListener((event, adNetworkId, detail) ->
                events.add(event + (detail instanceof MoPubReward ? " " + ((MoPubReward) detail).getLabel() : detail == null ? "" : " " + detail)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEventRewardedVideo video = new CustomYeahMobiRewardedVideo();

        // Without a slot id, initialisation answers false. Loading an empty slot is a
        // configuration error, while a slot never initialised reports no fill.
        assertFalse(video.checkAndInitializeSdk(activity, local, Collections.emptyMap()));
        video.loadWithSdkInitialized(activity, local, slot(""));
        video.loadWithSdkInitialized(activity, local, slot("never-initialised"));
        assertEquals(Arrays.asList("onRewardedVideoLoadFailure ADAPTER_CONFIGURATION_ERROR", "onRewardedVideoLoadFailure NETWORK_NO_FILL"), events);

        events.clear();
        assertTrue(video.checkAndInitializeSdk(activity, local, slot("rewarded-slot")));
        video.loadWithSdkInitialized(activity, local, slot("rewarded-slot"));
        assertTrue(video.hasVideoAvailable());
        video.showVideo();
        // The lifecycle listener's onResume after showVideo is what yields the closed event;
        // afterwards no video is available.
        video.getLifecycleListener().onResume(activity);
        assertEquals(Arrays.asList("onRewardedVideoLoadSuccess", "onRewardedVideoStarted", "onRewardedVideoCompleted coin",
                "onRewardedVideoClosed"), events);
        assertFalse(video.hasVideoAvailable());
    }

    @Test
    public void consentIsUploadedFirstThenOnlyWhenItChanges() {
        // With isInitialized reset, the first update uploads the current consent. The repeat with
        // unchanged consent uploads nothing, and the change to false uploads once more, giving two
        // log lines.
        ReflectionHelpers.setStaticField(CustomYeahMobiShared.class, "isInitialized", false);
        CommonMoPubMediation.getInstance().setDataConsentOptedIn(true);
        CustomYeahMobiShared.updateDataConsent();
        CustomYeahMobiShared.updateDataConsent();
        CommonMoPubMediation.getInstance().setDataConsentOptedIn(false);
        CustomYeahMobiShared.updateDataConsent();

        List<String> uploads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CTService")) {
            uploads.add(item.msg);
        }
        assertEquals(Arrays.asList("uploadConsent GDPR=true", "uploadConsent GDPR=false"), uploads);
    }
}
