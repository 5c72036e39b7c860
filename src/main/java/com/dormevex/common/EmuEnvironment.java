package com.dormevex.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Facts about the device that the emulator runs on.
 */
public class EmuEnvironment {
    public static boolean isKitkatOrLater() {
        // True on API level 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Ads are not shown on televisions (leanback devices).
     */
    public static boolean isAdSupportedPlatform(Context context) {
        // Any device that reports the leanback feature counts as not supported.
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
