package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import unnamed.AppInfo2;
import unnamed.DownloadTaskManager3;

/**
 * 提醒下载完成、尚未安装的任务：列出这些应用名
 */
public class TaskDialog extends AlertDialog {

    public TaskDialog(Activity activity) {
        super(activity);
        StringBuilder names = new StringBuilder();
        for (AppInfo2 task : DownloadTaskManager3.getInstance().getAllTasks()) {
            if (task.getStatus() == -2 && !TextUtils.isEmpty(task.getAppName())) {
                names.append(names.length() == 0 ? "" : "\n").append(task.getAppName());
            }
        }
        setMessage(names);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
