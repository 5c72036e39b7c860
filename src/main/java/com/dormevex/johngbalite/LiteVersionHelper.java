/*
 * Manages ads for a host activity: a banner unit and a native unit for each orientation, one
 * interstitial unit, and a fallback order that switches ad formats when loads fail. After
 * construction, onCreate must run before any other method, because resetBannerAd, onPause,
 * onResume and onDestroy dereference the units it creates. Each orientation keeps its own index
 * into a priority array. A failed load that is not a network error advances that index, and
 * resetBannerAd then hides every view, shows the one for the chosen format and loads it if needed.
 * The load and show callbacks set flags and log analytics events, and the same class also offers
 * purchase dialogs and a check for airplane mode without a network connection.
 */
package com.dormevex.johngbalite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dormevex.ads.BannerAdUnit;
import com.dormevex.ads.InterstitialAdUnit;
import com.dormevex.ads.NativeAdUnit;
import com.dormevex.common.EmuEnvironment;

/**
 * Registers itself as the callback for all three ad unit types, so their load, failure and show
 * events all arrive here.
 */
public class LiteVersionHelper implements NativeAdUnit.Callback, InterstitialAdUnit.Callback, BannerAdUnit.Callback {
    public static final int HANDLER_ID_SHOWMSG = 10000;
    /**
     * Sent to mHandler on every way out of the license dialog.
     */
    public static final int HANDLER_ID_CLOSE = 10002;

    private static final boolean STRICT_AD_CHECK = false;

    /**
     * Set to true whenever a banner or native ad loads; getShowAd reads it together with mShowIAd.
     */
    private boolean mShowBAd = true;
    private boolean mShowIAd = true;
    /**
     * Turns true on the first banner or native load, and nothing in this class sets it back to
     * false.
     */
    private boolean mAdActive = false; // for Load Ad and isAdActive

    private BannerAdUnit mCurrentBannerAdUnit = null;
    private NativeAdUnit mCurrentNativeAdUnit = null;

    private BannerAdUnit mBannerAdUnitP = null;
    private BannerAdUnit mBannerAdUnitL = null;

    private NativeAdUnit mNativeAdUnitP = null;
    private NativeAdUnit mNativeAdUnitL = null;

    private InterstitialAdUnit mInterstitialAdUnit = null;

    /**
     * Stops showNoticeDlg from stacking dialogs; each button and a cancel clear it again.
     */
    private boolean mShowMsg = false;

    private Activity mParentActivity = null;
    private Handler mHandler = null;
    private String mUri = null;

    private FirebaseAnalytics mAnalytics = null;

    // for Ad Priority: first=0(Default)
    // Portrait, if over flow at last value. nothing to do
    private int mBAdPriorityP = 0;

    // Landscape, if over flow at last value. nothing to do
    private int mBAdPriorityL = 0;

    private static final int BAD_NONE = 0;
    private static final int BAD_BANNER = 1;
    private static final int BAD_APPINST = 2;
    private static final int BAD_CONTENT = 3;

    // use for Ad priority
    private static final int[] BAD_PRIORITY_PORT = {
            BAD_BANNER,
            BAD_APPINST,
            BAD_CONTENT,
            BAD_NONE,
    };

    /**
     * Landscape tries app-install native first and the plain banner last.
     */
    private static final int[] BAD_PRIORITY_LAND = {
            BAD_APPINST,
            BAD_CONTENT,
            BAD_BANNER,
            BAD_NONE,
    };

    public LiteVersionHelper(Activity activity, Handler handler, String uri, FirebaseAnalytics analytics) {
        mParentActivity = activity;
        mHandler = handler;
        mUri = uri;
        mAnalytics = analytics;

        // Starts the Mobile Ads SDK with the app id, using the application context, as soon as the
        // helper is built.
        MobileAds.initialize(mParentActivity.getApplicationContext(), EmuDef.AD_APP_ID);
    }

