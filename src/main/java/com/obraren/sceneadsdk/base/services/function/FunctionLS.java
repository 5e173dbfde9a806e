package com.obraren.sceneadsdk.base.services.function;

/**
 * 锁屏功能开关
 */
public interface FunctionLS {

    boolean isEnable();

    void setEnable(boolean enable);
}
