package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * SDK 配置服务
 */
public interface ISdkConfigService {

    String getCity();

    /** 今日广告展示次数 */
    int getAdShowTimes(Context context);

    /** 今日广告点击次数 */
    int getAdClickTimes(Context context);

    class EmptyService implements ISdkConfigService {
        @Override
        public String getCity() {
            return "";
        }

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
