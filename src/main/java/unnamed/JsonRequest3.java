/*
 * Volley JSON request that applies the app's server response conventions. Both constructors record
 * the URL and the serialized body for logging, then call initDefaults, which takes the application
 * context and sets a single-attempt, 10-second retry policy. parseNetworkResponse turns the raw
 * bytes into a JSONObject, first decoding and decrypting them when a response header carries a
 * marker prefix. deliverResponse then checks the object's status fields and sends it either to the
 * success listener or, as a server error, to the error listener. getHeaders attaches device info
 * to every request.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.obraren.tool.network.volley.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON请求与回调封装类.
 */
public class JsonRequest3 extends JsonObjectRequest {

    /**
     * Success needs a nested status equal to this and a zero subcode; anything else becomes an
     * error.
     */
    public static final int CODE_SUCCESS = 1;

    /**
     * Application context, set in initDefaults and used by getHeaders to build device info.
     */
    private Context context;
    /**
     * Body text, kept for logging and for building errors; null when the first constructor
     * receives no body.
     */
    private String params;
    private String url;
    /**
     * Only selects which prefix getBodyContentType uses; off until setGzipEnabled(true) is called.
     */
    private boolean gzipEnabled = false;

    /**
     * @param method        Post or Get
     * @param jsonRequest   JSONObject or null
     */
    public JsonRequest3(int method, String url, @Nullable JSONObject jsonRequest, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        this.params = jsonRequest != null ? jsonRequest.toString() : null;
        initDefaults();
    }


    public JsonRequest3(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        // jsonRequest must be non-null here, because it is serialized with no null check.
        this.params = jsonRequest.toString();
        initDefaults();
    }

    private void initDefaults() {
        context = CommonApp.getInstance().getContext();
        // Timeout 10000 ms, 0 retries, backoff 0.0: each request is sent once and fails after 10
        // seconds without an answer.
        RetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0.0F);
        setRetryPolicy(policy);
    }

    @Override
    public void deliverResponse(JSONObject response) {
        DebugLog2.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + url + StringDecoder.decode("") + params + "\n "
                        + response.toString());
        try {
            // Handles two response shapes: a nested object that holds a status and a subcode, or a
            // flat object with a boolean success flag.
            JSONObject dataObject = response.optJSONObject(StringDecoder.decode(""));
            if (dataObject != null) {
                int code = dataObject.optInt(StringDecoder.decode(""));
                // A missing subcode defaults to 0. For example, status 1 with no subcode succeeds,
                // while status 1 with subcode 3 goes to buildServerError.
                int subcode = dataObject.optInt(StringDecoder.decode(""), 0);
                DebugLog2.debug(StringDecoder.decode(""), url);
                DebugLog2.debug(StringDecoder.decode(""), params);
                DebugLog2.debug(StringDecoder.decode(""), response.toString());
                if (code == CODE_SUCCESS && subcode == 0) {
                    super.deliverResponse(response);
                } else {
                    super.deliverError(buildServerError(url, params, response, dataObject, code));
                }
            } else {
                // In the flat shape, a true flag means success. Otherwise the second code wins
                // when it is nonzero: code 500 with errCode 0 gives 500, and errCode 7 gives 7.
                if (response.optBoolean(StringDecoder.decode(""))) {
                    super.deliverResponse(response);
                } else {
                    int code = response.optInt(StringDecoder.decode(""));
                    int errCode = response.optInt(StringDecoder.decode(""));
                    String msg = response.optString(StringDecoder.decode(""));
                    CommonServerError error = new CommonServerError(response.toString());
                    error.setErrorCode(code);
                    if (errCode != 0) {
                        error.setErrorCode(errCode);
                    } else {
                        error.setErrorCode(code);
                    }
                    error.setMessage(msg);
                    super.deliverError(error);
                }
            }
        } catch (Exception e) {
            // Any exception here, including one thrown by the success listener, is reported as a
            // ParseError.
            e.printStackTrace();
            // Calls super directly, as the other branches do, so the logging in this class's
            // deliverError is skipped.
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * Static builder that reads an error code and message from the nested object. It stores them,
     * with the status, on a CommonServerErrorEx whose text is a decoded prefix followed by the
     * object's JSON.
     */
    public static CommonServerErrorEx buildServerError(
        String url,
        String params,
        JSONObject response, JSONObject dataObject, int code) {
        int ERROR_CODE_TOAST = 4;
        int errorCode = dataObject.optInt(StringDecoder.decode(""));
        final String msg = dataObject.optString(StringDecoder.decode(""));
        // Error code 4 also shows the server message to the user as a toast.
        if (errorCode == ERROR_CODE_TOAST) {
            // Toasts must be shown from the main thread, so the toast is posted there; msg is
            // final so the Runnable can capture it.
            ForegroundNotifier2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingleToast(AppContextHolder.getContext(), msg);
                }
            });
        }
        String gson = dataObject.toString();
        CommonServerErrorEx serverError = new CommonServerErrorEx(StringDecoder.decode("") + gson);
        serverError.setStatus(code);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(msg);
        return serverError;
    }

    public void setGzipEnabled(boolean enabled) {
        gzipEnabled = enabled;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Delegates first, so the error listener runs before the log line is written.
        super.deliverError(error);

        DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage() + "   " + url);
    }

    @Override
    public String getBodyContentType() {
        // Both branches append the params encoding to a decoded prefix; the flag only picks the
        // prefix.
        if (gzipEnabled) {
            String contentType = StringDecoder.decode("") + getParamsEncoding();
            return contentType;
        }
        return StringDecoder.decode("") + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call that holds only the device-info header; the base class's
        // headers are not merged in.
        Map<String, String> headers = new HashMap<>();
        // Device info is rebuilt on every request, not cached.
        String deviceInfo = ReportPayload.buildDeviceInfo(context).toString();
        if (ApiConfig.isDebugMode()) {
            LogUtils.debug(StringDecoder.decode("") + deviceInfo);
        }
        headers.put(StringDecoder.decode(""), deviceInfo);
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileSizeFormatter2.bytesToString(response.data);
            // The body is decoded only when the header is present and starts with the decoded
            // prefix; otherwise it is parsed as plain text.
            if (response.headers != null && response.headers.get(StringDecoder.decode("")) != null
                    && response.headers.get(StringDecoder.decode("")).startsWith(StringDecoder.decode(""))) {
                // when the header marks the body, it is Base64-decoded and then decrypted with the key
                byte[] gunzipBytes = ZipHelper.decrypt(Base64.decode(jsonString.getBytes(), Base64.DEFAULT),
                        StringDecoder.decode("").getBytes());
                jsonString = new String(gunzipBytes);
            }

            // Volley's HttpHeaderParser derives the cache entry from the response headers.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON or a decoding failure becomes a ParseError for the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
