package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 拉取神策公共属性配置
 */
public class ConfigFetcher3 {
    private static volatile ConfigFetcher3 instance;
    private static final String propertiesPath = StringDecoder.decode("");
    private final Context appContext;

    private ConfigFetcher3(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ConfigFetcher3 getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher3.class) {
                if (instance == null) {
                    instance = new ConfigFetcher3(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求服务端下发的公共属性
     */
    public void requestProperties(IResponse<JSONObject> callback) {
        AdSdk.getAd(NetworkParams.buildUrl(propertiesPath)).execute(callback);
    }

    /**
     * 重新拉取公共属性并注册到神策（每天首次事件时调用）
     */
    public void requestUpdate() {
        requestProperties(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                SensorsDataAPI.sharedInstance().registerSuperProperties(AnalyticsHelper.toJsonObject(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                DebugLog2.debug(code + " " + msg);
            }
        });
    }
}
