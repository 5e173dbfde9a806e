/*
 * Volley JSON request that sends common device parameters, merged with caller-supplied extras, as
 * one serialized JSON header, and treats a response whose success flag is not true as an error.
 * Responses flow from deliverResponse either to the listener through the superclass or into a
 * CommonServerError passed to deliverError. deliverError forwards to the error listener and then
 * logs when the debug flag is on. Requests time out after ten seconds with no retries.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.volley.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器通用请求基类
 */
public class ServerJsonRequest extends JsonObjectRequest {
    /**
     * 请求体
     */
    private JSONObject requestBody;
    /**
     * 请求的url
     */
    private String url;
    /**
     * 附加到请求头的参数
     */
    private final HashMap<String, String> extraParams;


    public ServerJsonRequest(int method, String url, JSONObject requestBody,
                             HashMap<String, String> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.extraParams = params;
        this.url = url;
        this.requestBody = requestBody;
        applyRetryPolicy();
    }

    /**
     * 设置重试机制
     */
    private void applyRetryPolicy() {
        // A 10000 ms timeout, zero retries and a zero backoff multiplier mean a slow server fails
        // once rather than having the request repeated.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(10000,
                0,
                0.0F);
        setRetryPolicy(defaultRetryPolicy);
    }

    /**
     * 解析返回报文
     */
    @Override
    public void deliverResponse(JSONObject response) {
        if (DebugFlags.isDebug()) {
            DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
            if (requestBody != null) {
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestBody.toString());
            }
            DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
        }

        // optBoolean yields false when the field is absent, so a response missing the flag is
        // treated as a failure.
        boolean isSuccess = response.optBoolean(StringDecoder.decode(""));
        if (isSuccess) {
            super.deliverResponse(response);
            return;
        }

        int code = response.optInt(StringDecoder.decode(""));
        int status = response.optInt(StringDecoder.decode(""));
        String msg = response.optString(StringDecoder.decode(""));
        CommonServerError volleyError = new CommonServerError(response.toString());
        volleyError.setCode(code);
        // A missing or zero status falls back to code: with code 5 and status 0 the errorCode is
        // 5, while status 7 gives 7.
        volleyError.setErrorCode(status == 0 ? code : status);
        volleyError.setToastMsg(msg);
        deliverError(volleyError);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The superclass runs first, so the error listener is notified before the debug log line
        // is written.
        super.deliverError(error);
        if (DebugFlags.isDebug()) {
            DebugLog2.debug(StringDecoder.decode(""), String.format(StringDecoder.decode(""), url, extraParams, error.toString()));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        JSONObject jsonObject = NetworkParams.buildBasicParams(Utils.getApp());
        // Without base parameters the request is failed and cancelled, and an empty header map is
        // returned.
        if (jsonObject == null) {
            deliverError(new VolleyError(StringDecoder.decode("")));
            cancel();
            return new HashMap<>();
        }

        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                try {
                    // Extras overwrite base parameters with the same key. A failing put only
                    // prints its stack trace, and the remaining keys are still added.
                    jsonObject.put(key, extraParams.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Map<String, String> localMap = new HashMap<>();
        String headContent = jsonObject.toString();
        if (DebugFlags.isDebug()) {
            DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + headContent);
        }
        // All parameters travel as one header whose value is the whole JSON text.
        localMap.put(StringDecoder.decode(""), headContent);
        return localMap;
    }
}
