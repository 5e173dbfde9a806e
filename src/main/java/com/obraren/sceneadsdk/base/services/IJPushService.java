package com.obraren.sceneadsdk.base.services;

/**
 * 推送模块服务
 */
public interface IJPushService {

    /** 推送详情页 */
    Class<?> getDetailActivity();

    class EmptyService implements IJPushService {
        @Override
        public Class<?> getDetailActivity() {
            return null;
        }
    }
}
