/*
 * Helpers for putting app entry points on the home screen. requestPinShortcut builds a shortcut
 * for a given intent and asks the launcher to pin it, with a broadcast to ShortcutReceiver as the
 * success callback. It calls AnalyticsHelper.trackDeviceVersion on both the supported and
 * unsupported paths, with different arguments. requestPinShortcutForReceiver wraps a receiver
 * class in an intent and delegates to requestPinShortcut. sendWidgetBroadcast nests an intent
 * aimed at a receiver in this package inside a second intent and broadcasts it.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.desktop.receiver.ShortcutReceiver;

public class WidgetHostHelper{

    private void configureWidget(Intent data,AppWidgetHost ms,AppWidgetManager mWidgetManager) {
        // The id defaults to -1 when the intent carries no such extra.
        int appWidgetId = data.getIntExtra(StringDecoder.decode(""), -1);
        String widgetPkg = data.getStringExtra(StringDecoder.decode(""));
        // A package equal to the decoded string releases the widget id from the host and ends the
        // method before any provider info is read.
        if (StringDecoder.decode("").equals(widgetPkg)) {
            ms.deleteAppWidgetId(appWidgetId);
            return;
        }
        AppWidgetProviderInfo appWidgetInfo = mWidgetManager.getAppWidgetInfo(appWidgetId);
        if (appWidgetInfo.configure != null) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setComponent(appWidgetInfo.configure);
            intent.putExtra(StringDecoder.decode(""), appWidgetId);
        }
    }

    /**
     *  Pin a Shortcut to Home.
     * @param context
     * @param targetIntent Activity or receiver
     */
    public static void requestPinShortcut(Context context,Intent targetIntent,String shortcutId,int iconResId,String shortLabel){
        // Check whether pinning shortcuts is supported
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            AnalyticsHelper.trackDeviceVersion( StringDecoder.decode(""),"");

            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(context, shortcutId)
                            .setIcon(IconCompat.createWithResource(context,iconResId))
                            .setShortLabel(shortLabel)
                            .setIntent(targetIntent)
                            .build();
            Intent pinnedShortcutCallbackIntent =
                    new Intent(context, ShortcutReceiver.class);
            // The two PushAutoTrackHelper calls surround getBroadcast with the same arguments; the
            // second also receives the PendingIntent that was created.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls share one PendingIntent
            // for ShortcutReceiver, refreshing its extras instead of creating a new one each time.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The callback's IntentSender fires once the shortcut is pinned. The return after this
            // call keeps the unsupported-path tracking call from also running.
            ShortcutManagerCompat.requestPinShortcut(context,
                    pinShortcutInfo, successCallback.getIntentSender());
            return;
        }
        AnalyticsHelper.trackDeviceVersion(StringDecoder.decode(""),StringDecoder.decode(""));
    }

    public static void requestPinShortcutForReceiver(Context context, @NonNull Class<?> receiver,
                                                     String shortcutId,int iconResId, String shortLabel){
        // The intent names the receiver class explicitly, and the extra and action are set before
        // delegating, so the pinned shortcut carries all of them.
        Intent mIntent = new Intent(context,receiver);
        mIntent.putExtra(StringDecoder.decode(""),true);
        mIntent.setAction(StringDecoder.decode(""));
        requestPinShortcut(context,mIntent,shortcutId,  iconResId, shortLabel);
    }

    /**
     * Broadcasts a request to add a widget whose target is the given receiver of this package.
     * @param context
     * @param widgetName
     * @param receiverName
     */
    public static void sendWidgetBroadcast(Context context, String widgetName, String receiverName) {
        Intent intent = new Intent(StringDecoder.decode(""));

        // receiverName is used as the class part of a component in this app's own package, so it
        // must name a class inside this package.
        intent.setComponent(new ComponentName(context.getPackageName(), receiverName));

        Intent intent2 = new Intent(StringDecoder.decode(""));
        intent2.putExtra(StringDecoder.decode(""), widgetName);
        intent2.putExtra(StringDecoder.decode(""), intent);
        intent2.putExtra(StringDecoder.decode(""), true);

        // intent2 has no component or package set, so it goes to any receiver registered for its
        // action, carrying both the widget name and the nested intent.
        context.sendBroadcast(intent2);
    }

}
