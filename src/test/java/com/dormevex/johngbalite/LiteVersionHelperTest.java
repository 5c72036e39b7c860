/*
 * Robolectric tests of the lite build's helper, driven through RomListActivity, which creates it.
 * They check which of the four ad containers is visible in each orientation, the fallback from
 * banner to native formats on failure, the interstitial, the notice and license dialogs, leanback
 * devices and the offline restriction check. The helper is read from the activity's private field
 * by reflection, and failure callbacks are called directly with null units.
 */
package com.dormevex.johngbalite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.dormevex.ads.BannerAdUnit;
import com.dormevex.ads.NativeAdUnit;
import com.dormevex.common.RomListActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiteVersionHelperTest {
    private static RomListActivity open() {
        return Robolectric.buildActivity(RomListActivity.class).setup().get();
    }

    private static LiteVersionHelper helper(RomListActivity activity) {
        // Reads the field named mLiteHelper, which is null unless EmuDef.LITE_VERSION is set.
        return ReflectionHelpers.getField(activity, "mLiteHelper");
    }

    /** The one of the four ad views that is visible, checking that the other three are hidden. */
    private static ViewGroup shown(RomListActivity activity) {
        // A second visible view fails the assertNull at once; with none visible the result is
        // null, so callers that chain getId would throw.
        ViewGroup visible = null;
        for (int id : new int[]{R.id.adViewPortrait, R.id.adViewLandscape, R.id.frame_nadbase_portrait, R.id.frame_nadbase_landscape}) {
            ViewGroup view = activity.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                assertNull(visible);
                visible = view;
            }
        }
        return visible;
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted to it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void portraitShowsTheLoadedBanner() {
        RomListActivity activity = open();

        assertEquals(R.id.adViewPortrait, shown(activity).getId());
        assertEquals(1, shown(activity).getChildCount());
        // Portrait shows the banner, holding one child, and has no interstitial loaded.
        assertFalse(helper(activity).isInterstitialAdLoaded());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheAppInstallAdAndItsInterstitial() {
        RomListActivity activity = open();
        LiteVersionHelper helper = helper(activity);

        assertEquals(R.id.frame_nadbase_landscape, shown(activity).getId());
        assertTrue(shown(activity).getChildAt(0) instanceof NativeAppInstallAdView);
        assertTrue(helper.isInterstitialAdLoaded());
        // Showing uses up the ad: afterwards it no longer counts as loaded, and a second show
        // answers false.
        assertTrue(helper.showInterstitialAd());
        assertFalse(helper.isInterstitialAdLoaded());
        assertFalse(helper.showInterstitialAd());
    }

    @Test
    public void failedLoadsFallBackThroughThePortraitList() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Opens with no network; the saved NetworkInfo is put back later so the native load can
        // succeed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RomListActivity activity = open();
        LiteVersionHelper helper = helper(activity);

        // A network error leaves the banner visible, while no fill switches to the portrait native
        // frame, which is still empty.
        helper.onAdFailedToLoad((BannerAdUnit) null, AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertEquals(R.id.adViewPortrait, shown(activity).getId());

        helper.onAdFailedToLoad((BannerAdUnit) null, AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(R.id.frame_nadbase_portrait, shown(activity).getId());
        assertEquals(0, shown(activity).getChildCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once online, a native failure brings a content ad into the same frame, with exactly one
        // FirebaseAnalytics log entry.
        helper.onAdFailedToLoad((NativeAdUnit) null, AdRequest.ERROR_CODE_INTERNAL_ERROR);
        View content = shown(activity).getChildAt(0);
        assertTrue(content instanceof NativeContentAdView);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size()); // the next format loads once

        // Two more native failures leave the same content view in place, so it is neither reloaded
        // nor cleared.
        helper.onAdFailedToLoad((NativeAdUnit) null, AdRequest.ERROR_CODE_NO_FILL);
        helper.onAdFailedToLoad((NativeAdUnit) null, AdRequest.ERROR_CODE_NO_FILL);
        assertSame(content, shown(activity).getChildAt(0));
    }

    @Test
    public void noticeOpensMarketOrClosesAndNeverStacks() {
        RomListActivity activity = open();
        // Opening the list shows the notice once, through the posted handler message; asking again
        // while it is open adds no second dialog.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        helper(activity).showNoticeDlg();
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        // The negative button dismisses the notice, after which a new one can open; the positive
        // button then starts the market intent without finishing the activity.
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        helper(activity).showNoticeDlg();
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());

        click(DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmuDef.MARKET_URI, market.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void licenseErrorClosesTheRomListOnEveryChoice() {
        // Zero stands for cancelling the dialog instead of pressing a button. Every case must
        // finish the activity, and only the positive one also opens the market.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0}) {
            RomListActivity activity = open();
            helper(activity).showLicenseErrorDlg();
            if (button == 0) {
                ShadowAlertDialog.getLatestAlertDialog().cancel();
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                click(button);
            }

            assertTrue(activity.isFinishing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The negative and cancel cases start nothing, so null is expected on both sides.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? EmuDef.MARKET_URI : null,
                    started == null ? null : started.getDataString());
        }
    }

    @Test
    public void leanbackShowsNoAds() {
        // The leanback feature is set before the activity opens, so the helper sees a leanback
        // device from creation on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        RomListActivity activity = open();
        LiteVersionHelper helper = helper(activity);

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewPortrait)).getChildCount());
        // With no ads, getShowAd still answers true, and the interstitial cannot be shown.
        assertTrue(helper.getShowAd());
        assertFalse(helper.showInterstitialAd());
    }

    @Test
    public void restrictionNeedsAirplaneModeAndNoNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        LiteVersionHelper helper = helper(open());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Airplane mode alone is not enough. The restriction holds only with airplane mode on and
        // no active network, and turning airplane mode off ends it again.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertFalse(helper.isRestrictionEnabled(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(helper.isRestrictionEnabled(context));
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        assertFalse(helper.isRestrictionEnabled(context));
    }
}
