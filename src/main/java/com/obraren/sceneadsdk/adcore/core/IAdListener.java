package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onStimulateSuccess();

    void onSkippedVideo();
}
