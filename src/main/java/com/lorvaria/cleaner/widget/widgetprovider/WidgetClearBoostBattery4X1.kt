package com.lorvaria.cleaner.widget.widgetprovider

import android.appwidget.AppWidgetManager
import android.content.Context
import com.obraren.tool.desktop.widgets.BaseAppWidgetProvider

/**
 * 4x1 桌面小部件：清理 / 加速 / 电池，定时刷新
 */
class WidgetClearBoostBattery4X1 : BaseAppWidgetProvider() {

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context ?: return
        WidgetClearBoostBatteryUpdateUtil.refreshWidget(context)
        WidgetClearBoostBatteryUpdateUtil.startUpdates()
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        WidgetClearBoostBatteryUpdateUtil.stopUpdates()
    }
}
