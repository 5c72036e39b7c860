// Stand-in for MoPub's lifecycle listener (MoPub is an ad service that is not rebuilt here).
package com.mopub.common;

import android.app.Activity;

public interface LifecycleListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onBackPressed(Activity activity);
}
