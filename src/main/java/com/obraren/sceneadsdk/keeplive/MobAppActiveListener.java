package com.obraren.sceneadsdk.keeplive;

/**
 * MobTech 拉活回调：记录本次进程是否由 Mob 拉起
 */
public final class MobAppActiveListener {

    private static volatile boolean activeByMob;

    private MobAppActiveListener() {
    }

    public static void onAppActive() {
        activeByMob = true;
    }

    public static boolean isActiveByMob() {
        return activeByMob;
    }
}
