/*
 * Adds position-id handling and show-failure reporting to the ad loader. parsePositionId converts
 * the position id to a long and treats an unparsable or zero id as a failed load by moving on to
 * the next source. notifyShowFailed records a statistic and then picks the listener callback. It
 * checks whether two classes can be loaded by name and what kind of listener the proxy wraps.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 请求广告
 */
public abstract class PositionAdLoader extends AdLoader {

    public PositionAdLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String sourceTypeKey) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sourceTypeKey);
    }

    /**
     * 解析代码位id
     */
    public long parsePositionId() {
        long id;
        try {
            // Unparsable text, including a null id, throws NumberFormatException and becomes 0, so
            // "abc" and "0" take the same failure path. Negative ids are not rejected.
            id = Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            id = 0;
            e.printStackTrace();
        }
        // 代码位id无效时，加载下一个并上报失败
        if (id == 0) {
            String errorMsg = String.format(StringDecoder.decode(""), positionId);
            // The fallback starts before the failure is reported; the id is still returned, so
            // callers must check for 0 themselves.
            loadNext();
            loadFailStat(errorMsg);
            LogUtils.loge(AD_LOG_TAG, errorMsg);
        }
        return id;
    }

    /**
     * 获取对应sdk的代码位id
     */
    public String getPositionIdText() {
        // The raw position id is wrapped between two decoded fragments.
        return StringDecoder.decode("") + positionId + StringDecoder.decode("");
    }

    /**
     * 通知本地对外的展示失败方法
     *
     * @param msg 错误信息
     */
    public void notifyShowFailed(int code, String msg) {
        // The code leads the message: code -1 with message "x" gives "-1", a decoded separator,
        // then "x".
        String errorMsg = code + StringDecoder.decode("") + msg;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecoder.decode("") + errorMsg);
        showFailStat(errorMsg);
        Class cpAdListener2 = null;
        Class errorInfoClass = null;
        try {
            // Both class names are decoded at runtime, and both classes must load for the detailed
            // IAdListener2 path to be tried.
            cpAdListener2 = Class.forName(StringDecoder.decode(""));
            errorInfoClass = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }
        boolean supportCPAdListener2 = (cpAdListener2 != null && errorInfoClass != null);
        //假如设置了IAdListener2类的监听器，调用该类的onAdShowFailed(ErrorInfo)方法
        if (supportCPAdListener2 && adListener instanceof IAdListenerProxy) {
            IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
            if (sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(code, msg));
                return;
            }
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Always true, so subclasses opt into caching unless they override this.
        return true;
    }
}
