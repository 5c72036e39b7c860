/*
 * Runs the YeahMobi interstitial and rewarded-video adapters the way MoPub would, inside a started
 * game activity, and prints every callback they make. A dynamic proxy implements the interstitial
 * listener and prints each method it receives with its arguments, while a lambda prints
 * rewarded-video events. The last load passes no server extras, showing what is reported for a
 * missing slot id.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.dormevex.common.game;
import com.mopub.mobileads.enhance.CustomYeahMobiInterstitial;
import com.mopub.mobileads.enhance.CustomYeahMobiRewardedVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Does MoPub's part with the YeahMobi adapters and prints what they report (README: the example). */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(game.class).setup().get();
        Map<String, Object> local = new HashMap<>();
        Map<String, String> server = Collections.singletonMap(CustomYeahMobiInterstitial.SLOT_ID_KEY, "example-slot");
        // The handler returns print's null, which is the right result for the listener's void
        // methods.
        CustomEventInterstitial.CustomEventInterstitialListener listener = (CustomEventInterstitial.CustomEventInterstitialListener)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CustomEventInterstitial.CustomEventInterstitialListener.class},
                        (proxy, method, args) -> print("interstitial: " + method.getName() + (args == null ? "" : " " + Arrays.toString(args))));
        MoPubRewardedVideoManager.setListener((event, adNetworkId, detail) ->
                print("rewarded video: " + event + " " + adNetworkId + (detail == null ? "" : " " + detail)));

        CustomEventInterstitial interstitial = new CustomYeahMobiInterstitial();
        interstitial.loadInterstitial(activity, listener, local, server);
        interstitial.showInterstitial();

        CustomEventRewardedVideo video = new CustomYeahMobiRewardedVideo();
        // The calls follow the order initialise, load, then show.
        video.checkAndInitializeSdk(activity, local, server);
        video.loadWithSdkInitialized(activity, local, server);
        video.showVideo();

        interstitial = new CustomYeahMobiInterstitial();
        // An empty map carries no slot id, so this load reports a failure instead of a loaded ad.
        interstitial.loadInterstitial(activity, listener, local, Collections.emptyMap());
    }

    /**
     * Returns Object so it can be the proxy handler's result, which must be null for void methods.
     */
    private static Object print(String line) {
        System.out.println(line);
        return null;
    }
}
