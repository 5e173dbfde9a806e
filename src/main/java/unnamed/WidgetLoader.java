package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;

/**
 * 刷新已添加到桌面的 SDK 场景小部件
 */
public class WidgetLoader {
    public void load() {
        Context context = Utils.getApp();
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NewAppWidget.class));
        if (ids == null || ids.length == 0) {
            return;
        }
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, NewAppWidget.class);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(update);
    }
}
