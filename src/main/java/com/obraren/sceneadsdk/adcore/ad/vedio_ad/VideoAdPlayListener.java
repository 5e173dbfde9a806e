package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

/**
 * 视频广告播放回调
 */
public interface VideoAdPlayListener {
    void onVideoAdStartPlay();

    void onVideoAdComplete();

    void onVideoError(int what, int extra);

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoLoad();

    void onClickRetry();

    void onProgressUpdate(long current, long duration);
}
