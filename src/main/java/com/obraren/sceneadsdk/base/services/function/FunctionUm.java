package com.obraren.sceneadsdk.base.services.function;

/**
 * 友盟相关功能
 */
public interface FunctionUm {

    /** 是否由友盟唤醒 */
    boolean isWakeup();
}
