// Stand-in for the YeahMobi SDK's error (an ad service that is not rebuilt here).
package com.cloudtech.ads.core;

public class CTError {
    private final String mMessage;

    public CTError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
