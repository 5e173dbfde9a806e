package com.obraren.sceneadsdk.adcore.core;

/**
 * 包装了其他监听的回调：可取回被包装的原始监听
 */
public interface IAdListenerProxy {

    IAdListener getSourceListener();
}