    /**
     * Reads the current configuration on every call, so after a rotation the helper picks the
     * other orientation's units and index.
     */
    private boolean isLandscape() {
        Resources res = mParentActivity.getResources();

        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns true on platforms without ad support, whatever the flags say; otherwise returns true
     * when either show flag is set.
     */
    public boolean getShowAd() {

        return !EmuEnvironment.isAdSupportedPlatform(mParentActivity)
                || mShowBAd || mShowIAd;
    }

    /**
     * Dereferences the interstitial unit without a null check, so it is valid only after onCreate.
     */
    public boolean getShowInterstitialAd() {

        return mInterstitialAdUnit.getShow();
    }

    public boolean isAdActive() {
        return mAdActive;
    }

    /**
     * Advances only the current orientation's index, capped at length - 1 (3). For example, in
     * landscape 0 becomes 1, while 3 stays 3. It then calls resetBannerAd so the next format is
     * shown and loaded.
     */
    private void incrementBannerPriority() {
        if (isLandscape()) {
            mBAdPriorityL = (mBAdPriorityL < (BAD_PRIORITY_LAND.length - 1)) ? (mBAdPriorityL + 1) : mBAdPriorityL;
        } else {
            mBAdPriorityP = (mBAdPriorityP < (BAD_PRIORITY_PORT.length - 1)) ? (mBAdPriorityP + 1) : mBAdPriorityP;
        }

        resetBannerAd();
    }

    /**
     * Does nothing until resetBannerAd has chosen the current units. The BAD_NONE entry falls into
     * the default branch, so nothing is loaded.
     */
    public void loadBannerAd() {
        if (mCurrentBannerAdUnit != null
                && mCurrentNativeAdUnit != null) {
            boolean landscape = isLandscape();
            int bad;

            if (landscape) {
                bad = BAD_PRIORITY_LAND[mBAdPriorityL];
            } else {
                bad = BAD_PRIORITY_PORT[mBAdPriorityP];
            }

            switch (bad) {
                case BAD_BANNER:
                    mCurrentBannerAdUnit.loadAd();
                    break;
                case BAD_APPINST:
                    mCurrentNativeAdUnit.loadAppInstallAd();
                    break;
                case BAD_CONTENT:
                    mCurrentNativeAdUnit.loadContentAd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides all four views, then picks the current pair by orientation. It makes the banner view
     * visible when the chosen entry is BAD_BANNER and the native view for any other entry, and
     * calls loadBannerAd only if that unit reports it is not already showing.
     */
    public void resetBannerAd() {
        mBannerAdUnitP.setVisibility(View.GONE);
        mBannerAdUnitL.setVisibility(View.GONE);

        mNativeAdUnitP.setVisibility(View.GONE);
        mNativeAdUnitL.setVisibility(View.GONE);

        boolean landscape = isLandscape();

        mCurrentBannerAdUnit = landscape ? mBannerAdUnitL : mBannerAdUnitP;
        mCurrentNativeAdUnit = landscape ? mNativeAdUnitL : mNativeAdUnitP;

        int bad = landscape ? BAD_PRIORITY_LAND[mBAdPriorityL] : BAD_PRIORITY_PORT[mBAdPriorityP];

        if (bad == BAD_BANNER) {
            mCurrentBannerAdUnit.setVisibility(View.VISIBLE);

            if (!mCurrentBannerAdUnit.getShow()) {
                loadBannerAd();
            }
        } else {
            mCurrentNativeAdUnit.setVisibility(View.VISIBLE);

            if (!mCurrentNativeAdUnit.getShow()) {
                loadBannerAd();
            }
        }
    }

    /**
     * Ignored on platforms without ad support or before onCreate has created the unit.
     */
    public void loadInterstitialAd() {
        if (EmuEnvironment.isAdSupportedPlatform(mParentActivity)
                && mInterstitialAdUnit != null) {
            mInterstitialAdUnit.loadAd();
        }
    }

    public boolean isInterstitialAdLoaded() {

        return mInterstitialAdUnit != null && mInterstitialAdUnit.isLoaded();
    }

    /**
     * Short-circuits to false without calling showAd on unsupported platforms or when the unit is
     * missing.
     */
    public boolean showInterstitialAd() {

        return EmuEnvironment.isAdSupportedPlatform(mParentActivity) && mInterstitialAdUnit != null
                && mInterstitialAdUnit.showAd();
    }

    /**
     * On platforms without ad support it builds units from no-argument constructors, with no views
     * or ids. Otherwise it binds each unit to its layout view, so the host activity must have set
     * its content view first. In both cases it ends with resetBannerAd to show the first format.
     */
    public void onCreate() {
        if (!EmuEnvironment.isAdSupportedPlatform(mParentActivity)) {
            mBannerAdUnitP = new BannerAdUnit();
            mBannerAdUnitL = new BannerAdUnit();

            mNativeAdUnitP = new NativeAdUnit();
            mNativeAdUnitL = new NativeAdUnit();

            mInterstitialAdUnit = new InterstitialAdUnit();
        } else {
            mBannerAdUnitP = new BannerAdUnit(mParentActivity.findViewById(R.id.adViewPortrait), this);
            mBannerAdUnitL = new BannerAdUnit(mParentActivity.findViewById(R.id.adViewLandscape), this);

            mNativeAdUnitP = new NativeAdUnit(EmuDef.NADA_UNIT_ID, EmuDef.NADC_UNIT_ID, mParentActivity.findViewById(R.id.frame_nadbase_portrait), mParentActivity, this);
            mNativeAdUnitL = new NativeAdUnit(EmuDef.NADA_UNIT_ID, EmuDef.NADC_UNIT_ID, mParentActivity.findViewById(R.id.frame_nadbase_landscape), mParentActivity, this);

            mInterstitialAdUnit = new InterstitialAdUnit(EmuDef.IAD_UNIT_ID, mParentActivity, this);
        }

        resetBannerAd();
    }

    /**
     * Only the two banner units are paused, resumed and destroyed by these lifecycle methods.
     */
    public void onPause() {
        mBannerAdUnitP.pause();
        mBannerAdUnitL.pause();
    }

    public void onResume() {
        mBannerAdUnitP.resume();
        mBannerAdUnitL.resume();
    }

    public void onDestroy() {
        mBannerAdUnitP.destroy();
        mBannerAdUnitL.destroy();
    }

    /**
     * Shows the free-version notice once at a time; Purchase opens the market link through
     * showMarket.
     */
    public void showNoticeDlg() {
        if (!mShowMsg) {
            mShowMsg = true;

            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.msg_notice_free_version);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mShowMsg = false;
                }
            });
            builder.setPositiveButton(R.string.button_purchase, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    mShowMsg = false;
                    showMarket();
                }
            });
            builder.setNegativeButton(R.string.button_later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mShowMsg = false;
                }
            });
            builder.show();
        }
    }

    /**
     * Skipped when the host activity is finishing. Purchase, Later and cancel each send
     * HANDLER_ID_CLOSE, so the host learns of every way out.
     */
    public void showLicenseErrorDlg() {
        if (!mParentActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.msg_notice_free_version);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mHandler.sendEmptyMessage(HANDLER_ID_CLOSE);
                }
            });
            builder.setPositiveButton(R.string.button_purchase, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
                    // FLAG_ACTIVITY_NEW_TASK starts the market or browser in its own task.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mParentActivity.startActivity(it);

                    mHandler.sendEmptyMessage(HANDLER_ID_CLOSE);
                }
            });
            builder.setNegativeButton(R.string.button_later, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mHandler.sendEmptyMessage(HANDLER_ID_CLOSE);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mHandler.sendEmptyMessage(HANDLER_ID_CLOSE);
                }
            });
            builder.show();
        }
    }

    /**
     * Any exception from the launch is swallowed, for example when no app can handle mUri, so a
     * failed launch does nothing visible.
     */
    public void showMarket() {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mParentActivity.startActivity(it);
        } catch (Exception e) {
        }
    }

    @Override
    public String[] getTestDevices()
    {
        // An empty array means no test devices are named in ad requests.
        return new String[] {};
    }

    @Override
    public void onAdFailedToLoad(BannerAdUnit unit, int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                // Network errors keep the current format and do not retry. Any other error falls
                // back to the next format, which incrementBannerPriority loads at once.
                break;
            default:
                incrementBannerPriority();
                break;
        }
    }

    @Override
    public void onAdLoaded(BannerAdUnit unit) {
        mAdActive = true;
        mShowBAd = true;
        mAnalytics.logEvent("show_banner_ad", null);
    }

    @Override
    public void onAdFailedToLoad(NativeAdUnit unit, int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            default:
                incrementBannerPriority();
                break;
        }
    }

    /**
     * Each native load also starts an interstitial load; a banner load does not.
     */
    @Override
    public void onAdLoaded(NativeAdUnit unit) {
        mAdActive = true;
        mShowBAd = true;

        mInterstitialAdUnit.loadAd();

        mAnalytics.logEvent("show_banner_ad", null);
    }

    /**
     * Interstitial load failures and successful loads are ignored; only a shown interstitial is
     * logged.
     */
    @Override
    public void onAdFailedToLoad(InterstitialAdUnit unit, int errorCode) {
    }

    @Override
    public void onAdLoaded(InterstitialAdUnit unit) {
    }

    @Override
    public void onAdShown(InterstitialAdUnit unit) {
        mAnalytics.logEvent("show_interstitial_ad", null);
    }

    /**
     * Reads Settings.Global only on KitKat or later; on earlier versions it always returns false.
     */
    @SuppressLint("NewApi")
    private boolean isAirPlaneMode(Context context) {
        boolean airplaneMode = false;

        if (EmuEnvironment.isKitkatOrLater()) {
            int result = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            if (result != 0) {
                airplaneMode = true;
            }
        }

        return airplaneMode;
    }

    /**
     * A missing active network gives null, which counts as not connected.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Returns true only on an ad-supported platform running KitKat or later, with airplane mode on
     * and no connection. If airplane mode is on but Wi-Fi has been turned back on and connects,
     * the result is false.
     */
    public boolean isRestrictionEnabled(Context context) {
        if (EmuEnvironment.isAdSupportedPlatform(context) && EmuEnvironment.isKitkatOrLater()) {
            boolean isAirPlaneMode = isAirPlaneMode(context);
            boolean isNetworkConnected = isNetworkConnected(context);

            return isAirPlaneMode && !isNetworkConnected;
        } else {
            return false;
        }
    }
}
