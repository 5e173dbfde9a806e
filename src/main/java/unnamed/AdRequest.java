package unnamed;

/**
 * 自有广告（Mustang）接口：拉取广告方案，上报展示/点击
 */
public interface AdRequest {

    void requestPlan(String appId, String positionId, AdPlanCallback<NativeAdObject> callback);

    void reportShow(String appId, String positionId, String creativeId, String materialId);

    void reportClick(String appId, String positionId, String creativeId, String materialId);
}
