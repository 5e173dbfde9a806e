package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    private static final String TAG = StringDecoder.decode("");

    private List<PendingEvent> pendingEvents;

    /**
     * 设备唯一ID
     */
    private String deviceId = null;
    /**
     * 公共属性
     */
    private Map<String, Object> commonProperties;

    private SimpleDateFormat dateFormat;


    /**
     * 超级属性管理类
     */
    private final SuperPropertiesStore storage;
    private final PreferenceStore identityStore;

    private AnalyticsTracker() {
        if (!PrivacyManager.getInstance().isAllowed()) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();
        }
        storage = new SuperPropertiesStore();
        identityStore = new PreferenceStore();
    }

    private void enqueueEvent(EventType type, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(type, eventName, properties));
    }

    public static class SingletonHolder {
        private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

        private SingletonHolder() {}

        public static AnalyticsTracker getInstance() {
            return INSTANCE;
        }
    }

    public static AnalyticsTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 判断是否为同一天
     */
    private boolean isSameDay(long nowTime) {
        //获取保存的上一次的时间
        String oldTime = identityStore.getSavedValue();
        if (TextUtils.isEmpty(oldTime)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        return oldTime.equals(dateFormat.format(nowTime));
    }


    /**
     * 初始化公共属性
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            //获取当前SDK的版本号等信息
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            properties.put(StringDecoder.decode(""), service.getSDKVersionName());
            properties.put(StringDecoder.decode(""), service.getSDKVersionCode());
        } catch (Exception ignore) { }

        String androidVersion = Build.VERSION.RELEASE;
        properties.put(StringDecoder.decode(""), null == androidVersion ? StringDecoder.decode("") : androidVersion);
        String manufacturer = StatisticsDataAUtils.getManufacturer();
        properties.put(StringDecoder.decode(""), manufacturer);

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            properties.put(StringDecoder.decode(""), model.trim());
        }

        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            properties.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            LogUtils.loge(TAG, e);
        }

        DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            Display display = ((WindowManager) SceneAdSdk.getApplication()
                    .getSystemService(StringDecoder.decode(""))).getDefaultDisplay();

            int rotag = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }

            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getNaturalWidth(rotag, w, h));
            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getNaturalHeight(rotag, w, h));
        } catch (Exception e) {
            properties.put(StringDecoder.decode(""), w);
            properties.put(StringDecoder.decode(""), h);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }
        return Collections.unmodifiableMap(properties);
    }

    /**
     * 发送事件
     */
    private void dispatchEvent(EventType eventType, String eventName, JSONObject originProperties) {
        if (PrivacyManager.getInstance().isAllowed()) {
            enqueueEvent(eventType, eventName, originProperties);
        } else {
            try {
                if (eventType.isTrack()) {
                    JSONObject sendProperties = new JSONObject(commonProperties);

                    synchronized (storage) {
                        JSONObject superJSONObject = storage.get();
                        StatisticsDataAUtils.mergeJSONObject(superJSONObject, sendProperties);
                    }

                    StatisticsDataAUtils.mergeJSONObject(originProperties, sendProperties);


                    String networkType = NetworkUtil.getNetworkType(SceneAdSdk.getApplication());

                    sendProperties.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
                    sendProperties.put(StringDecoder.decode(""), networkType);

                    long nowTime = System.currentTimeMillis();
                    sendProperties.put(StringDecoder.decode(""), isSameDay(nowTime));

                    if (sendProperties.has(StringDecoder.decode("")) && commonProperties.containsKey(StringDecoder.decode(""))) {
                        sendProperties.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
                    }

                    EventUploader.getInstance().track(eventName, sendProperties);
                } else if (eventType.isProfile()) {
                    JSONObject properties = new JSONObject();
                    StatisticsDataAUtils.mergeJSONObject(originProperties, properties);

                    if (eventType == EventType.PROFILE_SET) {
                        EventUploader.getInstance().profileSet(properties);
                    }else if(eventType == EventType.PROFILE_SET_ONCE){
                        EventUploader.getInstance().profileSetOnce(properties);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加公共属性信息
     */
    public void mergeSuperProperties(JSONObject superProperties) {
        if (superProperties == null) {
            return;
        }
        synchronized (storage) {
            JSONObject oldSuperProperties = storage.get();
            StatisticsDataAUtils.mergeSuperJSONObject(superProperties, oldSuperProperties);
            storage.commit(oldSuperProperties);
        }
    }

    /**
     * 删除公共属性信息
     */
    public void removeSuperProperty(String superPropertyName) {
        synchronized (storage) {
            JSONObject oldSuperProperties = storage.get();
            oldSuperProperties.remove(superPropertyName);
            storage.commit(oldSuperProperties);
        }
    }

    /**
     * 清空公共属性信息
     */
    public void clearSuperProperties() {
        synchronized (storage) {
            storage.commit(new JSONObject());
        }
    }

    /**
     * 设置数据采集开启或关闭
     *
     * @param disableDataCollect true：数据采集功能关闭，false：数据采集功能开启
     */
    public void setEnabled(boolean disableDataCollect) {
        if (!disableDataCollect) {
            deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();

            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.type, pendingEvent.eventName, pendingEvent.properties);
                }
                pendingEvents.clear();
            }
        }
    }

    /**
     * 获取公共属性信息
     */
    public JSONObject getSuperProperties() {
        synchronized (storage) {
            return storage.get();
        }
    }

    /**
     * 设置用户属性信息
     *
     * @param profileJSONObject 用户属性信息
     */
    public void profileSet(final JSONObject profileJSONObject) {
        dispatchEvent(EventType.PROFILE_SET, null, profileJSONObject);
    }

    public void profileSetOnce(final JSONObject profileJSONObject) {
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, profileJSONObject);
    }

    public void track(final String eventName) {
        dispatchEvent(EventType.TRACK, eventName, new JSONObject());
    }


    public void track(final String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);
    }


    public class PendingEvent {
        public EventType type;
        public String eventName;
        public JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }
}
