/*
 * Lists the ROM file names and, in the lite build, runs a LiteVersionHelper alongside the
 * activity's lifecycle. The helper is created in onCreate and then gets each pause, resume and
 * destroy. It reaches back through a main-looper Handler whose messages either finish the activity
 * or show the notice dialog. The first notice is queued as a message during creation, so it runs
 * after onCreate returns.
 */
package com.dormevex.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.MonkeyBalance.BallUltimatess_titaniumpokerojo.R;
import com.dormevex.johngbalite.EmuDef;
import com.dormevex.johngbalite.LiteVersionHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the names of the ROM files in EmuDef.BASE_PATH on external storage. The lite build also
 * shows its ads here and, once, the free-version notice.
 */
public class RomListActivity extends Activity {
    /**
     * Null unless EmuDef.LITE_VERSION is set; every lifecycle method checks the same flag before
     * using it.
     */
    private LiteVersionHelper mLiteHelper = null;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread,
     * where finish and dialogs run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LiteVersionHelper.HANDLER_ID_CLOSE:
                    finish();
                    break;
                case LiteVersionHelper.HANDLER_ID_SHOWMSG:
                    // mLiteHelper is assigned in onCreate before this message is first sent.
                    mLiteHelper.showNoticeDlg();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rom_list);

        ListView romList = findViewById(R.id.rom_list);
        romList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listRomNames()));

        if (EmuDef.LITE_VERSION) {
            mLiteHelper = new LiteVersionHelper(this, mHandler, EmuDef.MARKET_URI, FirebaseAnalytics.getInstance(this));
            mLiteHelper.onCreate();
            // Posted instead of calling showNoticeDlg directly, so the dialog opens once creation
            // has completed.
            mHandler.sendEmptyMessage(LiteVersionHelper.HANDLER_ID_SHOWMSG);
        }
    }

    /**
     * File names only, sorted. A folder that is missing or empty gives an empty list.
     */
    private List<String> listRomNames() {
        List<String> names = new ArrayList<String>();
        // listFiles answers null when the folder is missing or cannot be read, hence the check
        // below.
        File[] files = new File(Environment.getExternalStorageDirectory(), EmuDef.BASE_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders, such as a saves folder, are left out.
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        // Plain string order, so "B.gba" sorts before "a.gba" because upper-case letters come
        // first.
        Collections.sort(names);
        return names;
    }

    @Override
    protected void onPause() {
        if (EmuDef.LITE_VERSION) {
            // The helper is paused before super.onPause and destroyed before super.onDestroy, so
            // it stops while the activity is still whole; on resume it runs after super.
            mLiteHelper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EmuDef.LITE_VERSION) {
            mLiteHelper.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (EmuDef.LITE_VERSION) {
            mLiteHelper.onDestroy();
        }
        super.onDestroy();
    }
}
