package com.obraren.sceneadsdk.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 主线程 / 全局工作线程调度
 */
public final class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService workExecutor;

    private ThreadUtils() {
    }

    private static synchronized ScheduledExecutorService work() {
        if (workExecutor == null) {
            workExecutor = Executors.newScheduledThreadPool(2, r -> {
                Thread t = new Thread(r, "scenead-work");
                t.setDaemon(true);
                return t;
            });
        }
        return workExecutor;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** 在主线程执行；已在主线程时直接执行 */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /**
     * @param runNowIfMain 已在主线程时是否立即执行（否则投递到消息队列）
     */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMain) {
        if (runnable == null) return;
        if (runNowIfMain && isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUIThread(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable != null) work().execute(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) work().schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
