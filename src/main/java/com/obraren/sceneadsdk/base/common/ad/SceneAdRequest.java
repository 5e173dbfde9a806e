package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告请求：应用侧的广告产品位 id 及来源路径
 */
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath sceneAdPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath sceneAdPath) {
        this.adProductId = adProductId;
        this.sceneAdPath = sceneAdPath != null ? sceneAdPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** 场景广告位 id（统计用） */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public SceneAdPath getSceneAdPath() {
        return sceneAdPath;
    }

    public void setSceneAdPath(SceneAdPath sceneAdPath) {
        this.sceneAdPath = sceneAdPath;
    }

    public String getActivityEntrance() {
        return sceneAdPath.getActivityEntrance();
    }

    public String getActivitySource() {
        return sceneAdPath.getActivitySource();
    }
}
