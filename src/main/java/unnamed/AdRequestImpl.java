package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link AdRequest} 的网络实现
 */
public class AdRequestImpl implements AdRequest {

    private final Context appContext;

    public AdRequestImpl(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void requestPlan(String appId, String positionId, AdPlanCallback<NativeAdObject> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("positionId", positionId);
        } catch (JSONException e) {
            callback.onError(e.getMessage());
            return;
        }
        NetRequest.requestBuilder(appContext)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Json(body)
                .Method(Request.Method.POST)
                .Success(response -> {
                    AdPlanDto plan = JSON.parseObject(response.toString(), AdPlanDto.class);
                    ThreadUtils.runInUIThread(() -> {
                        if (plan == null) {
                            callback.onError("no ad plan");
                        } else {
                            callback.onSuccess(new AdPlanNativeAd(plan), plan);
                        }
                    });
                })
                .Fail(error -> ThreadUtils.runInUIThread(() -> callback.onError(error.getMessage())))
                .build().request();
    }

    @Override
    public void reportShow(String appId, String positionId, String creativeId, String materialId) {
        report(1, appId, positionId, creativeId, materialId);
    }

    @Override
    public void reportClick(String appId, String positionId, String creativeId, String materialId) {
        report(2, appId, positionId, creativeId, materialId);
    }

    private void report(int event, String appId, String positionId, String creativeId, String materialId) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("appId", appId);
            body.put("positionId", positionId);
            body.put("creativeId", creativeId);
            body.put("materialId", materialId);
        } catch (JSONException e) {
            return;
        }
        NetRequest.requestBuilder(appContext)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Json(body)
                .Method(Request.Method.POST)
                .Success(response -> LogUtils.logd(null, "report ok " + event))
                .Fail(error -> LogUtils.logd(null, "report fail " + event))
                .build().request();
    }
}
