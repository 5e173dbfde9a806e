/*
 * Gives app widget providers a common base whose lifecycle callbacks each run the platform
 * handling through super and then write a log entry. It also offers three static helpers that
 * build activity, broadcast or service PendingIntents. Each helper places the platform factory
 * call between a PushAutoTrackHelper call made before it with the request arguments and one made
 * after it with the created PendingIntent. A null context or any thrown exception gives a null
 * result.
 */
package com.obraren.tool.desktop.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.Logger
import unnamed.StringDecoder

open class BaseAppWidgetProvider : AppWidgetProvider() {


    /**
     * The AppWidgetProvider super call dispatches the widget broadcast to the matching callback,
     * so a subclass's onUpdate or onDeleted runs, and logs, before this line logs the receipt.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))

    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    /**
     * Subclasses that override this should call super so this log entry is still written.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))

    }

    companion object {

        /**
         * JvmStatic lets Java callers reach the helper on the class itself rather than through
         * Companion.
         */
        @JvmStatic
        fun createActivityPendingIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            // A null context returns null before any tracking call is made.
            if (context == null) {
                return null
            }
            return try {
                // The tracking call before creation gets only the raw arguments, while the one
                // after it also gets the built PendingIntent, so this order must be kept.
                PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
                val gotoAppIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(gotoAppIntent, context, requestCode, intent, flags)
                return gotoAppIntent
            } catch (ex: Exception) {
                null
            }
        }

        @JvmStatic
        fun createBroadcastPendingIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            if (context == null) {
                return null
            }
            return try {
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags)
                val gotoAppIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(gotoAppIntent, context, requestCode, intent, flags)
                return gotoAppIntent
            } catch (ex: Exception) {
                null
            }
        }

        @JvmStatic
        fun createServicePendingIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            if (context == null) {
                return null
            }
            return try {
                PushAutoTrackHelper.hookIntentGetService(context, requestCode, intent, flags)
                val gotoAppIntent = PendingIntent.getService(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetService(gotoAppIntent, context, requestCode, intent, flags)
                return gotoAppIntent
            } catch (ex: Exception) {
                null
            }
        }
    }

}
