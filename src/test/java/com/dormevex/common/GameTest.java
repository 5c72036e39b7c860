/*
 * Robolectric tests of the game launcher and the ROM list. Each test starts a fresh activity and
 * checks what it shows or starts: the two buttons, background, banner and interstitial, the page
 * the language button opens, the write-permission flow behind Play, which intents sendBroadcast
 * lets through, and the sorted file list. The interstitial is read from game's private field by
 * reflection, so renaming mInterstitialAd breaks these tests.
 */
package com.dormevex.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.MonkeyBalance.BallUltimatess_titaniumpokerojo.R;
import com.dormevex.johngbalite.EmuDef;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup runs create, start and resume, so the returned activity is already resumed.
     */
    private static game launch() {
        return Robolectric.buildActivity(game.class).setup().get();
    }

    private static View button(game activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, which is why "Language"
        // alone finds the language button; the size check makes a text that matches two views fail
        // instead of picking one.
        activity.findViewById(R.id.relative_general).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static boolean interstitialLoaded(game activity) {
        // The field is read by name and cast; a null field throws here instead of counting as not
        // loaded.
        return ((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).isLoaded();
    }

    private static void assertStarted(game activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and nothing remains for a second call unless another start happened.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launchShowsButtonsBackgroundBannerAndLoadsInterstitial() {
        game activity = launch();

        assertNotNull(button(activity, "Select and download your Language"));
        assertNotNull(button(activity, "Play"));
        assertNotNull(activity.findViewById(R.id.relative_general).getBackground());
        ViewGroup ads = activity.findViewById(R.id.layout_ads);
        assertEquals(1, ads.getChildCount());
        // The one child of the ads layout is the AdView, which itself holds one child view.
        assertEquals(1, ((AdView) ads.getChildAt(0)).getChildCount());
        assertTrue(interstitialLoaded(activity));
    }

    @Test
    public void languageButtonOpensItsPage() {
        game activity = launch();
        button(activity, "Language").performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://languages.example/emulator/gba/principal.html", intent.getDataString());
    }

    @Test
    public void playWithWriteAccessOpensRomListAndShowsLoadedInterstitial() {
        // Granting before launch lets Play go straight to the list, with the toast, instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        game activity = launch();
        button(activity, "Play").performClick();

        assertStarted(activity, RomListActivity.class);
        assertEquals("permiso de ESCRITURA concedido previamente", ShadowToast.getTextOfLatestToast());
        // After showing, the interstitial no longer counts as loaded.
        assertFalse(interstitialLoaded(activity));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the new activity has no loaded interstitial, yet Play still opens
        // the list, so the list's start does not wait for an ad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game offline = launch();
        assertFalse(interstitialLoaded(offline));
        button(offline, "Play").performClick();
        assertStarted(offline, RomListActivity.class);
    }

    @Test
    public void playWithoutWriteAccessAsksAndOpensRomListOnlyOnGrant() {
        game activity = launch();
        button(activity, "Play").performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request goes out with code 2, the code the results below are delivered with.
        assertEquals(2, request.requestCode);
        assertArrayEquals(WRITE, request.requestedPermissions);
        // The shadow records the system permission screen as a started activity; this consumes it,
        // so the later null check sees only what the results start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // A denial, and an empty result array as given when a request is interrupted, both start
        // nothing; only the grant opens the list.
        activity.onRequestPermissionsResult(2, WRITE, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(2, WRITE, new int[]{});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(2, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(activity, RomListActivity.class);
    }

    @Test
    public void playAfterARefusalAsksAgain() {
        game activity = launch();
        // With the rationale flag set, Play still requests the permission again with the same
        // code.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
        button(activity, "Play").performClick();

        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void sendBroadcastPassesInvokeToEnhanceAndBroadcastsTheRest() {
        game activity = launch();
        // Three broadcasts go out: the INVOKE action, another action, and an intent with no
        // action. Only the last two reach the application's list, in order, so the INVOKE one is
        // held back.
        activity.sendBroadcast(new Intent("com.fgl.INVOKE"));
        activity.sendBroadcast(new Intent("com.example.OTHER"));
        activity.sendBroadcast(new Intent());

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.example.OTHER", sent.get(0).getAction());
        assertNull(sent.get(1).getAction());
    }

    @Test
    public void romListShowsTheFilesOfItsFolderInOrder() throws Exception {
        // Built before the folder exists, so the missing-folder case gives an empty list.
        RomListActivity missing = Robolectric.buildActivity(RomListActivity.class).setup().get();
        assertEquals(0, ((ListView) missing.findViewById(R.id.rom_list)).getCount());

        File folder = new File(Environment.getExternalStorageDirectory(), EmuDef.BASE_PATH);
        // mkdirs creates the folder and a subfolder together; the subfolder must not be listed. b
        // is created before a, so the checked order comes from sorting, not from creation.
        assertTrue(new File(folder, "saves").mkdirs());
        assertTrue(new File(folder, "b.gba").createNewFile());
        assertTrue(new File(folder, "a.gba").createNewFile());
        ListView list = Robolectric.buildActivity(RomListActivity.class).setup().get().findViewById(R.id.rom_list);

        assertEquals(2, list.getCount());
        assertEquals("a.gba", list.getItemAtPosition(0));
        assertEquals("b.gba", list.getItemAtPosition(1));
    }
}
