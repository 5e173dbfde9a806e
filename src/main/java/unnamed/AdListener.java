package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求回调
 */
public interface AdListener {

    void onSuccess(PositionConfigBean bean);

    void onError(int code, String message);
}
