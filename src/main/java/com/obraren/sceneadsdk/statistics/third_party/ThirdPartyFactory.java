package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 第三方统计（神策）上报
 */
public final class ThirdPartyFactory {

    private static final IThirdPartyStatistics SENSORS = (context, eventName, properties) -> {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (RuntimeException ignored) {
        }
    };

    private ThirdPartyFactory() {
    }

    public static IThirdPartyStatistics getStatistics() {
        return SENSORS;
    }

    public interface IThirdPartyStatistics {
        void execUpload(Context context, String eventName, JSONObject properties);
    }
}
