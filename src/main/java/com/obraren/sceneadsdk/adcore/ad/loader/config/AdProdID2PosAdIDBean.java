package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 产品位 id -> 广告位 id 映射
 */
public class AdProdID2PosAdIDBean implements Serializable {

    public String productID;
    public String positionId;
}
