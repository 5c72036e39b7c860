// Stand-in for the YeahMobi SDK's request callback (an ad service that is not rebuilt here).
package com.cloudtech.ads.utils;

public class HttpRequester {
    public interface Listener {
        void onGetDataSucceed(byte[] data);

        void onGetDataFailed(String error);
    }
}
