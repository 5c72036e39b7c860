// Stand-in for the YeahMobi SDK's ad (an ad service that is not rebuilt here).
package com.cloudtech.ads.core;

import com.cloudtech.ads.callback.CTAdEventListener;

public class CTNative {
    final CTAdEventListener mListener;
    boolean mLoaded = false;

    CTNative(CTAdEventListener listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }
}
