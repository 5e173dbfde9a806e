package com.obraren.sceneadsdk.model.event;

/**
 * 应用前后台切换的 EventBus 事件：what 为 1 表示回到前台
 */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
