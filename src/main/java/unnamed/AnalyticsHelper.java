/*
 * Wraps the Sensors Data analytics SDK for the rest of the app. initSdk picks a server URL,
 * optionally identifies the device and turns collection on, starts the SDK, then registers profile
 * and super properties, a track callback, an event listener, auto tracking and an install event.
 * Remote properties from ConfigFetcher3 pass through convertProperties, which drops bad keys or
 * unsupported values and truncates long strings, recording each problem in the shared static
 * errorList. Two seconds after those properties are registered, every record in that list is sent
 * as an event. The remaining static methods register single super properties or send events
 * through the SDK singleton.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {


    /**
     * MMKV flag key: while it reads true (the default), initSdk sends the one-time profile
     * properties and then stores false, so later launches skip them.
     */
    private static final String firstKey = StringDecoder.decode("");
    private static final String secondKey = StringDecoder.decode("");

    private static final String tag = AnalyticsHelper.class.getSimpleName();

    /**
     * Shared by every conversion: validateKey and convertProperties only append to it, and
     * fetchRemoteProperties reads the whole accumulated list.
     */
    private static List<ErrorRecord> errorList = new ArrayList<>();

    /**
     * Used with matches(), so the whole key must fit the pattern, ignoring letter case.
     */
    private static final Pattern keyPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Registered super properties are attached by the SDK to events tracked afterwards, so this
     * value rides on later events.
     */
    public static void registerStringSuperProperty(String coin) {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), coin);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Public entry to convertProperties, so remote fastjson data reaches the SDK only after
     * filtering and truncation.
     */
    public static JSONObject toJsonObject(com.alibaba.fastjson.JSONObject fastObject) {
        return convertProperties(fastObject);
    }


    /**
     * Returns the live list, not a copy, as a raw List; callers cast it to List<ErrorRecord>.
     */
    public static List getErrors() {
        return errorList;
    }

    /**
     * A null or empty key, or one that does not fully match keyPattern, adds exactly one
     * ErrorRecord and returns false, and the caller then skips that key.
     */
    private static boolean validateKey(String key) {
        if (key == null || key.length() < 1) {
            errorList.add(new ErrorRecord(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }

        if (!keyPattern.matcher(key).matches()) {
            errorList.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            return false;
        }
        return true;
    }


    /**
     * Called from initSdk only when userStatus is true, so identification, collection and the
     * remote fetch happen just for that case.
     */
    public static void init(Context application) {
        SensorsDataAPI.sharedInstance().identify(DeviceIdentity.getDeviceId(application));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        fetchRemoteProperties(application);
    }

    /**
     * 配置自动采集
     */
    private static void enableAutoTrack2() {
        // Auto-tracks app start, app end and screen views, plus fragment screen views; any SDK
        // exception is printed rather than thrown.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            //采集 Fragment 的 $AppViewScreen 事件
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new org.json object rather than passing the fastjson one through; a null input
     * gives an empty object, and skipped keys simply do not appear.
     */
    private static JSONObject convertProperties(com.alibaba.fastjson.JSONObject properties) {
        //返回一个JSONObject给神策sdk使用，但是需要移除错误参数
        JSONObject jsonObject = new JSONObject();
        if (properties == null) {
            return jsonObject;
        }
        // The loop may put new values for keys already in the map; replacing an existing key's
        // value is not a structural change, so the keySet iterator keeps working.
        Iterator<String> iterator = properties.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!validateKey(key)) {
                continue;
            }
            try {
                // A null value fails every instanceof test, so value.toString() below throws and
                // the catch at the end records the key instead.
                Object value = properties.get(key);
                // 只有以下类型才支持写入神策
                if (!(value instanceof CharSequence) &&
                        !(value instanceof Number) &&
                        !(value instanceof JSONArray) &&
                        !(value instanceof Boolean) &&
                        !(value instanceof Date)) {
                    errorList.add(new ErrorRecord(key, StringDecoder.decode("")
                            + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    continue;
                }

                // One specific key gets the larger limit of 16382 characters; every other key is
                // capped at 8191.
                if (StringDecoder.decode("").equals(key)) {
                    if (value instanceof String && ((String) value).length() > 16382) {
                        // The truncated text is written back into the caller's fastjson object, so
                        // the input is changed as well as the output.
                        properties.put(key, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                        errorList.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                } else {
                    if (value instanceof String && ((String) value).length() > 8191) {
                        // 截断超过8191的value值
                        properties.put(key, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                        DebugLog2.debug(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                        errorList.add(new ErrorRecord(key, StringDecoder.decode("")
                                + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                }

                // Reads back from properties, not value, so any truncated text written above is
                // what gets copied.
                jsonObject.put(key, properties.get(key));
            } catch (Exception e) {
                // Any other failure records the key and leaves it out of the result.
                errorList.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            }

        }
        return jsonObject;
    }

    /**
     * Sets up and starts the SDK; userStatus decides whether collection starts on or off, and
     * isLog switches SDK logging both in the options and again after start.
     */
    public static void initSdk(final Application application, boolean userStatus, boolean isLog) {
        // DebugFlags selects the debug or the release server URL from the app config.
        String serverUrl = DebugFlags.isDebug() ? AppConfigHolder.getInstance().getAppConfig().getDebugServerUrl() : AppConfigHolder.getInstance().getAppConfig().getServerUrl();
        //初始化神策SDK配置
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        //开启点击图
        saConfigOptions.enableHeatMap(true);
        //设置是否打印日志
        saConfigOptions.enableLog(isLog);
        //初始化神策
        if (userStatus) {
            init(application);
        } else {
            //关闭数据采集 上传数据
            saConfigOptions.disableDataCollect();
        }

        // Everything after this line uses the started SDK singleton: super properties, callbacks,
        // auto tracking and the install event.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        String channel = ApkChannelReader.getChannel(application);
        //注册超级属性
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), AppConfigHolder.getInstance().getAppConfig().getAppTag());
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppName());
            // profileSetOnce runs only while the MMKV flag is still true; storing false right
            // after means a later launch sends these three values no more.
            if (MmkvStore.getBoolean(firstKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(superProperties);
                MmkvStore.putBoolean(firstKey, false);
            }
            // A fresh object holds the super properties, so the profile values above are not
            // registered with them.
            superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), AppConfigHolder.getInstance().getAppConfig().getAppTag());
            superProperties.put(StringDecoder.decode(""), channel);
            // Stores true when the session has a non-empty token and false otherwise.
            superProperties.put(StringDecoder.decode(""), TextUtils.isEmpty(AppConfigHolder.getInstance().getSession().getToken()) ? false : true);
            superProperties.put(StringDecoder.decode(""), AppConfigHolder.getInstance().getSdkParams().getPrdId());
            superProperties.put(StringDecoder.decode(""), AdSettings2.getCachedString());
            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), 306);
            // Any exception while building or registering these properties is swallowed, and setup
            // continues.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }
        // Always returns true, so no event is dropped here; the callback only adds a side effect
        // for two event names.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            //返回 false 时该事件数据将被丢弃，不会被发送给神策服务器。
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {

                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    // Example: the stored day defaults to 0, so the first matching event triggers
                    // the update; a later event with the same day of year does not, until the day
                    // changes.
                    int day = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (todayDay != day) {
                        ConfigFetcher3.getInstance(application).requestUpdate();
                        // Flushes the SDK queue 300 ms later so the matching event is uploaded
                        // promptly.
                        BackgroundExecutor.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300);
                        // Saves today's day of year so the update runs at most once per day of
                        // year.
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });
        // After one specific event name, schedules a flush one second later; the login, logout,
        // identify and reset hooks do nothing.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // getString throws JSONException when the field is missing; it is printed and
                    // nothing is flushed.
                    String event = jsonObject.getString(StringDecoder.decode(""));
                    if (event.equals(StringDecoder.decode(""))) {
                        BackgroundExecutor.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        SensorsDataAPI.sharedInstance().enableLog(isLog);
        // Auto tracking and the install event are set up only after the SDK has started and the
        // super properties are in place.
        enableAutoTrack2();
        trackInstall();
    }


    /**
     * A null context returns at once; otherwise the request result is filtered by toJsonObject
     * before it becomes super properties.
     */
    private static void fetchRemoteProperties(Context application) {
        if (application == null) {
            return;
        }

        ConfigFetcher3.getInstance(application.getApplicationContext()).requestProperties(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject fastJsonObject) {
                SensorsDataAPI.sharedInstance().registerSuperProperties(AnalyticsHelper.toJsonObject(fastJsonObject));
                // Waits two seconds, then reports the errors gathered so far.
                BackgroundExecutor.runDelayed(() -> {
                    try {
                        JSONObject properties = new JSONObject();
                        // Sends one event per ErrorRecord in the whole accumulated list, including
                        // records from earlier conversions; the same properties object is filled
                        // again for each record.
                        for (ErrorRecord error : (List<ErrorRecord>) AnalyticsHelper.getErrors()) {
                            properties.put(StringDecoder.decode(""), error.getKey());
                            properties.put(StringDecoder.decode(""), error.getMessage());
                            AnalyticsHelper.track2(StringDecoder.decode(""), properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed request is only logged; no properties are registered.
                DebugLog2.debug(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);
            }
        });
    }

    /**
     * Same pattern as registerStringSuperProperty, for one boolean value.
     */
    public static void registerBooleanSuperProperty(boolean newUser) {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), newUser);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showX5WebView(WebView webView) {
        // A null WebView is ignored.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * Puts the name and position into a properties object and sends it under a fixed event name
     * through track2; a JSONException is printed and the event is still sent with whatever was
     * set.
     */
    public static void trackEvent2(String eventName, String position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), position);
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    /**
     * The IMEI field is added only when it is non-empty; the Android SDK level is sent as a
     * string, and the event goes straight to the SDK rather than through track2.
     */
    public static void trackDeviceInfo(String deviceName, String imei) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), deviceName);
            if (!StringUtils.isEmpty(imei)) {
                jsonObject.put(StringDecoder.decode(""), imei);
            }
            jsonObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty event name sends nothing; null properties become an empty object, so the SDK
     * never gets null.
     */
    public static void track2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (properties == null) {
            properties = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }


    /**
     * Records the SDK's install event with a fixed channel value; it is called last in initSdk.
     */
    private static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * Same structure as trackDeviceInfo: the IMEI only when non-empty, the SDK level as a string,
     * and a direct SDK call.
     */
    public static void trackDeviceVersion(String deviceName, String imeiById) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), deviceName);
            if (!StringUtils.isEmpty(imeiById)) {
                jsonObject.put(StringDecoder.decode(""), imeiById);
            }
            jsonObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * A mutable pair of the offending key and a message, collected in errorList and later sent as
     * event properties.
     */
    public static class ErrorRecord {
        private String message;

        public ErrorRecord(String key, String message) {
            this.key = key;
            this.message = message;
        }

        private String key;

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }


}
