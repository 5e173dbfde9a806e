/*
 * Builds Volley requests that send a JSON body through EncodeUtils and read back a JSON envelope.
 * JsonBuilder.create checks the builder state and makes a JsonRequestBuilder, whose buildRequest
 * wraps its success and error listeners with logging and creates a JsonVolleyRequest. That request
 * runs the raw response through EncodeUtils in parseNetworkResponse. deliverResponse then checks
 * the envelope's code against the expected one and either passes an inner string on, parsed into a
 * JSONObject for the caller, or reports a server or parse error. The token is both logged and sent
 * as a header.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestBuilder extends BaseRequest<JsonRequestBuilder, JSONObject> {

    /**
     * After the base constructor runs, successCode is set to JsonVolleyRequest.SUCCESS_CODE, so
     * buildRequest passes 0 as the expected envelope code.
     */
    public JsonRequestBuilder(Builder<JsonRequestBuilder, JSONObject> builder) {
        super(builder);
        successCode = JsonVolleyRequest.SUCCESS_CODE;
    }

    public static Builder<JsonRequestBuilder, JSONObject> newBuilder(Context context) {
        return new JsonBuilder(context, VolleyQueues.getRequestQueue(context));
    }

    /**
     * Each call makes a new request and only returns it without adding it to a queue; the token is
     * captured by both listener lambdas so the outcome logs show which token was used.
     */
    @Override
    public Request<?> buildRequest(final String token, final JSONObject jsonObject) {
        Response.Listener<JSONObject> jsonObjectListener = response -> handleSuccess(token, response);
        Response.ErrorListener errorListener = error -> handleError(token, error);

        Request request = new JsonVolleyRequest(method, url, jsonObject, token, jsonObjectListener, errorListener, successCode);

        // A policy set on the builder wins; the default has backoff multiplier 1, so Volley
        // doubles the timeout for the single retry: 30000 ms on the first try, then 30000 +
        // 30000*1 = 60000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            //超时时间30秒，错误重试1次
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode("") + method);
            LogUtils.logv(decode(""), decode("") + url);

            // When extras are present they are logged in place of params; params appear only when
            // extras is null.
            if (extras != null) {
                LogUtils.logv(decode(""), decode("") + extras.toString());
            } else {
                LogUtils.logv(decode(""), decode("") + (params != null ? params.toString() : ""));
            }

            LogUtils.logv(decode(""), decode("") + token);
            LogUtils.logv(decode(""), decode(""));
        }

        return request;
    }

    private void handleSuccess(String token, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode("") + method);
            LogUtils.logv(decode(""), decode("") + url);
            LogUtils.logv(decode(""), decode("") + (params != null ? params.toString() : ""));
            LogUtils.logv(decode(""), decode("") + token);
            LogUtils.logv(decode(""), decode("") + (response != null ? response.toString() : ""));
            LogUtils.logv(decode(""), decode(""));
        }

        // Without a success listener the response is dropped after logging.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void handleError(String token, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode(""));
            LogUtils.logv(decode(""), decode("") + method);
            LogUtils.logv(decode(""), decode("") + url);
            LogUtils.logv(decode(""), decode("") + (params != null ? params.toString() : ""));
            LogUtils.logv(decode(""), decode("") + token);
            LogUtils.logv(decode(""), decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(decode(""), decode(""));
        }

        // Without an error listener the error is dropped after logging.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }


    public static class JsonBuilder extends Builder<JsonRequestBuilder, JSONObject> {

        public JsonBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public JsonRequestBuilder create() {
            // Missing params become an empty JSONObject, but url has no default and must be set
            // before create or it throws.
            if (params == null) {
                params = new JSONObject();
            }

            if (url == null) {
                throw new IllegalArgumentException(decode(""));
            }

            return new JsonRequestBuilder(this);
        }
    }

    /**
     * Volley's result type is String because the envelope is unwrapped as text first; the adapter
     * listener below turns the inner string into a JSONObject.
     */
    public static class JsonVolleyRequest extends JsonRequest<String> {

        public static final int SUCCESS_CODE = 0;
        private String authToken;
        /**
         * Compared with the envelope's code in deliverResponse; the constructor overwrites this
         * default with the caller's value.
         */
        private int expectedCode = SUCCESS_CODE;

        public JsonVolleyRequest(int method, String url, JSONObject requestBody, final String token, final Response.Listener<JSONObject> listener,
                                 final Response.ErrorListener errorListener, int expectedCode) {
            // The body is the JSON text run through EncodeUtils.OooO0O0, so requestBody must be
            // non-null. The adapter parses the delivered string; a JSONException goes to the error
            // listener wrapped in a VolleyError, and with a null listener the string is ignored.
            super(method, url, EncodeUtils.OooO0O0(requestBody.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (listener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            listener.onResponse(jsonObject);
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                LogUtils.logv(decode(""), decode("") + EncodeUtils.OooO0O0(requestBody.toString()));
            }

            this.expectedCode = expectedCode;

            // authToken starts as the raw token; if the token is a JSON object holding a certain
            // key, that key is removed and the re-serialised object is used, while a non-JSON
            // token stays unchanged because the JSONException is swallowed.
            this.authToken = token;
            try {
                JSONObject jsonObject = new JSONObject(token);
                if (jsonObject.has(decode(""))) {
                    jsonObject.remove(decode(""));
                    this.authToken = jsonObject.toString();
                }
            } catch (JSONException ignored) {
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data);
                return Response.success(EncodeUtils.OooO00o(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        public void deliverResponse(String response) {
            // Logged at info level without the isLogEnable check used elsewhere.
            LogUtils.logi(decode(""), decode("") + response);
            try {
                JSONObject originalResponse = new JSONObject(response);
                // optInt gives 0 when the code field is missing or not numeric, so with the
                // expected code 0 an envelope lacking that field counts as success.
                int code = originalResponse.optInt(decode(""));
                if (code == expectedCode) {
                    // Only this inner field reaches the adapter; if it is missing, optString
                    // returns "", which fails JSON parsing and ends at the error listener.
                    super.deliverResponse(originalResponse.optString(decode("")));
                } else {
                    String message = originalResponse.optString(decode(""));
                    // A mismatched code, for example 1 when 0 is expected, becomes a
                    // QuavafenServerError carrying the server's code and message.
                    QuavafenServerError quavafenServerError = new QuavafenServerError();
                    quavafenServerError.setErrorCode(code);
                    quavafenServerError.setMessage(message);
                    deliverError(quavafenServerError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) e.printStackTrace();
                ParseError parseError = new ParseError(e);
                // The original stack trace is copied so the ParseError points at where envelope
                // handling failed.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty authToken yields a map with just this one header, replacing rather than
            // merging with super.getHeaders(); an empty or null token falls back to the base
            // headers.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> header = new HashMap<>();
                header.put(decode(""), authToken);
                return header;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        public String getBodyContentType() {
            return decode("");
        }
    }
}
