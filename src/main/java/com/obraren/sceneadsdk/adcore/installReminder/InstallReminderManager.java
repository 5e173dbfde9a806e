package com.obraren.sceneadsdk.adcore.installReminder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 安装提醒：记下广告下载的安装包，已下载完但未安装的可供提醒
 */
public final class InstallReminderManager {

    private static final InstallReminderManager INSTANCE = new InstallReminderManager();

    /** 文件路径 -> 安装包 */
    private final Map<String, InstallAppData> pending = new LinkedHashMap<>();

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        return INSTANCE;
    }

    /** 记下一个下载中/已下载的安装包，能读到包名时补上包名 */
    public synchronized void scan(InstallAppData data) {
        if (data == null || TextUtils.isEmpty(data.getFilePath())) {
            return;
        }
        if (TextUtils.isEmpty(data.getPackageName())) {
            Context context = SceneAdSdk.getApplication();
            if (context != null && new File(data.getFilePath()).isFile()) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(data.getFilePath(), 0);
                if (info != null) {
                    data.setPackageName(info.packageName);
                }
            }
        }
        pending.put(data.getFilePath(), data);
    }

    /** 已下载完成但还没安装的安装包 */
    public synchronized List<InstallAppData> getUninstalledApps(Context context) {
        List<InstallAppData> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (InstallAppData data : pending.values()) {
            if (!new File(data.getFilePath()).isFile() || TextUtils.isEmpty(data.getPackageName())) {
                continue;
            }
            try {
                pm.getPackageInfo(data.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                result.add(data);
            }
        }
        return result;
    }
}
