/*
 * Asks the launcher to pin one of two widget providers, refreshes placed widgets, and sends widget
 * analytics. Both pin methods stop on Android 10 Oppo ROMs and below Android 8.0, then request
 * pinning only if the manager supports it. The static sourceTag is shared state that callers set
 * before the reporting calls.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.widget.CleanWidget1x1View;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;
import com.obraren.sceneadsdk.support.functions.widget.WidgetApi;

public class WidgetPinHelper {

    /**
     * Passed as the source argument to each widget-state report here; stays null until a caller
     * assigns it.
     */
    public static String sourceTag;

    public static void pinNewAppWidget(Context context) {
        if (Build.VERSION.SDK_INT == 29 && RomUtils.isOppo()) {
            return;
        }

        //1. 检测是否Android 8.0
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26, so the
        // version gate above must run first.
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());

        //2. 创建目标小部件的 ComponentName
        ComponentName componentName = new ComponentName(context, NewAppWidget.class);
        Bundle extras = new Bundle();

        //3. 检测当前 设备(手机)是否支持 添加 窗口小部件 功能
        final boolean supported = supportAndroidOInstallPath(manager);

        // The state report goes out only when pinning is supported, just before the request;
        // unsupported devices return silently.
        if (supported) {
            //4.如果支持，生成 ‘确认添加窗口小部件’ 的对话框
            StatisticsReporter2.trackWidgetState(
                    StringDecoder.decode(""), StringDecoder.decode(""), sourceTag);

            // The callback targets the provider itself, so the broadcast sent after a successful
            // pin reaches NewAppWidget.
            Intent intent = new Intent(context, NewAppWidget.class);

            // The hook calls get exactly the arguments of the getBroadcast between them; request
            // code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            //5.结果回调
            manager.requestPinAppWidget(componentName, extras, pendingIntent);
        }
    }

    public static void pinCleanWidget1x1(Context context) {
        if (Build.VERSION.SDK_INT == 29 && RomUtils.isOppo()) {
            return;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)return;

        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());

        ComponentName componentName = new ComponentName(context, CleanWidget1x1Widget.class);
        Bundle extras = new Bundle();

        final boolean supported = supportAndroidOInstallPath(manager);

        if (supported) {
            Intent intent = new Intent(context, CleanWidget1x1Widget.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            manager.requestPinAppWidget(componentName, extras, pendingIntent);
        }
    }


    private static boolean supportAndroidOInstallPath(AppWidgetManager manager) {
        return manager != null && manager.isRequestPinAppWidgetSupported();
    }

    public static void refreshWidgets(Context context) {
        WidgetLoader widgetLoader = new WidgetLoader();
        // The loader is handed to WidgetApi before load runs, and is prepared even when neither
        // refresh condition holds.
        WidgetApi.prepare(context, widgetLoader);
        if (ContextChecker.shouldRefreshSceneWidget())
            widgetLoader.load();
        // updateAppWidget with a ComponentName replaces the views of every placed instance of that
        // provider.
        if (ContextChecker.shouldRefreshCleanWidget())
            AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(
                    new ComponentName(context, CleanWidget1x1Widget.class),
                    new CleanWidget1x1View()
            );
    }

    // Reports the status at most once per period, tracked by a stored timestamp
    public static void reportThrottled(String addStatus) {
        // The key depends on whether addStatus equals a decoded status constant, so each of the
        // two statuses keeps its own timestamp.
        String key = StringDecoder.decode(StringDecoder.decode("").equals(addStatus) ? "" : "");
        // A missing key yields 100, a millisecond value near the epoch, which isSameDay then
        // compares with now.
        if (TimeUtil.isSameDay(Prefs.getLong(Utils.getApp(), key, 100L), System.currentTimeMillis()))
            return;
        StatisticsReporter2.trackWidgetState(
                StringDecoder.decode(""),
                addStatus,
                sourceTag
        );
        // The timestamp is written only after the report returns, so an exception there lets the
        // next call report again.
        Prefs.putLong(Utils.getApp(), key, System.currentTimeMillis());
    }

    public static void trackWidgetEvent(Context context, int size) {
        StatisticsReporter2.trackEvent(StringDecoder.decode(""));

    }

    public static void trackWidgetSize(int size) {
        // Only sizes 8, 16, 32 and 64 are reported; any other size, such as 12, sends nothing.
        switch (size){
            case 8:
                StatisticsReporter2.trackWidgetSize(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                StatisticsReporter2.trackWidgetSize(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                StatisticsReporter2.trackWidgetSize(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                StatisticsReporter2.trackWidgetSize(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
    }
}
