/*
 * Implements every VideoAdPlayListener callback as an empty method, so a subclass overrides only
 * the events it handles and inherits no-ops for the rest.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoAdPlayListener;

/**
 * 视频广告播放回调（播放中，播放完成）
 * 方便使用方只实现回调接口中的某些方法
 */
public class VideoAdPlayAdapter implements VideoAdPlayListener {

    /**
     * 开始播放视频时调用
     */
    @Override
    public void onVideoAdStartPlay() {

    }

    /**
     * 视频播放完成回调
     */
    @Override
    public void onVideoAdComplete() {

    }

    /**
     * 视频播放出错回调
     * @param what  错误码
     * @param extra 额外信息
     */
    @Override
    public void onVideoError(int what, int extra) {

    }

    /**
     * 广告视频暂停播放，用于激励视频的暂停
     */
    @Override
    public void onVideoAdPaused() {

    }

    /**
     * 广告视频继续播放时的回调
     */
    @Override
    public void onVideoAdContinuePlay() {

    }

    /**
     * onVideoLoad, onClickRetry and onProgressUpdate likewise do nothing unless overridden.
     */
    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }
}
