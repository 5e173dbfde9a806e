package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * SDK 自身信息服务
 */
public interface IModuleSceneAdService {

    Application getApplication();

    Context getApplicationContext();

    /** 网络环境：0 正式，其他为测试环境 */
    int getNetMode();

    String getSDKVersionName();

    int getSDKVersionCode();

    class EmptyService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return SceneAdSdk.getApplication();
        }

        @Override
        public Context getApplicationContext() {
            Application app = SceneAdSdk.getApplication();
            return app == null ? null : app.getApplicationContext();
        }

        @Override
        public int getNetMode() {
            return 0;
        }

        @Override
        public String getSDKVersionName() {
            return SceneAdSdk.SDK_VERSION_NAME;
        }

        @Override
        public int getSDKVersionCode() {
            return SceneAdSdk.SDK_VERSION_CODE;
        }
    }
}
