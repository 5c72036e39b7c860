// Stand-in for the Enhance ad-mediation library (com.fgl.enhance), which no registry serves: it only
// remembers the application context and the activity in the foreground.
package com.fgl.enhance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Enhance {
    private static Context sApplicationContext;
    private static Activity sForegroundActivity;

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        sApplicationContext = activity.getApplicationContext();
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
        sForegroundActivity = activity;
    }

    public static void onActivityPause(Activity activity) {
        sForegroundActivity = null;
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onActivityBackPressed(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Takes no intent: each one goes on to be started. */
    public static boolean interceptIntent(Activity activity, Intent intent) {
        return false;
    }

    /** Hands the invocation on to nothing. */
    public static void emulateBroadcastReceive(Activity activity, Intent intent) {
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static Activity getForegroundActivity() {
        return sForegroundActivity;
    }
}
