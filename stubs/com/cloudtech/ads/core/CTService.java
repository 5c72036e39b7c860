// Stand-in for the YeahMobi (CloudTech) ad SDK, an ad service that is not rebuilt here: a slot that
// init readied fills at once, a shown interstitial closes as a user would close it, and consent is
// written to the log.
package com.cloudtech.ads.core;

import android.content.Context;
import android.util.Log;

import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.utils.HttpRequester;

import java.util.HashSet;
import java.util.Set;

public class CTService {
    private static final Set<String> sReadySlots = new HashSet<>();

    public static void init(Context context, String slotId) {
        sReadySlots.add(slotId);
    }

    /** Whether init readied this slot and it can fill. */
    public static boolean isReady(String slotId) {
        return slotId != null && !slotId.isEmpty() && sReadySlots.contains(slotId);
    }

    public static void preloadMRAIDInterstitial(Context context, String slotId, CTAdEventListener listener) {
        CTNative ad = new CTNative(listener);
        if (isReady(slotId)) {
            ad.mLoaded = true;
            listener.onAdviewGotAdSucceed(ad);
        } else {
            listener.onAdviewGotAdFail(ad);
        }
    }

    public static void showInterstitial(CTNative ad) {
        if (ad.mLoaded) {
            ad.mLoaded = false;
            ad.mListener.onAdviewClosed(ad);
        }
    }

    public static void uploadConsent(Context context, boolean optedIn, String type, HttpRequester.Listener listener) {
        String consent = type + "=" + optedIn;
        Log.d("CTService", "uploadConsent " + consent);
        listener.onGetDataSucceed(consent.getBytes());
    }
}
