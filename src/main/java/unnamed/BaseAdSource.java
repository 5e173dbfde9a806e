/*
 * Base class for ad-source adapters built on AdLoader. The constructor builds the log tag from a
 * decoded prefix plus sceneAdId once the parent constructor has run. handleLoadFailure turns an
 * error code and an optional description into a failure stat, then moves on to the next source.
 * resolveFailReason fills in a description when the caller gave none.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * "广告源适配"的基类，提供一些常见功能的封装
 *
 */
public abstract class BaseAdSource extends AdLoader {

    /**
     * 初始化一条广告源
     * @param context 用于拉取广告的上下文环境
     * @param adSource 广告源的具体信息（代码位 id 等）
     * @param positionConfigItem 该条广告源所处广告位的配置信息
     * @param adListener 和广告相关的回调监听
     * @param adWorkerParams 和广告加载、展示相关的参数选项
     */
    public BaseAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdPath) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdPath);
        // This must follow super because sceneAdId is not declared here and is read from the
        // parent. Subclasses pass AD_LOG_TAG to their log calls.
        AD_LOG_TAG = StringDecoder.decode("") + sceneAdId;
    }

    /**
     * 加载广告出错时上报出错原因，并加载下一个广告源
     *
     * @param adErrorCode 出错原因的错误码
     * @param desc 出错原因的描述信息
     */
    public final void handleLoadFailure(int adErrorCode, @Nullable String desc) {
        // The stat text is the code, a decoded separator and the description. It is recorded
        // before loadNext is called, so this source's failure is stat'd first.
        desc = resolveFailReason(adErrorCode, desc);
        loadFailStat(adErrorCode + StringDecoder.decode("") + desc);
        loadNext();
    }

    /**
     * 描述信息为空时，按错误码给出默认的出错描述
     *
     * @param adErrorCode 出错原因的错误码
     * @param desc 出错原因的描述信息
     */
    public final String resolveFailReason(int adErrorCode, @Nullable String desc) {
        // Only a null or empty desc is replaced. A caller's non-empty text is returned unchanged,
        // and the switch on codes 1 to 6 or any other code runs only in the empty case.
        if (TextUtils.isEmpty(desc)) {
            switch (adErrorCode) {
                case 1:
                    desc = "";
                    break;
                case 2:
                    desc = "";
                    break;
                case 3:
                    desc = "";
                    break;
                case 4:
                    desc = "";
                    break;
                case 5:
                    desc = "";
                    break;
                case 6:
                    desc = "";
                    break;
                default:
                    desc = "";
                    break;
            }
            // Decoding happens once after the switch, so the entry chosen by every branch goes
            // through it.
            desc = StringDecoder.decode(desc);
        }
        return desc;
    }
}
