package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告数据请求回调
 */
public interface HdAdListener {
    void onSuccess(HdAdData data);

    void onFail(String msg);
}
