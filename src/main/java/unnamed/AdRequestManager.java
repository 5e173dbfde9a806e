/*
 * A lazily created singleton that sends two JSON POST requests to a host from NetSeverUtils. One
 * reports an ad event along with the device's web and HTTP user agents; the other fetches an ad
 * plan and accepts it only when effectiveDownload passes. Both report through ResultDispatcher to
 * a ResultCallback3, and on network failure they pass on the Volley error message. If building the
 * JSON body throws, the exception is only printed, no request is sent and the callback never
 * fires. It also hands out AdRequestImpl instances bound to the same application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdRequestManager instance;
    private final Context appContext;

    private AdRequestManager(Context appContext) {
        // Keeping the application context rather than the caller's stops the singleton from
        // holding on to a passed-in Activity.
        this.appContext = appContext.getApplicationContext();
    }

    public static AdRequestManager getInstance(Context context) {
        // The outer check avoids locking once the instance exists. The inner check, done under the
        // lock, stops two threads that both saw null from creating two managers. Later calls
        // ignore their context argument.
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager(context);
                }
            }
        }
        return instance;
    }

    public AdRequest createAdService() {
        // Each call builds a new AdRequestImpl; nothing is cached here.
        return new AdRequestImpl(appContext);
    }


    /**
     * 上报广告数据
     */
    public void postReport(String adTrackId, String event, String reportType, String source, String adType, ResultCallback3<String> resultCallback) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adTrackId);
            jsonObject.put(StringDecoder.decode(""), event);
            jsonObject.put(StringDecoder.decode(""), reportType);
            jsonObject.put(StringDecoder.decode(""), source);
            jsonObject.put(StringDecoder.decode(""), adType);
            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            // Each user agent is URL-encoded and added only when non-empty, so an unavailable
            // value leaves its key out of the body instead of sending a blank one.
            if (!TextUtils.isEmpty(uaWeb)){
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)){
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(uaHttp));
            }
            NetRequest.requestBuilder(appContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(jsonObject1 -> {
                        // The server's response body is not read; success always passes the same
                        // fixed string to the callback.
                        ResultDispatcher.success(resultCallback, StringDecoder.decode(""));
                    }).Fail(volleyError -> {
                        ResultDispatcher.fail(resultCallback, volleyError.getMessage());
                    }).build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求广告方案
     */
    public void requestAdPlan(String userId, String platform, ResultCallback3<AdPlanDto> callback) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userId);
            jsonObject.put(StringDecoder.decode(""), platform);
            NetRequest.requestBuilder(appContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(jsonObject1 -> {
                        // fastjson maps the response onto AdPlanDto. A null result, or a plan that
                        // fails effectiveDownload, is reported through fail with a fixed message
                        // instead of success.
                        AdPlanDto adPlanDto = JSON.parseObject(jsonObject1.toString(), AdPlanDto.class);
                        if (adPlanDto == null || !adPlanDto.effectiveDownload()) {
                            ResultDispatcher.fail(callback, StringDecoder.decode(""));
                        } else {
                            ResultDispatcher.success(callback, adPlanDto);
                        }
                    }).Fail(volleyError -> {
                ResultDispatcher.fail(callback, volleyError.getMessage());
            }).build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
