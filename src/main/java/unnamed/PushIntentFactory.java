/*
 * Builds notification PendingIntents that open the activity an ARouter route points to. Each of
 * the four methods runs the same steps: build a Postcard, pass it through RouteHelper.prepare,
 * read its destination class and create an explicit Intent. It then attaches the ad id, the
 * landing page, a true flag and a fixed integer, and calls PendingIntent.getActivity between two
 * PushAutoTrackHelper hooks. The methods differ only in that fixed integer, 22, 32, 12 or 2, which
 * matches the number in each method name.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushIntentFactory {
    /**
     * 创建状态栏下拉通知的跳转的pendingIntent
     */
    public static PendingIntent createPendingIntent22(Context context, String adid, int landingPage, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build(StringDecoder.decode(""));
        // The destination is read only after this call, so whatever prepare does to the postcard
        // is reflected in the Intent's target.
        RouteHelper.prepare(postcard);
        Class<?> dest = postcard.getDestination();
        // An explicit Intent whose target is the destination class, so only that activity can be
        // started by it.
        Intent intent = new Intent(context, dest);
        Bundle extra = new Bundle();
        extra.putString(StringDecoder.decode(""), adid);
        extra.putInt(StringDecoder.decode(""), landingPage);
        extra.putBoolean(StringDecoder.decode(""), true);
        // The only value that differs between the four methods: createPendingIntent32 writes 32
        // here, and the other two write 12 and 2.
        extra.putInt(StringDecoder.decode(""), 22);
        intent.putExtras(extra);
        // The Sensors Analytics tracking hooks wrap the real getActivity call with the same
        // requestCode, intent and flags, so the tracked record matches the PendingIntent actually
        // created.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT cancels any matching existing PendingIntent, and Intent matching
        // ignores extras. So two calls with requestCode 7 for the same destination leave only the
        // newer ad id and landing page live, while different request codes keep both.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * 创建状态栏下拉通知的跳转的pendingIntent
     */
    public static PendingIntent createPendingIntent32(Context context, String adid, int landingPage, int requestCode) {
        // Runs the same sequence as createPendingIntent22; only the integer written last into the
        // extras differs.
        Postcard postcard = RouterFacade.getInstance().build(StringDecoder.decode(""));
        RouteHelper.prepare(postcard);
        Class<?> dest = postcard.getDestination();
        Intent intent = new Intent(context, dest);
        Bundle extra = new Bundle();
        extra.putString(StringDecoder.decode(""), adid);
        extra.putInt(StringDecoder.decode(""), landingPage);
        extra.putBoolean(StringDecoder.decode(""), true);
        extra.putInt(StringDecoder.decode(""), 32);
        intent.putExtras(extra);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * 创建状态栏下拉通知的跳转的pendingIntent
     */
    public static PendingIntent createPendingIntent12(Context context, String adid, int landingPage, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build(StringDecoder.decode(""));
        RouteHelper.prepare(postcard);
        Class<?> dest = postcard.getDestination();
        Intent intent = new Intent(context, dest);
        Bundle extra = new Bundle();
        extra.putString(StringDecoder.decode(""), adid);
        extra.putInt(StringDecoder.decode(""), landingPage);
        extra.putBoolean(StringDecoder.decode(""), true);
        extra.putInt(StringDecoder.decode(""), 12);
        intent.putExtras(extra);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * 创建状态栏下拉通知的跳转的pendingIntent
     */
    public static PendingIntent createPendingIntent2(Context context, String adid, int landingPage, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build(StringDecoder.decode(""));
        RouteHelper.prepare(postcard);
        Class<?> dest = postcard.getDestination();
        Intent intent = new Intent(context, dest);
        Bundle extra = new Bundle();
        extra.putString(StringDecoder.decode(""), adid);
        extra.putInt(StringDecoder.decode(""), landingPage);
        extra.putBoolean(StringDecoder.decode(""), true);
        extra.putInt(StringDecoder.decode(""), 2);
        intent.putExtras(extra);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }
}
