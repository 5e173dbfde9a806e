package com.obraren.sceneadsdk.adcore.logout;

/**
 * 打开注销提示页之前执行
 */
public interface IBeforeLogoutHint {

    void run();
}
