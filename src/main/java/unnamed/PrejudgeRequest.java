/*
 * Sends three kinds of report to one server: an event holding an orientation value and a package
 * name, the device's web and HTTP user-agent strings, and a status code. Every URL comes from
 * getUrl, which joins the host from NetSeverUtils, the value of getFunName and a per-call path, so
 * all three endpoints share one function segment. reportEvent and reportStatus POST through the
 * inherited requestBuilder and only log the outcome. uploadUserAgent goes through
 * JsonRequestBuilder and hands the result to listeners the caller supplies.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PrejudgeRequest extends BaseNetController {
    public PrejudgeRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // getUrl uses this value as the middle segment of every URL, so changing it moves all
        // endpoints of this class at once.
        return StringDecoder.decode("");
    }

    /**
     * The caller gets no result. Success and failure are only logged, and any exception from
     * filling the JSON or building the request is caught and printed, so the caller never sees it.
     */
    public void reportEvent(int orientation, String packageName) {
        // getUrl runs before the try, so an exception while building the URL reaches the caller,
        // unlike the errors below.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(""), orientation);
            dataJson.put(StringDecoder.decode(""), packageName);

            requestBuilder()
                    .Url(url)
                    .Json(dataJson)
                    .Success(response -> {
                        // The success log repeats both sent values, so the line can be matched to
                        // the request that produced it.
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + orientation + StringDecoder.decode("") + packageName + StringDecoder.decode(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传useragent
     */
    public void uploadUserAgent(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject dataJson = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Each user agent is added only when it is non-empty; if both are empty, the request
            // still goes out with an empty JSON object.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                // The value is URL-encoded before it goes into the JSON, so the server receives
                // percent-encoded text; for example "A/1 (B)" becomes "A%2F1+%28B%29".
                dataJson.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                dataJson.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }

            // The caller's listeners receive the result here. If an exception is thrown before
            // execute, neither listener is called.
            JsonRequestBuilder.newBuilder(mContext)
                    .url(url)
                    .extras(dataJson)
                    .successListener(success)
                    .errorListener(fail)
                    .successCode(1)
                    .build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same POST-and-log pattern as reportEvent, with a single status field; the
     * success log carries no values.
     */
    public void reportStatus(int status) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(""), status);

            requestBuilder()
                    .Url(url)
                    .Json(dataJson)
                    .Success(response -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl(String path) {
        // NetSeverUtils.getUrl joins the host, getFunName's value and the path given by each
        // request method.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }
}
