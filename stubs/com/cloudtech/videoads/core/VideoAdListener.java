// Stand-in for the YeahMobi SDK's video play listener (an ad service that is not rebuilt here).
package com.cloudtech.videoads.core;

public interface VideoAdListener {
    void videoPlayBegin();

    void videoPlayFinished();

    void videoPlayError(Exception e);

    void videoClosed();

    void onRewardedVideoAdRewarded(String rewardName, String rewardAmount);
}
