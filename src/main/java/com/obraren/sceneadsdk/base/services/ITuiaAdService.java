package com.obraren.sceneadsdk.base.services;

/**
 * 推啊广告模块服务
 */
public interface ITuiaAdService {

    /** 推啊广告源（AdSource），未接入时为空 */
    Object generateTuiaFoxAdSource();

    class EmptyService implements ITuiaAdService {
        @Override
        public Object generateTuiaFoxAdSource() {
            return null;
        }
    }
}
