package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.function.FunctionLS;

/**
 * 锁屏模块服务
 */
public interface IModuleLSService extends FunctionLS {

    class EmptyService implements IModuleLSService {
        @Override
        public boolean isEnable() {
            return false;
        }

        @Override
        public void setEnable(boolean enable) {
        }
    }
}
