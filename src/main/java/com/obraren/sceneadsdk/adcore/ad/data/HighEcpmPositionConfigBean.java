package com.obraren.sceneadsdk.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 高价填充广告位配置
 */
public class HighEcpmPositionConfigBean implements Serializable {

    public String positionId;
    public Double lowestEcpm;
    public List<String> vAdPosIds;
}
