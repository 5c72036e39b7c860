// Stand-in for MoPub's empty lifecycle listener (MoPub is an ad service that is not rebuilt here).
package com.mopub.common;

import android.app.Activity;

public class BaseLifecycleListener implements LifecycleListener {
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
}
