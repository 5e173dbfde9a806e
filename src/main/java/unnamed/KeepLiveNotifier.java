/*
 * Runs a persistent app notification. init saves the notification text and the on/off flag from
 * the SceneAdSdk params into shared preferences, then waits 8 seconds on a worker thread before
 * fetching a NotificationBean from NotificationRepository and starting the notification.
 * startKeepLive reads the saved values back. It either hands a bean whose switch is on to
 * KeepLiveNotificationManager, or builds a ForegroundNotification and starts KeepLive in ROGUE
 * mode with it. sendNotification later rewrites the text and view of the posted notification. All
 * of these share the lazily created prefs object, and the initialized flag makes init do its work
 * only once.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.StringUtils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.receiver.NotificationClickReceiver;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KeepLiveNotifier {

    /**
     * Keys for the saved text and the enabled flag; each save method and its matching read method
     * use the same key, so values round-trip through prefs.
     */
    private static final String PREF_CONTENT_KEY = StringDecoder.decode("");
    private static final String PREF_ENABLED_KEY = StringDecoder.decode("");

    /**
     * Created on first use by initPrefs; every method here that reads or writes it calls initPrefs
     * first.
     */
    private static SharePrefenceUtils prefs;
    /**
     * Set only at the end of init; any later init call returns before doing any work.
     */
    private static boolean initialized = false;
    /**
     * Passed to KeepLive.OooO0o0 inside startKeepLive, so a value set through setForegroundEnabled
     * is read on the next startKeepLive call.
     */
    public static boolean foregroundEnabled = false;

    private static boolean isKeepLiveEnabled(Context context) {
        initPrefs(context);
        return prefs.getBoolean(StringDecoder.decode(""));
    }


    /**
     * 展示通知
     *
     * @param keepBean               nbar bean
     * @param application            application
     * @param notificationClickerApp 点击监听
     * @param customNotificationView 自定义通知view
     */
    public static void showNotification(NotificationBean keepBean,
                                        Application application,
                                        NotificationEventListener notificationClickerApp,
                                        RemoteViews customNotificationView) {
        // Only forwards to startKeepLive; loadConfigAndStart calls this on both success and
        // failure of the config request.
        startKeepLive(keepBean, application, notificationClickerApp, customNotificationView);
    }

    private static void initPrefs(Context context) {
        // Only the Context from the first call is used to build prefs; later contexts are ignored
        // here.
        if (prefs == null) {
            prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        }
    }


    /**
     * 更新通知：通知内容、通知视图
     *
     * @param  context     context
     * @param  content     content
     */
    public static void sendNotification(Context context, String content, RemoteViews contentView) {
        // Does nothing while KeepLive.OooO00o is null, not even saving the new content.
        if (KeepLive.OooO00o != null) {
            saveContent(context, content);
            // Null content becomes an empty description, the same way saveContent stores null as
            // an empty string.
            KeepLive.OooO00o.description(content == null ? "" : content);

            //自定义RemoteView
            KeepLive.OooO00o.contentView(contentView);

            // The intent goes to NotificationFactory.create together with the title, description,
            // icon and view held by KeepLive.OooO00o, so the values set just above are the ones
            // used.
            Intent activityIntent = new Intent(context, NotificationClickReceiver.class);
            activityIntent.setAction(StringDecoder.decode(""));

            NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            Notification notify = NotificationFactory.create(context,
                    KeepLive.OooO00o.getTitle(), KeepLive.OooO00o.getDescription(),
                    KeepLive.OooO00o.getIconRes(),
                    KeepLive.OooO00o.getContentView(), activityIntent);

            // Android's notify replaces an existing notification with the same id, so repeated
            // calls update one notification instead of adding new ones.
            int notifyId = 13691;

            nm.notify(notifyId, notify);
            // Reports the posted notification to the analytics helper once it has been issued.
            PushAutoTrackHelper.onNotify(nm, notifyId, notify);
        }
    }

    /**
     * 构造通知对象
     */

    private static ForegroundNotification buildForegroundNotification(final Context context,
                                                                      final String title, final String content, final NotificationEventListener eventListener) {
        // The small icon is the SDK's configured keep-live icon when params exist and that value
        // is positive; otherwise it is the app's own icon resource.
        SceneAdParams sceneAdParams = SceneAdSdk.getParams();
        int icon = 0;
        if (sceneAdParams != null && sceneAdParams.getKeepLiveNoticeSmallIcon() > 0) {
            icon = sceneAdParams.getKeepLiveNoticeSmallIcon();
        } else {
            icon = AppUtils.getAppIconRes(context, context.getPackageName());
        }
        // When this receiver fires, it opens the app's launch activity, passes the title and
        // content captured here to the listener's onNotificationClick, then tracks an analytics
        // event.
        return new ForegroundNotification(title, content, icon,
                new KeepLiveReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            Intent launchActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            if (launchActivity != null) {
                                //从外部进入应用
                                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchActivity);
                            }
                            if (eventListener != null) {
                                eventListener.onNotificationClick(title, content);
                            }
                            //event埋点
                            Map<String, Object> map = new HashMap<>();
                            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            map.put(StringDecoder.decode(""), 0);
                            AnalyticsTracker.getInstance().track(StringDecoder.decode(""), new JSONObject(map));
                        } catch (Exception e) {
                        }
                    }
                });


    }

    /**
     * Fallback text that init uses when the SDK params give no notification content.
     */
    private static String resolveDefaultContent(String prdid) {
        // The prdid is first reduced to a category. A blank or unknown category gives an empty
        // string, and each of the four known categories maps to its own fixed text.
        String category = PrdidCategory.normalize(prdid);
        if (StringUtils.isTrimEmpty(category)) {
            return "";
        } else if (PrdidCategory.CATEGORY_3.equals(category)) {
            return StringDecoder.decode("");
        } else if (PrdidCategory.CATEGORY_2.equals(category)) {
            return StringDecoder.decode("");
        } else if (PrdidCategory.CATEGORY_1.equals(category)) {
            return StringDecoder.decode("");
        } else if (PrdidCategory.CATEGORY_4.equals(category)) {
            return StringDecoder.decode("");
        } else {
            return "";
        }
    }


    /**
     * 获取保存的通知内容
     *
     * @param context context
     * @return 保存的通知内容
     */
    private static String getSavedContent(Context context) {
        initPrefs(context);
        String content = prefs.getString(PREF_CONTENT_KEY);
        return content;
    }

    /**
     * 判断通知栏功能是否启用
     *
     * @param context context
     * @return 通知栏功能是否启用
     */
    private static boolean isNotifyEnabled(Context context) {
        initPrefs(context);
        boolean enabled = prefs.getBoolean(PREF_ENABLED_KEY);
        return enabled;
    }


    /**
     * app启动时初始化
     *
     * @param application application
     */
    public static void init(final Application application) {
        if (initialized) {
            return;
        }
        //保存当前通知状态
        if (SceneAdSdk.getParams() != null) {
            // Blank configured content falls back to the text for the app's prdid category, which
            // may itself be empty.
            String content = SceneAdSdk.getParams().getNotificationContent();
            if (StringUtils.isTrimEmpty(content)) {
                content = resolveDefaultContent(SceneAdSdk.getPrdid());
            }
            // Both values are written now, before the delayed start, so startKeepLive reads them
            // back from prefs when it runs 8 seconds later.
            saveContent(application, content);
            saveEnabled(application, SceneAdSdk.getParams().isCanShowNotification());
        }
        // Tracking is set up at once, not in the delayed task.
        initTracking(application);
        // The delay is 8 * 1000 ms, which is 8 seconds. The listener and the RemoteViews are read
        // from the params when the task runs, not when init is called.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                //获取默认通知内容及状态
                NotificationEventListener notificationEventListener = null;
                RemoteViews remoteViews = null;
                SceneAdParams sceneAdParams = SceneAdSdk.getParams();
                if (sceneAdParams != null) {
                    notificationEventListener = SceneAdSdk.getParams().getOnNotificationEventListener();
                    remoteViews = SceneAdSdk.getParams().getNotificationContentView();
                }
                loadConfigAndStart(application, notificationEventListener, remoteViews);
            }
        }, 8 * 1000);
        // Set before the delayed task runs, so a second init during the 8-second wait does not
        // schedule another start.
        initialized = true;
    }


    /**
     * 保存通知内容
     *
     * @param context context
     * @param content 内容
     */
    private static void saveContent(Context context, String content) {
        initPrefs(context);
        // Null is stored as an empty string, which startKeepLive treats as blank and replaces with
        // its default text.
        prefs.putString(PREF_CONTENT_KEY, content == null ? "" : content);
    }

    /**
     * 保存通知状态
     *
     * @param context context
     * @param enabled enabled
     */
    private static void saveEnabled(Context context, boolean enabled) {
        initPrefs(context);
        prefs.putBoolean(PREF_ENABLED_KEY, enabled);
    }


    /**
     * 设置前台保活开关
     *
     * @param isEnabled 前台保活开关
     */
    public static void setForegroundEnabled(boolean isEnabled) {
        foregroundEnabled = isEnabled;
    }


    private static void startKeepLive(final NotificationBean bean, final Application application,
                                      final NotificationEventListener notificationClickerApp, final RemoteViews contentView) {
        try {
            // The saved enabled flag is written to KeepLive.OooO0o0 and also kept in a local
            // variable, which decides below whether onNotificationShow is called.
            final boolean enabled = KeepLive.OooO0o0 = isNotifyEnabled(application);
            KeepLive.OooO0o0(foregroundEnabled);
            KeepLive.OooO0OO(SceneAdSdk.getParams().isEnableKeepLiveOnePixelActivity());
            String keep_title = AppUtils.getAppName(application, application.getPackageName());
            String keep_content = getSavedContent(application);
            // Blank saved text is replaced by the app name followed by a fixed suffix.
            if (keep_content == null || keep_content.trim().equals("")) {
                keep_content = keep_title + StringDecoder.decode("");
            }
            // The listener hears about the show only when three things hold: the flag is on, the
            // device runs API 25 (N_MR1) or later, and a listener was given.
            if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && notificationClickerApp != null) {
                notificationClickerApp.onNotificationShow(keep_title, keep_content);
            }
            final String finalKeep_content = keep_content;
            final String finalKeep_title = keep_title;
            // A bean with nbarSwitch 1 and a non-null nbar object takes the manager path. A null
            // bean, which a failed request sends, or any other switch value takes the KeepLive
            // path.
            if (bean != null
                    && bean.getNbarSwitch() == 1
                    && bean.getNbarObject() != null) {
                // On this path the saved text, the app-name title and contentView are not used.
                KeepLiveNotificationManager.getInstance(application).showNotification(bean, notificationClickerApp);
            } else {
                ForegroundNotification notification = buildForegroundNotification(application, finalKeep_title, finalKeep_content, notificationClickerApp);
                //自定义View
                if (notification != null) {
                    // The caller's RemoteViews replaces the default layout; it is null when the
                    // params were absent when the delayed task ran.
                    notification.contentView(contentView);
                }
                //启动保活
                KeepLive.OooO0Oo(application, KeepLive.RunMode.ROGUE, notification, new KeepLiveListener() {
                    // The start and stop callbacks are empty, so nothing here reacts to KeepLive
                    // starting or stopping.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }
                });
                //event埋点
                Map<String, Object> map = new HashMap<>();
                // This event is tracked only on the KeepLive path, not when
                // KeepLiveNotificationManager shows the bean.
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), 0);
                AnalyticsTracker.getInstance().track(StringDecoder.decode(""), new JSONObject(map));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取配置，重启通知服务
     */
    public static void loadConfigAndStart(final Application application,
                                          final NotificationEventListener notificationClickerApp,
                                          final RemoteViews contentView) {

        // Both outcomes start the notification. A failure passes a null bean, which sends
        // startKeepLive down the KeepLive foreground path with the saved text.
        NotificationRepository.getInstance(application).requestNotification(new ResultCallback3<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean data) {
                showNotification(data, application, notificationClickerApp, contentView);
            }

            @Override
            public void onFail(String msg) {
                showNotification(null, application, notificationClickerApp, contentView);
            }
        });
    }


    /**
     * Registers the app name with StatisticsTracker; any exception is printed and init carries on.
     */
    public static void initTracking(Context context) {
        try {
            StatisticsTracker.init(context);
            StatisticsTracker.trackAppName(AppUtils.getAppName(context, context.getPackageName()), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callbacks for the host app. This class calls onNotificationShow and onNotificationClick; it
     * never calls onStatusChanged.
     */
    public interface NotificationEventListener {

        void onStatusChanged(String status);

        void onNotificationShow(String title, String content);

        void onNotificationClick(String title, String content);

    }
}
