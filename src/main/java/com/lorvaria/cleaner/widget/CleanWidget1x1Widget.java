/*
 * Widget provider for the 1x1 cleaning widget. It keeps one shared CleanWidget1x1View across
 * updates, and on enable and disable it stores a flag and reports an event.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.Nullable;

public class CleanWidget1x1Widget extends AppWidgetProvider {
    @Nullable
    private static CleanWidget1x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Uses the manager from the application context when the framework passes none.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget1x1View();
        }
        ComponentName cn = new ComponentName(context, CleanWidget1x1Widget.class);
        // Updates every instance of this provider by component name, not by the appWidgetIds
        // passed in.
        appWidgetManager.updateAppWidget(cn, widgetView);
        unnamed.WidgetPinHelper.reportThrottled(unnamed.StringDecoder.decode(""));
    }


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled and onDisabled both store the enabled flag through ContextChecker and report
        // an event tagged with WidgetPinHelper.sourceTag.
        unnamed.ContextChecker.setWidgetEnabled(true);
        unnamed.StatisticsReporter2.reportEvent(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.WidgetPinHelper.sourceTag);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        unnamed.ContextChecker.setWidgetEnabled(false);
        unnamed.StatisticsReporter2.reportEvent(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.WidgetPinHelper.sourceTag);
    }
}
