/*
 * Shares the GDPR consent state held by CommonMoPubMediation with the YeahMobi SDK. Both adapters
 * call it after CTService.init and before loading. The last uploaded value is kept in static
 * fields, so an upload happens only on the first call or when consent changes.
 */
package com.mopub.mobileads.enhance;

import android.util.Log;

import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.utils.HttpRequester;
import com.fgl.enhance.Enhance;
import com.fgl.thirdparty.common.CommonMoPubMediation;

/**
 * Custom Event shared methods
 *
 */
public class CustomYeahMobiShared {
    /**
     * Holds the last uploaded value and only means something once isInitialized is true.
     */
    private static boolean wasOptedIn = false;
    private static boolean isInitialized = false;

    /**
     * Method to share data consent with SDK (for GDPR)
     */
    public static void updateDataConsent() {
        // Without a mediation instance nothing is uploaded and the state stays unchanged, so the
        // next call tries again.
        if (CommonMoPubMediation.getInstance() != null) {
            boolean isOptedIn = CommonMoPubMediation.getInstance().isDataConsentOptedIn();

            if (!isInitialized || isOptedIn != wasOptedIn) {
                // The state is recorded before the upload, so a failed upload, whether it throws
                // or calls onGetDataFailed, is not retried until consent changes.
                wasOptedIn = isOptedIn;
                isInitialized = true;

                try {
                    CTService.uploadConsent(
                            Enhance.getApplicationContext(),
                            isOptedIn,
                            "GDPR",
                            new HttpRequester.Listener() {
                                @Override
                                public void onGetDataSucceed(byte[] data) {
                                    Log.d("Ads", "onGetDataSucceed [data: " + data.toString() + "]");
                                }

                                @Override
                                public void onGetDataFailed(String error) {
                                    Log.d("Ads", "onGetDataFailed [error: " + error + "]");
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
