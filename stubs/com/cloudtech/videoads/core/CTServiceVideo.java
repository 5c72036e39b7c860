// Stand-in for the YeahMobi SDK's rewarded video (an ad service that is not rebuilt here): a slot that
// init readied loads a video at once, and a video plays through once, rewarding one "coin".
package com.cloudtech.videoads.core;

import android.content.Context;

import com.cloudtech.ads.callback.VideoAdLoadListener;
import com.cloudtech.ads.core.CTError;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.core.CTVideo;

import java.util.HashSet;
import java.util.Set;

public class CTServiceVideo {
    private static final Set<CTVideo> sAvailable = new HashSet<>();

    public static void preloadRewardedVideo(Context context, String slotId, VideoAdLoadListener listener) {
        if (CTService.isReady(slotId)) {
            CTVideo video = new CTVideo();
            sAvailable.add(video);
            listener.onVideoAdLoaded(video);
        } else {
            listener.onVideoAdLoadFailed(new CTError("slot " + slotId + " is not initialised"));
        }
    }

    public static boolean isRewardedVideoAvailable(CTVideo video) {
        return sAvailable.contains(video);
    }

    public static void showRewardedVideo(CTVideo video, VideoAdListener listener) {
        if (sAvailable.remove(video)) {
            listener.videoPlayBegin();
            listener.videoPlayFinished();
            listener.onRewardedVideoAdRewarded("coin", "1");
            listener.videoClosed();
        }
    }
}
