package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import unnamed.LocalStatistics;

/**
 * SDK 埋点入口：事件记录到本地统计
 */
public final class StatisticsManager {

    private static volatile StatisticsManager instance;
    private static volatile String pageEnterFrom;
    private final Context context;
    private volatile boolean androidIdEnabled = true;

    private StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context != null ? context : SceneAdSdk.getApplication());
                }
            }
        }
        return instance;
    }

    public void doStatistics(String eventName, JSONObject properties) {
        JSONObject json = properties != null ? properties : new JSONObject();
        try {
            if (!TextUtils.isEmpty(pageEnterFrom) && !json.has("enter_from")) json.put("enter_from", pageEnterFrom);
        } catch (JSONException ignored) {
        }
        LocalStatistics.getInstance(context).saveEvent(eventName, json);
    }

    public void doStatistics(String eventName, Map<String, ?> properties) {
        doStatistics(eventName, properties == null ? new JSONObject() : new JSONObject(properties));
    }

    /** 接入的广告平台 */
    public void doAdComponentContainStatistics(List<String> components) {
        JSONObject json = new JSONObject();
        try {
            json.put("components", components == null ? "" : TextUtils.join(",", components));
        } catch (JSONException ignored) {
        }
        doStatistics("ad_component_contain", json);
    }

    /**
     * @param type 错误类型（1 平台错误，3 广告位配置错误）
     */
    public void doAdErrorStat(int type, String appId, String positionId, String adCode, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("app_id", appId);
            json.put("position_id", positionId);
            json.put("ad_code", adCode);
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        doStatistics("ad_error", json);
    }

    public void doMiniGameEven(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    public void doPlayMiniGameEven(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    /** 隐私未同意时不采集 androidId */
    public void disableAndroidId(boolean enable) {
        androidIdEnabled = enable;
    }

    public boolean isAndroidIdEnabled() {
        return androidIdEnabled;
    }

    public static void recordPageEnterFrom(String from) {
        pageEnterFrom = from;
    }

    /**
     * 给页面启动协议（json）加上来源
     */
    public static String addEnterFromToLaunchParam(String launchParam, String key, String from) {
        try {
            JSONObject json = new JSONObject(launchParam);
            JSONObject param = json.optJSONObject("param");
            if (param == null) {
                param = new JSONObject();
                json.put("param", param);
            }
            param.put(key, from);
            return json.toString();
        } catch (JSONException | NullPointerException e) {
            return launchParam;
        }
    }
}
