/*
 * Receives the result of a position config request and turns it into a single ad id for an adapter
 * listener, with every callback posted to the UI thread. Success takes the first configured ad id.
 * An empty config or a failure becomes an error, unless a fallback id was set with setAdId
 * beforehand, in which case that id is delivered instead.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

/**
 * 请求广告Id
 */
public final class PositionAdCallback implements AdListener {

    /**
     * Fallback id that dispatchError delivers in place of onError; when null or empty, errors pass
     * through to the listener.
     */
    private String adId;

    /**
     * 广告位Id
     */
    private final String positionId;

    private final AdCallbackAdapter listener;

    private String logTag;

    public PositionAdCallback(String positionId, final AdCallbackAdapter listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Does nothing without a listener. The adId check runs inside the posted runnable, so an id
     * set before the runnable executes still takes effect.
     */
    private void dispatchError(int code, final String message) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onError(code, message);
                } else {
                    listener.onAdIdReady(adId);
                }
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.loge(logTag, positionId + message);
        StatisticsManager.getIns(SceneAdSdk.getApplication())
                .doAdErrorStat(3, positionId, "", "", message);
        dispatchError(code, message);
    }

    @Override
    public void onSuccess(PositionConfigBean bean) {
        // A null bean, a null list or an empty list all count as failure with code -1, since
        // get(0) below needs at least one entry.
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            LogUtils.loge(logTag, positionId + StringDecoder.decode(""));

            dispatchError(-1, StringDecoder.decode(""));
            return;
        }

        LogUtils.logd(logTag, positionId + StringDecoder.decode(""));
        LogUtils.logd(logTag, positionId + StringDecoder.decode("") + bean.getAdConfig().toString());

        // Only the first entry is used; any further configured ids are ignored.
        final String firstAdId = bean.getAdConfig().get(0).getAdId();

        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdIdReady(firstAdId);
                }
            });
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Subclasses see only onError and onAdIdReady, because onSuccess is final and empty and the
     * outer callback handles the config itself.
     */
    public static abstract class AdCallbackAdapter implements AdListener {

        /**
         * 请求广告Id失败
         */
        @Override
        public void onError(int code, String message) {

        }

        @Override
        @Deprecated
        public final void onSuccess(PositionConfigBean bean) {

        }

        /**
         * 广告Id准备完成
         */
        public abstract void onAdIdReady(String adId);
    }
}
