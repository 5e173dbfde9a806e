package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用任务（offer）状态的取值，状态文本由页面约定
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
