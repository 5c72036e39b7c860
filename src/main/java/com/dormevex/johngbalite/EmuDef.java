/*
 * Holds the build-time constants shared by the emulator code: storage directories and file
 * extensions, default button layout flags, emulator defaults, ad and analytics ids, and a market
 * link. All values are static finals, so they are fixed at compile time.
 */
package com.dormevex.johngbalite;

import android.graphics.Color;

public class EmuDef {
    // dir/file
    public static final boolean DEF_REDIRECTDIR = false;
    public static final String ANALYTICS_PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";
    public static final String BASE_PATH = "/Dormevex/";
    /**
     * Each directory is built from BASE_PATH, so SAVE_PATH is "/Dormevex/GBA/save/", and changing
     * BASE_PATH moves the save, state, cheat and autostate folders together.
     */
    public static final String SAVE_PATH = BASE_PATH+"GBA/save/";
    public static final String STATE_PATH = BASE_PATH+"GBA/state/";
    public static final String CHEAT_PATH = BASE_PATH + "GBA/cheat/";
    public static final String AUTO_STATE_PATH = BASE_PATH+"GBA/autostate/";
    public static final String IMPORT_SAVEFILE_EXT = "";
    public static final String STATE_EXT_PREFIX = ".jg";
    public static final String STATE_BITMAP_EXT_PREFIX = ".js";
    public static final String AUTO_STATE_EXT = ".jga";
    public static final String AUTO_STATE_BITMAP_EXT = ".jsa";
    public static final String STATE_EXT_TEMP=".tmp";
    public static final int STATE_MAX = 10;

    // button layout default
    public static final boolean BUTTON_XY = false;
    public static final boolean BUTTON_LR = true;
    public static final boolean PAD2 = false;

    // emulator default
    public static final int EMU_INDEX = 2;
    /**
     * An orange tone, red 255, green 153, blue 0.
     */
    public static final int APP_ICON_COLOR = Color.rgb(255, 153, 0);
    public static final boolean FIXED_PITCH = false;
    public static final int BAD_BACKCOLOR = Color.DKGRAY;

    // ad
    public static final boolean LITE_VERSION = true;

    public static final String AD_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * game uses this as its banner unit id; LiteVersionHelper passes it, with NADC_UNIT_ID, to
     * each NativeAdUnit. IAD_UNIT_ID feeds the interstitial in both classes.
     */
    public static final String NADA_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String NADC_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String IAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    // emulec params
    public static final int LAYOUT_FLAGS = 4;


    // market preId
    public static final String MARKET_URI = "market://details?id=https://www.google.com.ar/search?q=retro+roms+android";


}
