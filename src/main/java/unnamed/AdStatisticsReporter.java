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
    public static String logTag = xh.OooO00o("");
    private final Map<String, Object> commonParams;

    private AdStatisticsReporter() {
        this.commonParams = buildCommonParams();
    }

    private Map<String, Object> buildCommonParams() {
        // 通用参数
        Map<String, Object> params = new HashMap<>();

        params.put(xh.OooO00o(""), xh.OooO00o(""));
        params.put(xh.OooO00o(""), xh.OooO00o(""));

        // Android版本
        String os = Build.VERSION.RELEASE;
        params.put(xh.OooO00o(""), os == null ? xh.OooO00o("") : os);
        params.put(xh.OooO00o(""), os == null ? xh.OooO00o("") : os);
        // 手机厂商
        params.put(xh.OooO00o(""), StatisticsDataAUtils.getManufacturer());
        params.put(xh.OooO00o(""), StatisticsDataAUtils.getManufacturer());
        params.put(xh.OooO00o(""), Build.BRAND);
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            params.put(xh.OooO00o(""), xh.OooO00o(""));
            params.put(xh.OooO00o(""), xh.OooO00o(""));

        } else {
            params.put(xh.OooO00o(""), model.trim());
            params.put(xh.OooO00o(""), model.trim());
        }

        try {

            // 应用的版本名称
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            params.put(xh.OooO00o(""), packageInfo.versionName);
            // 应用的版本号
            params.put(xh.OooO00o(""), packageInfo.versionCode);
            // 应用的版本名称
            params.put(xh.OooO00o(""), packageInfo.versionName);
        } catch (Exception ignored) {
            // ignore
        }

        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(xh.OooO00o(""));
            Display display = wm.getDefaultDisplay();

            int or = display.getRotation();

            // 取屏幕真实尺寸
            if (Build.VERSION.SDK_INT >= 17) {
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                widthPixels = outPoint.x;
                heightPixels = outPoint.y;
            }

            // 屏幕宽度
            params.put(xh.OooO00o(""), StatisticsDataAUtils.getNaturalWidth(or, widthPixels, heightPixels));
            // 屏幕高度
            params.put(xh.OooO00o(""), StatisticsDataAUtils.getNaturalHeight(or, widthPixels, heightPixels));

            params.put(xh.OooO00o(""), StatisticsDataAUtils.getNaturalWidth(or, widthPixels, heightPixels));
            params.put(xh.OooO00o(""), StatisticsDataAUtils.getNaturalHeight(or, widthPixels, heightPixels));
        } catch (Exception ignored) {
            params.put(xh.OooO00o(""), widthPixels);
            params.put(xh.OooO00o(""), heightPixels);
            params.put(xh.OooO00o(""), widthPixels);
            params.put(xh.OooO00o(""), heightPixels);
        }

        final String deviceAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            params.put(xh.OooO00o(""), deviceAndroidId);
            params.put(xh.OooO00o(""), deviceAndroidId);
        }

        params.put(xh.OooO00o(""), SceneAdSdk.getPrdid());
        params.put(xh.OooO00o(""), 21301);
        params.put(xh.OooO00o(""), xh.OooO00o(""));
        params.put(xh.OooO00o(""), xh.OooO00o(""));
        params.put(xh.OooO00o(""), xh.OooO00o(""));

        return Collections.unmodifiableMap(params);
    }


    public static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        private SingletonHolder() {}

        public static AdStatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    public static void reportEvent(String eventName, JSONObject eventParams) {
        getInstance().save(eventName, eventParams);
    }

    public void upload(String eventName, JSONObject eventParams) {
        try {
            JSONObject params = buildPayload(eventName, eventParams);

            LocalStatistics.getInstance(SceneAdSdk.getApplication()).saveEvent(eventName, params);

            if (eventName.equals(xh.OooO00o("")) || eventName.equals(xh.OooO00o(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, params);
            }
        } catch (JSONException ignored) {
        }
    }

    public void save(String eventName, JSONObject eventParams) {
        try {
            JSONObject params = buildPayload(eventName, eventParams);

            LocalStatistics.getInstance(SceneAdSdk.getApplication()).saveEvent(eventName, params);

        } catch (JSONException ignored) {
        }
    }

    private JSONObject buildPayload(String eventName, JSONObject eventParams) throws JSONException {
        // 加入固定参数
        JSONObject params = new JSONObject(commonParams);

        String channel = NetworkUtil.getNetworkType(SceneAdSdk.getApplication());
        params.put(xh.OooO00o(""), channel);
        params.put(xh.OooO00o(""), ModuleService.getService(ISdkConfigService.class).getCity());
        params.put(xh.OooO00o(""), new Timestamp(System.currentTimeMillis()).toString());

        StatisticsDataAUtils.mergeJSONObject(eventParams, params);

        params.put(xh.OooO00o(""), channel.equals(xh.OooO00o("")));
        params.put(xh.OooO00o(""), channel);
        params.put(xh.OooO00o(""), true);

        if (SceneAdSdk.isDebug()) {
            JSONObject json = new JSONObject();
            if(eventName.startsWith(xh.OooO00o(""))){
                json.put(eventName, eventParams);
            }else{
                json.put(eventName, params);
            }
            String formatted = JsonUtils.formatJson(json.toString());
            LogUtils.logd(logTag, formatted);
        }
        return params;
    }

    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    public static void reportAdSession(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(xh.OooO00o(""), eventBean.getAdPosId());
            obj.put(xh.OooO00o(""), eventBean.getSessionId());
            obj.put(xh.OooO00o(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(xh.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(xh.OooO00o(""), obj);
    }

    public static void reportRequestResult(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());
            obj.put(xh.OooO00o(""), eventBean.getConfigResultCode());

            obj.put(xh.OooO00o(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(xh.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().upload(xh.OooO00o(""), obj);
    }

    public static void reportSourceRequest(StatisticsAdBean eventBean, int errorCode, String errorMsg) {
        if (eventBean == null) {
            return;
        }

        // 不上传时只在调试模式下打印日志
        if (!eventBean.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject obj = new JSONObject();
                    putAdFields(eventBean, obj);
                    obj.put(xh.OooO00o(""), errorCode);
                    obj.put(xh.OooO00o(""), errorMsg);
                    obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
                    obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
                    obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());

                    JSONObject debugObj = new JSONObject();
                    debugObj.put(xh.OooO00o(""), xh.OooO00o(""));
                    debugObj.put(xh.OooO00o(""), obj);
                    LogUtils.logd(logTag, JsonUtils.formatJson(debugObj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        if (eventBean.getStgType().equals(xh.OooO00o("")) && !isIgnoredError(errorCode, errorMsg)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject obj = new JSONObject();
                    putAdFields(eventBean, obj);
                    obj.put(xh.OooO00o(""), errorCode);
                    obj.put(xh.OooO00o(""), errorMsg);
                    obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
                    obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
                    obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());

                    JSONObject debugObj = new JSONObject();
                    debugObj.put(xh.OooO00o(""), xh.OooO00o(""));
                    debugObj.put(xh.OooO00o(""), obj);
                    LogUtils.logd(logTag, JsonUtils.formatJson(debugObj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(xh.OooO00o(""), errorCode);
            obj.put(xh.OooO00o(""), errorMsg);
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());
            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportStrategyDetail(StatisticsAdBean eventBean, long timestamp) {
        JSONObject obj = new JSONObject();
        try {
            fillPositionFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getSourceId());
            obj.put(xh.OooO00o(""), eventBean.getPlacementId());

            obj.put(xh.OooO00o(""), eventBean.getStgId());
            obj.put(xh.OooO00o(""), eventBean.getStgName());
            obj.put(xh.OooO00o(""), eventBean.getCrowdId());
            obj.put(xh.OooO00o(""), eventBean.getAdModule());
            obj.put(xh.OooO00o(""), eventBean.getAdModuleName());

            obj.put(xh.OooO00o(""), eventBean.getStgType());
            obj.put(xh.OooO00o(""), eventBean.getAdEcpm());
            obj.put(xh.OooO00o(""), eventBean.getAdEcpmReveal());
            obj.put(xh.OooO00o(""), eventBean.getFillCount());

            obj.put(xh.OooO00o(""), eventBean.getUnitRequestNum());
            obj.put(xh.OooO00o(""), eventBean.getUnitRequestType());

            obj.put(xh.OooO00o(""), eventBean.getPriority());
            obj.put(xh.OooO00o(""), eventBean.getWeight());
            obj.put(xh.OooO00o(""), eventBean.getStratifyBestWaiting());

            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), timestamp);

            obj.put(xh.OooO00o(""), eventBean.getSessionId());

            // 缓存策略
            obj.put(xh.OooO00o(""), eventBean.getCachePlacementId());
            obj.put(xh.OooO00o(""), eventBean.getCacheSourceId());
            if (eventBean.getCachePlacementEcpm() != -1) {
                obj.put(xh.OooO00o(""), eventBean.getCachePlacementEcpm());
            }
            obj.put(xh.OooO00o(""), eventBean.getCachePlacementPriority());


            // 当前策略
            obj.put(xh.OooO00o(""), eventBean.getCurrentPlacementId());
            obj.put(xh.OooO00o(""), eventBean.getCurrentSourceId());
            if (eventBean.getCurrentPlacementEcpm() != -1) {
                obj.put(xh.OooO00o(""), eventBean.getCurrentPlacementEcpm());
            }
            obj.put(xh.OooO00o(""), eventBean.getCurrentPlacementPriority());

            // 缓存耗时
            if (eventBean.getCacheTake() > 0) {
                obj.put(xh.OooO00o(""), eventBean.getCacheTake());
            }

            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportStrategyConfig(StatisticsAdBean eventBean) {
        JSONObject obj = new JSONObject();
        try {
            fillPositionFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getStgType());
            obj.put(xh.OooO00o(""), eventBean.getStgId());
            obj.put(xh.OooO00o(""), eventBean.getStgName());
            obj.put(xh.OooO00o(""), eventBean.getCrowdId());

            obj.put(xh.OooO00o(""), eventBean.getAdModule());
            obj.put(xh.OooO00o(""), eventBean.getAdModuleName());

            obj.put(xh.OooO00o(""), eventBean.getConfigResultCode());
            obj.put(xh.OooO00o(""), eventBean.getConfigResultMessage());

            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());

            obj.put(xh.OooO00o(""), eventBean.getSessionId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().upload(xh.OooO00o(""), obj);
    }


    public static void reportWinImpression (StatisticsAdBean eventBean) {
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getImpressionType());
            obj.put(xh.OooO00o(""), eventBean.getImpressionOrder());
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());

            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(xh.OooO00o(""), eventBean.getAdpoolAdposId());
            }
            obj.put(xh.OooO00o(""), eventBean.getAdImpressionTake());
            if (eventBean.getWinAdPoolCachePlacementEcpm() != -1) {
                obj.put(xh.OooO00o(""), eventBean.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段过滤器序列化后上报
     * @param object
     */
    public static void reportObject (BaseResponse object) {
        String json = JSON.toJSONString(object, new JsonFieldPreFilter(object.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().upload(xh.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param eventBean
     * @param errorCode
     */
    public static void reportAdRequest(StatisticsAdBean eventBean, int errorCode) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRequestTake());
            obj.put(xh.OooO00o(""), errorCode);
            getInstance().upload(xh.OooO00o(""), obj);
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
        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);
            obj.put(xh.OooO00o(""), editValue);
            obj.put(xh.OooO00o(""), valueAddedService);
            obj.put(xh.OooO00o(""), eventBean.getImpressionType());
            obj.put(xh.OooO00o(""), eventBean.getImpressionOrder());
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());

            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(xh.OooO00o(""), eventBean.getAdpoolAdposId());
            }
            obj.put(xh.OooO00o(""), eventBean.getAdImpressionTake());
            if (eventBean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(xh.OooO00o(""), eventBean.getAdPoolCachePlacementEcpm());
            }

            obj.put(xh.OooO00o(""), eventBean.getTodayImpTimes());
            obj.put(xh.OooO00o(""), eventBean.getTotalImpTimes());

            if (editValue == 200) {
                getInstance().upload(xh.OooO00o(""), obj);
            } else {
                getInstance().upload(xh.OooO00o(""), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventBean
     */
    public static void reportRewardAd (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getUnitRequestNum());
            obj.put(xh.OooO00o(""), eventBean.getUnitRequestType());
            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRewardTake());

            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRewardClose (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {

            putAdFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getUnitRequestNum());
            obj.put(xh.OooO00o(""), eventBean.getUnitRequestType());

            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdRewardCloseTake());

            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRecord(StatisticsRecord record) {

        final JSONObject obj = new JSONObject();
        try {
            obj.put(xh.OooO00o(""), record.getAdPosId());
            obj.put(xh.OooO00o(""), record.getPositionId());
            obj.put(xh.OooO00o(""), record.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(xh.OooO00o(""), obj);
    }

    public static void reportRecordFull(StatisticsRecord record) {

        JSONObject obj = new JSONObject();
        try {

            putRecordFields(record, obj);
            obj.put(xh.OooO00o(""), record.getStartTime());
            obj.put(xh.OooO00o(""), record.getFinishTime());
            obj.put(xh.OooO00o(""), record.getTakeTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(xh.OooO00o(""), obj);
    }

    public static void reportRecordWithExtra(StatisticsRecord record) {

        JSONObject obj = new JSONObject();
        try {
            putRecordFields(record, obj);
            obj.put(xh.OooO00o(""), record.getResultCode());
            obj.put(xh.OooO00o(""), record.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().save(xh.OooO00o(""), obj);
    }

    public static void reportAdClose (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getUnitRequestNum());
            obj.put(xh.OooO00o(""), eventBean.getUnitRequestType());

            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getAdCloseTake());

            getInstance().upload(xh.OooO00o(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdDisplay (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(xh.OooO00o(""), obj);
    }


    public static void reportAdLoad (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(xh.OooO00o(""), obj);
    }


    public static void reportAdFill (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(xh.OooO00o(""), obj);
    }


    public static void reportAdVideoFinish (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        putAdFields(eventBean, obj);
        getInstance().upload(xh.OooO00o(""), obj);
    }


    public static void reportAdClick (StatisticsAdBean eventBean) {

        if (eventBean == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putAdFields(eventBean, obj);

            obj.put(xh.OooO00o(""), eventBean.getUnitRequestNum());
            obj.put(xh.OooO00o(""), eventBean.getUnitRequestType());

            obj.put(xh.OooO00o(""), eventBean.getStartRequestTime());
            obj.put(xh.OooO00o(""), eventBean.getFinishRequestTime());

            if (eventBean.getAdpoolAdposId() != null) {
                obj.put(xh.OooO00o(""), eventBean.getAdpoolAdposId());
            }
            obj.put(xh.OooO00o(""), eventBean.getAdClickTake());

            getInstance().upload(xh.OooO00o(""), obj);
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
        try {
            obj.put(xh.OooO00o(""),eventBean.getPositionId());
            obj.put(xh.OooO00o(""), eventBean.getAdPosId());
            obj.put(xh.OooO00o(""), eventBean.getAdPosDbId());

            String vAdPosId = eventBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                obj.put(xh.OooO00o(""), eventBean.getAdPosId());
                obj.put(xh.OooO00o(""), eventBean.getAdPosName());
            } else {
                obj.put(xh.OooO00o(""), vAdPosId);
                obj.put(xh.OooO00o(""), eventBean.getvAdPosName());
            }
            obj.put(xh.OooO00o(""), eventBean.getAdPosName());
            obj.put(xh.OooO00o(""), eventBean.getAdPositionType());
            obj.put(xh.OooO00o(""), eventBean.getAdPositionTypeName());

            obj.put(xh.OooO00o(""), eventBean.getShowLimit());
            obj.put(xh.OooO00o(""), eventBean.getEcpmLimit());
            obj.put(xh.OooO00o(""), AdConfigManager2.getInstance().getProjectId());
            obj.put(xh.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());

            obj.put(xh.OooO00o(""), eventBean.getLoadMode());
            if (!TextUtils.isEmpty(eventBean.getCsjRequestId())) {
                obj.put(xh.OooO00o(""), eventBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(eventBean.getPlacementRequestId())) {
                obj.put(xh.OooO00o(""), eventBean.getPlacementRequestId());
            }

            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult result = iUserService.getWxUserInfo();
                if (result != null) {
                    String ip = result.getCurrentIp();
                    String city = result.getCurrentCity();
                    obj.put(xh.OooO00o(""), ip);
                    obj.put(xh.OooO00o(""), city);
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
        fillPositionFields(eventBean, obj);

        try {
            obj.put(xh.OooO00o(""), eventBean.getSourceId());
            obj.put(xh.OooO00o(""), eventBean.getPlacementId());

            obj.put(xh.OooO00o(""), eventBean.getMediation());
            obj.put(xh.OooO00o(""), eventBean.getMediationId());
            obj.put(xh.OooO00o(""), eventBean.getStgId());
            obj.put(xh.OooO00o(""), eventBean.getStgName());
            obj.put(xh.OooO00o(""), eventBean.getCrowdId());

            obj.put(xh.OooO00o(""), eventBean.getAdModule());
            obj.put(xh.OooO00o(""), eventBean.getAdModuleName());

            obj.put(xh.OooO00o(""), eventBean.getStgType());

            long stratifyBestWaiting = eventBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(xh.OooO00o(""), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(eventBean.getAderIds())) {
                obj.put(xh.OooO00o(""), eventBean.getAderIds());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppName())) {
                obj.put(xh.OooO00o(""), eventBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppPackageName())) {
                obj.put(xh.OooO00o(""), eventBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdAppDeveloperName())) {
                obj.put(xh.OooO00o(""), eventBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdReflectionAbnormalClassName())) {
                obj.put(xh.OooO00o(""), eventBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(eventBean.getAdvertiser())) {
                obj.put(xh.OooO00o(""), eventBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(eventBean.getAdTitle())) {
                obj.put(xh.OooO00o(""), eventBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(eventBean.getAdDesc())) {
                obj.put(xh.OooO00o(""), eventBean.getAdDesc());
            }

            if (!TextUtils.isEmpty(eventBean.getAdIcon())) {
                obj.put(xh.OooO00o(""), eventBean.getAdIcon());
            }
            if (!TextUtils.isEmpty(eventBean.getAdImage())) {
                obj.put(xh.OooO00o(""), eventBean.getAdImage());
            }

            if (eventBean.getPromotionPrdEcpm() != null) {
                obj.put(xh.OooO00o(""), eventBean.getPromotionPrdEcpm());
            }


            obj.put(xh.OooO00o(""), eventBean.getAdEcpm());
            obj.put(xh.OooO00o(""), eventBean.getAdEcpmReveal());

            obj.put(xh.OooO00o(""), eventBean.getAdType());
            String adStyleName = eventBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(xh.OooO00o(""), adStyleName);
            }

            obj.put(xh.OooO00o(""), eventBean.getAdStyle());
            obj.put(xh.OooO00o(""), eventBean.getAdMode());

            obj.put(xh.OooO00o(""), eventBean.getPriority());
            obj.put(xh.OooO00o(""), eventBean.getWeight());
            obj.put(xh.OooO00o(""), eventBean.getSessionId());

            if (!TextUtils.isEmpty(eventBean.getAdSdkVersionName())) {
                obj.put(xh.OooO00o(""), eventBean.getAdSdkVersionCode());
                obj.put(xh.OooO00o(""), eventBean.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putRecordFields(StatisticsRecord record, JSONObject obj) throws JSONException {
        obj.put(xh.OooO00o(""), record.getAdPosId());
        obj.put(xh.OooO00o(""), record.getPositionId());
        obj.put(xh.OooO00o(""), record.getAdPosDbId());
        obj.put(xh.OooO00o(""), record.getAdPosName());
        obj.put(xh.OooO00o(""), record.getAdPositionType());
        obj.put(xh.OooO00o(""), record.getAdPositionTypeName());

        if (TextUtils.isEmpty(record.getVirtualAdPosId())) {
            obj.put(xh.OooO00o(""), record.getAdPosId());
            obj.put(xh.OooO00o(""), record.getAdPosName());
        } else {
            obj.put(xh.OooO00o(""), record.getVirtualAdPosId());
            obj.put(xh.OooO00o(""), record.getVirtualAdPosName());
        }
        obj.put(xh.OooO00o(""), record.getStgType());
        obj.put(xh.OooO00o(""), record.getStgId());
        obj.put(xh.OooO00o(""), record.getStgName());
        obj.put(xh.OooO00o(""), record.getCrowdId());
    }


    // 错误码对应的错误信息，为空时该错误码的所有信息都匹配，多个信息用分隔符连接
    private final static Map<Integer, String> ignoredErrorCodes;

    static {
        ignoredErrorCodes = new HashMap<>();

        ignoredErrorCodes.put(310001, xh.OooO00o(""));
        ignoredErrorCodes.put(40021, xh.OooO00o(""));
        ignoredErrorCodes.put(40006, xh.OooO00o(""));
        ignoredErrorCodes.put(40004, xh.OooO00o(""));
        ignoredErrorCodes.put(40003, xh.OooO00o(""));

        ignoredErrorCodes.put(20001, xh.OooO00o(""));

        ignoredErrorCodes.put(6000, xh.OooO00o(""));

        ignoredErrorCodes.put(5004, xh.OooO00o(""));

        ignoredErrorCodes.put(200, "");
    }

    /**
     * 校验错误码和错误信息是否在列表中
     * @param errorCode
     * @param errorMsg
     * @return true有必要上传，false忽略上传
     */
    private static boolean isIgnoredError(int errorCode, String errorMsg) {
        if (ignoredErrorCodes.containsKey(errorCode)) {
            String message = ignoredErrorCodes.get(errorCode);
            if (TextUtils.isEmpty(message)) {
                return true;
            }

            if (message != null) {
                if (message.contains(xh.OooO00o(""))) {
                    String[] messages = message.split(xh.OooO00o(""));
                    for (String item : messages) {
                        if (item.equals(errorMsg)) {
                            return true;
                        }
                    }
                } else {
                    return message.equals(errorMsg);
                }
            }
        }

        return false;
    }
}
