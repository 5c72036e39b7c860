// Stand-in for the YeahMobi SDK's video load listener (an ad service that is not rebuilt here).
package com.cloudtech.ads.callback;

import com.cloudtech.ads.core.CTError;
import com.cloudtech.ads.core.CTVideo;

public interface VideoAdLoadListener {
    void onVideoAdLoaded(CTVideo ctVideo);

    void onVideoAdLoadFailed(CTError ctError);
}
