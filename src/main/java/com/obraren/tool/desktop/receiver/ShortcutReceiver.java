package com.obraren.tool.desktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

/**
 * 桌面快捷方式固定成功的回调
 */
public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("ShortcutReceiver", "shortcut pinned", intent);
    }
}
