/*
 * Sends signed, encoded JSON requests through a shared OkHttp client and reports results through
 * Volley-style listeners. postJson builds a common header JSON, adds a timestamp and a value
 * computed from the header, sends it as a single request header, wraps and encodes the body, then
 * enqueues the call. The response body is decoded and parsed as JSON: a zero code passes the inner
 * data object to the success listener, while any other code or any failure becomes a VolleyError
 * for the error listener. Each listener call and its logging run on the UI thread, and the log
 * helpers print only when logging is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于okhttp的网络请求，回调沿用volley的接口
 */
public class HttpHelper2 {

    public static final String TAG = StringDecoder.decode("");

    /**
     * One lazily built client shared by every request.
     */
    private static OkHttpClient client;

    /**
     * Built on the first call with a 30-second connect timeout, retry on connection failure and
     * the event listener factory from EventListenerProvider; later calls return the same client.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(EventListenerProvider.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Public forwarders to the private log helpers, called from the callbacks in postJson.
     */
    public static void logError(Call call, String head, JSONObject body, Exception e) {
        logErrorDetails(call, head, body, e);
    }

    public static void logResponse(Call call, String head, JSONObject body, JSONObject response) {
        logResponseDetails(call, head, body, response);
    }

    /**
     * okhttp请求，body不为空时以post提交
     *
     * @param listener 成功回调
     * @param l        错误回调
     */
    public static void postJson(Context context, String url, final JSONObject body, final Response.Listener<JSONObject> listener, final Response.ErrorListener l) {
        // The header JSON comes from NetSeverUtils for the given context. The timestamp is added
        // before EncodeUtils.OooO0o0 runs over the header, so the computed value covers it, and
        // the result is stored under another decoded key. A JSONException is swallowed and the
        // request goes ahead with whatever was added.
        JSONObject headJson = NetSeverUtils.getPheadJson(context);
        try {
            headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.OooO0o0(headJson);
            headJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
        }
        // The header is turned into a string once, so the same text is sent and later logged;
        // addUnsafeNonAscii lets through non-ASCII values that the plain add would reject.
        final String head = headJson.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), head);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headersBuilder.build());
        // With no body, no method is set and OkHttp sends a GET; with one, the body is nested
        // under a decoded key, encoded by EncodeUtils.OooO0O0 and posted with a decoded media
        // type. A failed put is only printed, so the wrapper may be sent without the body.
        if (body != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.OooO0O0(jsonObject.toString())));
        }
        Request request = builder.build();
        // Runs asynchronously on OkHttp's threads. Each branch below moves to the UI thread before
        // logging and calling back, and does nothing at all, not even logging, when the matching
        // listener is null.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (l != null) {
                    ThreadUtils.runInUIThread(() -> {
                        logError(call, head, body, e);
                        l.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The raw body text is decoded with EncodeUtils.OooO00o before parsing. If
                        // the code field is missing, optInt returns 0, which counts as success.
                        JSONObject jsonObject = new JSONObject(EncodeUtils.OooO00o(responseBody.string()));
                        int code = jsonObject.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, head, body, jsonObject);
                                    // optJSONObject gives null when the data field is absent or is
                                    // not an object, so the listener may receive null.
                                    JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                                    listener.onResponse(data);
                                });
                            }
                        } else {
                            // A non-zero code becomes a QuavafenServerError carrying that code and
                            // the server message, e.g. code 1001 gives getErrorCode 1001; it is
                            // still logged as a response, not as an error.
                            String message = jsonObject.optString(StringDecoder.decode(""));
                            QuavafenServerError errorCause = new QuavafenServerError();
                            errorCause.setErrorCode(code);
                            errorCause.setMessage(message);
                            if (l != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, head, body, jsonObject);
                                    l.onErrorResponse(errorCause);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with the stack trace copied from that exception.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (l != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logError(call, head, body, e);
                                l.onErrorResponse(error);
                            });
                        }
                    }

                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (l != null) {
                        ThreadUtils.runInUIThread(() -> {
                            logError(call, head, body, e);
                            l.onErrorResponse(error);
                        });
                    }
                }
            }
        });
    }

    /**
     * Prints the method, URL, body, header and exception message between decoded marker lines;
     * method and URL come from call.request(), the request the call was created with.
     */
    private static void logErrorDetails(@NonNull Call call, String requestHeader, JSONObject requestBody, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (requestBody == null ? "" : requestBody.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + requestHeader);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Same layout as logErrorDetails, but it ends with the parsed response JSON instead of an
     * exception message; used for both zero and non-zero codes.
     */
    private static void logResponseDetails(@NonNull Call call, String requestHeader, JSONObject requestBody, JSONObject data) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (requestBody == null ? "" : requestBody.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + requestHeader);
            LogUtils.logv(TAG, StringDecoder.decode("") + data);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }
}
