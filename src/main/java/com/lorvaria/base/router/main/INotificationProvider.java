package com.lorvaria.base.router.main;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通知模块对外服务（ARouter provider）
 */
public interface INotificationProvider extends IProvider {
    void startService(Application application);

    void registerReceiver(Application application);

    void prepare(Context context);

    void showCleanScene(Context context);

    void showAutoNotification(Context context, String moduleName);

    void launchSceneCheck(Context context);

    void showBoostScene(Context context);

    void showCpuScene(Context context, float temperature);

    void showBatteryScene(Context context);

    void updatePermanentNotification(Context context, int state, Boolean open, Boolean remote, int channelId);

    void runSceneTask();

    void release();

    void onWorkCode(String workCode);
}
