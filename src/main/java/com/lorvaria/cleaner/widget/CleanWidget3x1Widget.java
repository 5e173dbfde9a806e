/*
 * Widget provider for the 3x1 cleaning widget. It builds one shared CleanWidget3x1View without a
 * callback on the first update and sends it to all instances on each onUpdate.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.Nullable;

import unnamed.WidgetPinHelper;
import unnamed.StringDecoder;

public class CleanWidget3x1Widget extends AppWidgetProvider {
    @Nullable
    private static CleanWidget3x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Static and created once, so later updates reuse the view whose refresh loop is already
        // running.
        if (widgetView == null) {
            widgetView = new CleanWidget3x1View(null);
        }
        ComponentName cn = new ComponentName(context, CleanWidget3x1Widget.class);
        appWidgetManager.updateAppWidget(cn, widgetView);
        // Reported on every update; any throttling is left to WidgetPinHelper.
        WidgetPinHelper.reportThrottled(StringDecoder.decode("ABIF"));
    }
}
