/*
 * Assembles analytics events for the ad SDK and hands them to local storage, with some events also
 * forwarded to a third-party statistics client. Device and app attributes are collected once, when
 * the lazily created singleton is first used, and kept in an unmodifiable map. Each static report
 * method fills a JSONObject from a StatisticsAdBean or StatisticsRecord, using the shared helpers
 * fillPositionFields, putAdFields and putRecordFields, then calls upload or save. Both of those
 * run buildPayload, which layers per-call network, city and time fields and the event fields onto
 * a copy of the common map. Source-request reports are filtered through an error-code table before
 * they can be uploaded.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    /**
     * Tag for every debug log written by buildPayload and reportSourceRequest; it is a mutable
     * public static, so other code can reassign it.
     */
    public static String logTag = StringDecoder.decode("");
    /**
     * Device and app attributes captured once at construction and shared read-only by every
     * payload; later changes, such as a new app version, are not reflected until the process
     * restarts.
     */
    private final Map<String, Object> commonParams;

    /**
     * Runs only once, through SingletonHolder, so SceneAdSdk.getApplication() must already return
     * a usable context the first time any report method runs, or construction fails.
     */
    private AdStatisticsReporter() {
        this.commonParams = buildCommonParams();
    }

    /**
     * Collects attributes that do not change during the process: OS, manufacturer, brand, model,
     * app version, real screen size, Android ID and fixed SDK values. Many values are written
     * under two different keys with the same content. Lookups that can fail are wrapped so that a
     * failure drops or replaces only their own keys.
     */
    private Map<String, Object> buildCommonParams() {
        // 通用参数
        Map<String, Object> params = new HashMap<>();

        // Two fixed key/value pairs that are present in every event.
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // Android版本
        String os = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed value so the key is always present, under
        // both keys.
        params.put(StringDecoder.decode(""), os == null ? StringDecoder.decode("") : os);
        params.put(StringDecoder.decode(""), os == null ? StringDecoder.decode("") : os);
        // 手机厂商
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        // The same manufacturer value is stored under a second key, and the brand follows.
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        params.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model falls back to a fixed value; otherwise surrounding whitespace is
        // trimmed before it is stored under both keys.
        if (TextUtils.isEmpty(model)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }

        // If the package lookup throws, all three version keys are left out of the common map;
        // this does not stop the screen and ID steps below.
        try {

            // 应用的版本名称
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            // The version name is stored under two keys, with the version code between them.
            params.put(StringDecoder.decode(""), packageInfo.versionName);
            // 应用的版本号
            params.put(StringDecoder.decode(""), packageInfo.versionCode);
            // 应用的版本名称
            params.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {
            // ignore
        }

        // DisplayMetrics is the starting size and is kept as the fallback; it can be smaller than
        // the physical screen because it may exclude system bars.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            // A null service or display makes the next call throw, which lands in the catch below
            // and uses the DisplayMetrics size instead.
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();

            // The current rotation is passed to the helpers so width and height can be reported
            // independently of how the device is held.
            int or = display.getRotation();

            // 取屏幕真实尺寸
            if (Build.VERSION.SDK_INT >= 17) {
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                widthPixels = outPoint.x;
                heightPixels = outPoint.y;
            }

            // 屏幕宽度
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(or, widthPixels, heightPixels));
            // 屏幕高度
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(or, widthPixels, heightPixels));

            // The same derived width and height are stored under a second pair of keys.
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(or, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(or, widthPixels, heightPixels));
        } catch (Exception ignored) {
            // On any failure the raw pixel sizes are stored under all four keys without rotation
            // adjustment, so the keys are never missing.
            params.put(StringDecoder.decode(""), widthPixels);
            params.put(StringDecoder.decode(""), heightPixels);
            params.put(StringDecoder.decode(""), widthPixels);
            params.put(StringDecoder.decode(""), heightPixels);
        }

        // The Android ID is added under two keys only when it is non-empty, so events from devices
        // without one simply lack those keys.
        final String deviceAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            params.put(StringDecoder.decode(""), deviceAndroidId);
            params.put(StringDecoder.decode(""), deviceAndroidId);
        }

        params.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());
        // A fixed integer and several fixed strings that are the same in every event.
        params.put(StringDecoder.decode(""), 21301);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // Read-only so the shared map cannot be changed through later puts; buildPayload copies it
        // into a new JSONObject instead.
        return Collections.unmodifiableMap(params);
    }


    /**
     * Holder idiom: INSTANCE is created on the first call to getInstance, and class initialization
     * makes that creation thread-safe without locking.
     */
    public static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        private SingletonHolder() {}

        public static AdStatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * All static report methods reach the singleton through this method, so common params are
     * built on the first report.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Stores an arbitrary event locally through save; unlike upload, it never forwards to the
     * third-party client.
     */
    public static void reportEvent(String eventName, JSONObject eventParams) {
        getInstance().save(eventName, eventParams);
    }

    /**
     * Builds the full payload, stores it locally and, for two particular event names, also passes
     * it to the third-party statistics client. A JSONException from buildPayload drops the event
     * with no log.
     */
    public void upload(String eventName, JSONObject eventParams) {
        try {
            JSONObject params = buildPayload(eventName, eventParams);

            // Every uploaded event is also saved locally, including those sent to the third party.
            LocalStatistics.getInstance(SceneAdSdk.getApplication()).saveEvent(eventName, params);

            // A null eventName throws NullPointerException here after the local save has already
            // happened; the catch only handles JSONException.
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, params);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same payload building and local storage as upload, without any third-party forwarding.
     */
    public void save(String eventName, JSONObject eventParams) {
        try {
            JSONObject params = buildPayload(eventName, eventParams);

            LocalStatistics.getInstance(SceneAdSdk.getApplication()).saveEvent(eventName, params);

        } catch (JSONException ignored) {
        }
    }

    /**
     * Builds a payload in layers: a copy of the common params, then network type, city and a
     * timestamp computed per call, then the event fields merged in, then three fields set last.
     * Debug builds also log a formatted copy.
     */
    private JSONObject buildPayload(String eventName, JSONObject eventParams) throws JSONException {
        // 加入固定参数
        JSONObject params = new JSONObject(commonParams);

        // The network type is read once and reused for two keys below and for a boolean
        // comparison.
        String channel = NetworkUtil.getNetworkType(SceneAdSdk.getApplication());
        params.put(StringDecoder.decode(""), channel);
        params.put(StringDecoder.decode(""), ModuleService.getService(ISdkConfigService.class).getCity());
        // Timestamp.toString gives the JDBC escape format yyyy-mm-dd hh:mm:ss.fffffffff in the
        // device's default time zone.
        params.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        // Merged after the per-call fields and before the final three puts, so those three puts
        // always have the last word for their keys.
        StatisticsDataAUtils.mergeJSONObject(eventParams, params);

        // Records whether the network type equals one fixed value, along with the raw type and a
        // constant true flag.
        params.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
        params.put(StringDecoder.decode(""), channel);
        params.put(StringDecoder.decode(""), true);

        // Logging only; the returned payload is the same whether or not debug mode is on.
        if (SceneAdSdk.isDebug()) {
            JSONObject json = new JSONObject();
            // Events whose name has a particular prefix log only the caller's fields; all others
            // log the fully merged payload.
            if(eventName.startsWith(StringDecoder.decode(""))){
                json.put(eventName, eventParams);
            }else{
                json.put(eventName, params);
            }
            String formatted = JsonUtils.formatJson(json.toString());
            LogUtils.logd(logTag, formatted);
        }
        return params;
    }

    /**
     * Delegates to SceneUtil so callers can get a session id to place on the bean before
     * reporting.
     */
    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Session-level event: ad position id, session id, project id and the group-packages flag,
     * uploaded without the shared helper fields.
     */
    public static void reportAdSession(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), eventBean.getAdPosId());
            obj.put(StringDecoder.decode(""), eventBean.getSessionId());
            obj.put(StringDecoder.decode(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The upload sits outside the try, so even if a put failed the event is still sent with
        // whatever fields were set.
        getInstance().upload(StringDecoder.decode(""), obj);
    }

    /**
     * Request-timing event: request start, finish and duration, plus the config result code and
     * project-level fields. As in reportAdSession, it is uploaded even after a put failure.
     */
    public static void reportRequestResult(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), eventBean.getConfigResultCode());

            obj.put(StringDecoder.decode(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(StringDecoder.decode(""), obj);
    }

    /**
     * Reports one ad source request through one of three paths: debug logging only when the bean
     * is not flagged for upload; debug logging only when the strategy type matches a fixed value
     * and the error is not in the table; otherwise a real upload.
     */
    public static void reportSourceRequest(StatisticsAdBean eventBean, int errorCode, String errorMsg) {
        if (eventBean == null) {
            return;
        }

        // 不上传时只在调试模式下打印日志
        if (!eventBean.isSourceRequestUpload()) {
            // In release builds this path sends and logs nothing; in debug it logs the fields that
            // would have been uploaded.
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject obj = new JSONObject();
                    putAdFields(eventBean, obj);
                    obj.put(StringDecoder.decode(""), errorCode);
                    obj.put(StringDecoder.decode(""), errorMsg);
                    obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
                    obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
                    obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());

                    JSONObject debugObj = new JSONObject();
                    // The debug log wraps the fields under a fixed label key so the entry can be
                    // told apart from normal payload logs.
                    debugObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    debugObj.put(StringDecoder.decode(""), obj);
                    LogUtils.logd(logTag, JsonUtils.formatJson(debugObj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Nothing more happens for beans not flagged for upload, whatever the error code.
            return;
        }

        // For that one strategy type only errors matched by isIgnoredError are uploaded, and all
        // others are just logged in debug. For example, a code missing from the table returns
        // false, so that request is logged and not sent. Other strategy types are always uploaded.
        if (eventBean.getStgType().equals(StringDecoder.decode("")) && !isIgnoredError(errorCode, errorMsg)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject obj = new JSONObject();
                    putAdFields(eventBean, obj);
                    obj.put(StringDecoder.decode(""), errorCode);
                    obj.put(StringDecoder.decode(""), errorMsg);
                    obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
                    obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
                    obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());

                    JSONObject debugObj = new JSONObject();
                    debugObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    debugObj.put(StringDecoder.decode(""), obj);
                    LogUtils.logd(logTag, JsonUtils.formatJson(debugObj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Here the upload is inside the try, so a failed put stops the event from being sent.
        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(StringDecoder.decode(""), errorCode);
            obj.put(StringDecoder.decode(""), errorMsg);
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报展示次数受限（1 总限制，2 广告位限制，3 平台限制，4 控量限制）
     */
    public static void reportShowLimited(StatisticsAdBean eventBean, int limitType) {
        // A null bean is ignored. limitType is recorded as given, with no range check against the
        // documented values 1 to 4.
        if (eventBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            // The limit type is added after the shared ad fields, so it is the final value for its
            // key.
            obj.put(StringDecoder.decode(""), limitType);
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Strategy detail event for one ad unit: position fields and unit fields such as ecpm, fill
     * count, priority and weight, a caller-supplied timestamp, and a comparison of the cached and
     * current placements. It has no null check on the bean.
     */
    public static void reportStrategyDetail(StatisticsAdBean eventBean, long timestamp) {
        JSONObject obj = new JSONObject();
        try {
            // Uses only the position helper, not putAdFields, so the unit fields are listed out
            // below.
            fillPositionFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getSourceId());
            obj.put(StringDecoder.decode(""), eventBean.getPlacementId());

            obj.put(StringDecoder.decode(""), eventBean.getStgId());
            obj.put(StringDecoder.decode(""), eventBean.getStgName());
            obj.put(StringDecoder.decode(""), eventBean.getCrowdId());
            obj.put(StringDecoder.decode(""), eventBean.getAdModule());
            obj.put(StringDecoder.decode(""), eventBean.getAdModuleName());

            obj.put(StringDecoder.decode(""), eventBean.getStgType());
            obj.put(StringDecoder.decode(""), eventBean.getAdEcpm());
            obj.put(StringDecoder.decode(""), eventBean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), eventBean.getFillCount());

            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestType());

            obj.put(StringDecoder.decode(""), eventBean.getPriority());
            obj.put(StringDecoder.decode(""), eventBean.getWeight());
            obj.put(StringDecoder.decode(""), eventBean.getStratifyBestWaiting());

            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), timestamp);

            obj.put(StringDecoder.decode(""), eventBean.getSessionId());

            // 缓存策略
            obj.put(StringDecoder.decode(""), eventBean.getCachePlacementId());
            obj.put(StringDecoder.decode(""), eventBean.getCacheSourceId());
            // -1 means no cached ecpm, and the key is left out rather than sent as -1; the current
            // placement uses the same rule.
            if (eventBean.getCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), eventBean.getCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), eventBean.getCachePlacementPriority());


            // 当前策略
            obj.put(StringDecoder.decode(""), eventBean.getCurrentPlacementId());
            obj.put(StringDecoder.decode(""), eventBean.getCurrentSourceId());
            if (eventBean.getCurrentPlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), eventBean.getCurrentPlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), eventBean.getCurrentPlacementPriority());

            // 缓存耗时
            if (eventBean.getCacheTake() > 0) {
                // Cache duration is added only when positive, so zero and negative durations leave
                // the key out.
                obj.put(StringDecoder.decode(""), eventBean.getCacheTake());
            }

            // Sent only if every put succeeded, because the upload is inside the try.
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Strategy config event: position fields, strategy identity, config result code and message,
     * request timing and session id.
     */
    public static void reportStrategyConfig(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            fillPositionFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getStgType());
            obj.put(StringDecoder.decode(""), eventBean.getStgId());
            obj.put(StringDecoder.decode(""), eventBean.getStgName());
            obj.put(StringDecoder.decode(""), eventBean.getCrowdId());

            obj.put(StringDecoder.decode(""), eventBean.getAdModule());
            obj.put(StringDecoder.decode(""), eventBean.getAdModuleName());

            obj.put(StringDecoder.decode(""), eventBean.getConfigResultCode());
            obj.put(StringDecoder.decode(""), eventBean.getConfigResultMessage());

            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());

            obj.put(StringDecoder.decode(""), eventBean.getSessionId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Outside the try, so a partial object is still uploaded after a failed put.
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    /**
     * Winning-impression event: shared ad fields plus impression type, order, timing and duration;
     * the ad pool position and ecpm are optional.
     */
    public static void reportWinImpression (StatisticsAdBean eventBean) {
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getImpressionType());
            obj.put(StringDecoder.decode(""), eventBean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());

            // The ad pool position id is added only when non-null, and the win ecpm only when it
            // is not the -1 sentinel.
            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), eventBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), eventBean.getAdImpressionTake());
            if (eventBean.getWinAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), eventBean.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段过滤器序列化后上报
     * @param object
     */
    public static void reportObject (BaseResponse object) {
        // fastjson serializes only the fields that JsonFieldPreFilter lets through for the runtime
        // class, and the string is then parsed into an org.json object for upload.
        String json = JSON.toJSONString(object, new JsonFieldPreFilter(object.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param eventBean
     * @param errorCode
     */
    public static void reportAdRequest(StatisticsAdBean eventBean, int errorCode) {

        // Request-result event with the shared ad fields, request timing and the given error code;
        // a null bean sends nothing.
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), errorCode);
            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告展示埋点，editValue为200时使用另一个事件
     *
     * @param eventBean
     * @param editValue
     * @param valueAddedService
     */
    public static void reportImpression (StatisticsAdBean eventBean, int editValue, String valueAddedService) {
        // Impression event with the shared ad fields, the edit value, the value-added service
        // string, timing, optional ad pool data and today's and total impression counts.
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(StringDecoder.decode(""), editValue);
            obj.put(StringDecoder.decode(""), valueAddedService);
            obj.put(StringDecoder.decode(""), eventBean.getImpressionType());
            obj.put(StringDecoder.decode(""), eventBean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());

            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), eventBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), eventBean.getAdImpressionTake());
            if (eventBean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), eventBean.getAdPoolCachePlacementEcpm());
            }

            obj.put(StringDecoder.decode(""), eventBean.getTodayImpTimes());
            obj.put(StringDecoder.decode(""), eventBean.getTotalImpTimes());

            // editValue 200 selects a different event name; any other value, such as 0 or 199,
            // uses the default one. The edit value itself is stored in both cases.
            if (editValue == 200) {
                getInstance().upload(StringDecoder.decode(""), obj);
            } else {
                getInstance().upload(StringDecoder.decode(""), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventBean
     */
    public static void reportRewardAd (StatisticsAdBean eventBean) {

        // Reward event with shared ad fields, unit request count and type, timing and reward
        // duration.
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRewardTake());

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same structure as reportRewardAd, but the duration is the time taken by the reward close.
     */
    public static void reportRewardClose (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {

            putAdFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestType());

            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdRewardCloseTake());

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Record events only go through save, so they are stored locally and never reach the
     * third-party client.
     */
    public static void reportRecord(StatisticsRecord record) {

        final JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), record.getAdPosId());
            obj.put(StringDecoder.decode(""), record.getPositionId());
            obj.put(StringDecoder.decode(""), record.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved even if a put failed, because the save is outside the try.
        getInstance().save(StringDecoder.decode(""), obj);
    }

    /**
     * The shared record fields plus start, finish and duration.
     */
    public static void reportRecordFull(StatisticsRecord record) {

        JSONObject obj = new JSONObject();
        try {

            putRecordFields(record, obj);
            obj.put(StringDecoder.decode(""), record.getStartTime());
            obj.put(StringDecoder.decode(""), record.getFinishTime());
            obj.put(StringDecoder.decode(""), record.getTakeTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(StringDecoder.decode(""), obj);
    }

    /**
     * The shared record fields plus the result code and message.
     */
    public static void reportRecordWithExtra(StatisticsRecord record) {

        JSONObject obj = new JSONObject();
        try {
            putRecordFields(record, obj);
            obj.put(StringDecoder.decode(""), record.getResultCode());
            obj.put(StringDecoder.decode(""), record.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(StringDecoder.decode(""), obj);
    }

    /**
     * Close event with shared ad fields, unit request count and type, timing and close duration.
     */
    public static void reportAdClose (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestType());

            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getAdCloseTake());

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display, load, fill, brief, info and video-finish events all send just the shared ad fields
     * under their own event names.
     */
    public static void reportAdDisplay (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        // No try is needed because putAdFields catches JSONException itself; a failure there only
        // shortens the object.
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    public static void reportAdLoad (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    public static void reportAdFill (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    public static void reportAdBrief(StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    public static void reportAdInfo(StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    public static void reportAdVideoFinish (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(StringDecoder.decode(""), obj);
    }


    /**
     * Click event with shared ad fields, unit request data, timing, an optional ad pool position
     * and click duration.
     */
    public static void reportAdClick (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), eventBean.getUnitRequestType());

            obj.put(StringDecoder.decode(""), eventBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), eventBean.getFinishRequestTime());

            // The ad pool position id is added only when non-null, as in the impression events.
            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), eventBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), eventBean.getAdClickTake());

            getInstance().upload(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告位所需字段
     * @param eventBean
     * @param obj
     */
    private static void fillPositionFields(StatisticsAdBean eventBean, JSONObject obj) {
        // Writes position-level fields shared by most ad events. A JSONException stops the
        // remaining puts in this method, but the caller carries on with whatever was written.
        try {
            obj.put(StringDecoder.decode(""),eventBean.getPositionId());
            obj.put(StringDecoder.decode(""), eventBean.getAdPosId());
            obj.put(StringDecoder.decode(""), eventBean.getAdPosDbId());

            String vAdPosId = eventBean.getvAdPosId();
            // With no virtual position id, the real id and name fill the virtual-position keys, so
            // those keys are always present.
            if (TextUtils.isEmpty(vAdPosId)) {
                obj.put(StringDecoder.decode(""), eventBean.getAdPosId());
                obj.put(StringDecoder.decode(""), eventBean.getAdPosName());
            } else {
                obj.put(StringDecoder.decode(""), vAdPosId);
                obj.put(StringDecoder.decode(""), eventBean.getvAdPosName());
            }
            // The real position name is also always written under its own key, whichever branch
            // ran above.
            obj.put(StringDecoder.decode(""), eventBean.getAdPosName());
            obj.put(StringDecoder.decode(""), eventBean.getAdPositionType());
            obj.put(StringDecoder.decode(""), eventBean.getAdPositionTypeName());

            obj.put(StringDecoder.decode(""), eventBean.getShowLimit());
            obj.put(StringDecoder.decode(""), eventBean.getEcpmLimit());
            // Project id and the group-packages flag come from global SDK state, not from the
            // bean.
            obj.put(StringDecoder.decode(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

            obj.put(StringDecoder.decode(""), eventBean.getLoadMode());
            // Both request ids are optional and are added only when non-empty.
            if (!TextUtils.isEmpty(eventBean.getCsjRequestId())) {
                obj.put(StringDecoder.decode(""), eventBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(eventBean.getPlacementRequestId())) {
                obj.put(StringDecoder.decode(""), eventBean.getPlacementRequestId());
            }

            // IP and city are added only when the user service is registered and has a login
            // result; otherwise the keys are absent.
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult result = iUserService.getWxUserInfo();
                if (result != null) {
                    String ip = result.getCurrentIp();
                    String city = result.getCurrentCity();
                    obj.put(StringDecoder.decode(""), ip);
                    obj.put(StringDecoder.decode(""), city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告所需字段
     * @param eventBean
     * @param obj
     */
    private static void putAdFields(StatisticsAdBean eventBean, JSONObject obj) {
        // Position fields come first, so an ad field put below with the same key would overwrite
        // them.
        fillPositionFields(eventBean, obj);

        // A failed put here skips every later ad field but keeps the position fields already
        // written.
        try {
            obj.put(StringDecoder.decode(""), eventBean.getSourceId());
            obj.put(StringDecoder.decode(""), eventBean.getPlacementId());

            obj.put(StringDecoder.decode(""), eventBean.getMediation());
            obj.put(StringDecoder.decode(""), eventBean.getMediationId());
            obj.put(StringDecoder.decode(""), eventBean.getStgId());
            obj.put(StringDecoder.decode(""), eventBean.getStgName());
            obj.put(StringDecoder.decode(""), eventBean.getCrowdId());

            obj.put(StringDecoder.decode(""), eventBean.getAdModule());
            obj.put(StringDecoder.decode(""), eventBean.getAdModuleName());

            obj.put(StringDecoder.decode(""), eventBean.getStgType());

            // -1 is the no-value marker for the stratify waiting time and leaves the key out.
            long stratifyBestWaiting = eventBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            // Each optional text field from here to the image is sent only when non-empty.
            if (!TextUtils.isEmpty(eventBean.getAderIds())) {
                obj.put(StringDecoder.decode(""), eventBean.getAderIds());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppName())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppPackageName())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdReflectionAbnormalClassName())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdvertiser())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(eventBean.getAdTitle())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(eventBean.getAdDesc())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdDesc());
            }

            if (!TextUtils.isEmpty(eventBean.getAdIcon())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdIcon());
            }
            if (!TextUtils.isEmpty(eventBean.getAdImage())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdImage());
            }

            // The promotion ecpm is a nullable value, added only when present.
            if (eventBean.getPromotionPrdEcpm() != null) {
                obj.put(StringDecoder.decode(""), eventBean.getPromotionPrdEcpm());
            }


            obj.put(StringDecoder.decode(""), eventBean.getAdEcpm());
            obj.put(StringDecoder.decode(""), eventBean.getAdEcpmReveal());

            obj.put(StringDecoder.decode(""), eventBean.getAdType());
            String adStyleName = eventBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringDecoder.decode(""), adStyleName);
            }

            obj.put(StringDecoder.decode(""), eventBean.getAdStyle());
            obj.put(StringDecoder.decode(""), eventBean.getAdMode());

            obj.put(StringDecoder.decode(""), eventBean.getPriority());
            obj.put(StringDecoder.decode(""), eventBean.getWeight());
            obj.put(StringDecoder.decode(""), eventBean.getSessionId());

            // The version code is tied to the version name: both are added only when the name is
            // non-empty.
            if (!TextUtils.isEmpty(eventBean.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(""), eventBean.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(""), eventBean.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the ad helpers it throws JSONException, so each calling record method's own try
     * decides what happens on failure.
     */
    private static void putRecordFields(StatisticsRecord record, JSONObject obj) throws JSONException {
        obj.put(StringDecoder.decode(""), record.getAdPosId());
        obj.put(StringDecoder.decode(""), record.getPositionId());
        obj.put(StringDecoder.decode(""), record.getAdPosDbId());
        obj.put(StringDecoder.decode(""), record.getAdPosName());
        obj.put(StringDecoder.decode(""), record.getAdPositionType());
        obj.put(StringDecoder.decode(""), record.getAdPositionTypeName());

        // With no virtual id, the real id and name fill the virtual-position keys, matching
        // fillPositionFields.
        if (TextUtils.isEmpty(record.getVirtualAdPosId())) {
            obj.put(StringDecoder.decode(""), record.getAdPosId());
            obj.put(StringDecoder.decode(""), record.getAdPosName());
        } else {
            obj.put(StringDecoder.decode(""), record.getVirtualAdPosId());
            obj.put(StringDecoder.decode(""), record.getVirtualAdPosName());
        }
        obj.put(StringDecoder.decode(""), record.getStgType());
        obj.put(StringDecoder.decode(""), record.getStgId());
        obj.put(StringDecoder.decode(""), record.getStgName());
        obj.put(StringDecoder.decode(""), record.getCrowdId());
    }


    // 错误码对应的错误信息，为空时该错误码的所有信息都匹配，多个信息用分隔符连接
    private final static Map<Integer, String> ignoredErrorCodes;

    static {
        // Filled once during class initialization and only read afterwards, by isIgnoredError.
        ignoredErrorCodes = new HashMap<>();

        ignoredErrorCodes.put(310001, StringDecoder.decode(""));
        ignoredErrorCodes.put(40021, StringDecoder.decode(""));
        ignoredErrorCodes.put(40006, StringDecoder.decode(""));
        ignoredErrorCodes.put(40004, StringDecoder.decode(""));
        ignoredErrorCodes.put(40003, StringDecoder.decode(""));

        ignoredErrorCodes.put(20001, StringDecoder.decode(""));

        ignoredErrorCodes.put(6000, StringDecoder.decode(""));

        ignoredErrorCodes.put(5004, StringDecoder.decode(""));

        ignoredErrorCodes.put(200, "");
    }

    /**
     * 校验错误码和错误信息是否在列表中
     * @param errorCode
     * @param errorMsg
     * @return true有必要上传，false忽略上传
     */
    private static boolean isIgnoredError(int errorCode, String errorMsg) {
        // Returns true when the code is in the table and the message matches. An empty table entry
        // matches any message. A multi-message entry matches if errorMsg equals any part. A
        // single-message entry needs an exact match. For example, an entry holding two messages
        // joined by the separator matches an errorMsg equal to the second one.
        if (ignoredErrorCodes.containsKey(errorCode)) {
            String message = ignoredErrorCodes.get(errorCode);
            // An empty or null entry accepts every message for that code, including a null
            // errorMsg.
            if (TextUtils.isEmpty(message)) {
                return true;
            }

            if (message != null) {
                // The split argument is read as a regular expression, while contains checks for
                // the literal text.
                if (message.contains(StringDecoder.decode(""))) {
                    String[] messages = message.split(StringDecoder.decode(""));
                    for (String item : messages) {
                        if (item.equals(errorMsg)) {
                            return true;
                        }
                    }
                } else {
                    // A null errorMsg never equals a non-empty entry, so it returns false.
                    return message.equals(errorMsg);
                }
            }
        }

        // Codes missing from the table always return false, which in reportSourceRequest means a
        // debug log only for the matching strategy type.
        return false;
    }
}
