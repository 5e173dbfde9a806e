package com.obraren.sceneadsdk.base.services.function;

/**
 * 唤醒功能
 */
public interface FunctionWakeup {

    boolean isMob();

    boolean isUMeng();

    void registerWakeupListener();

    void setEnable(boolean enable);
}
