/*
 * Extends the SDK's NetRequest to send a JSON request through Volley and pass the reply to two
 * listeners. Builder collects URL, method, JSON body, retry policy, success code and error
 * listener into a NetRequestBuilder, and keeps the success and extra listeners itself.
 * createRequest builds a CodedJsonRequest whose callbacks go through deliverResponse or
 * deliverError. Those methods log the exchange, then call mListener or mErrorListener.
 * transformJson caches its result so that the extra listener can later receive the transformed
 * request body alongside the response.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonNetRequest extends NetRequest {


    /**
     * Set only by transformJson. If no transformJson call has happened before a response arrives,
     * the extra listener receives null.
     */
    private JSONObject transformedJson;
    private final Response.Listener<JSONObject> successListener;
    private final Response.Listener<JSONObject> extraListener;

    public JsonNetRequest(Builder builder) {
        super(builder.mRequestBuilder);
        this.successListener = builder.successListener;
        this.extraListener = builder.extraListener;
        // This combined listener calls the extra listener first, with the cached transformed
        // request JSON. It then calls the success listener with the actual server response. Either
        // listener may be absent.
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (extraListener != null){
                    extraListener.onResponse(transformedJson);
                }
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
    }

    @Override
    public Request<?> createRequest(String requestString, final JSONObject transformedJson) {
        // requestString is passed into CodedJsonRequest and also reused as the request id in the
        // delivery logs.
        Request<JSONObject> request = new CodedJsonRequest(mMethod, mRequestUrl , transformedJson,
                requestString, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(requestString, response);
            }
        }, error -> deliverError(requestString, error), mSuccessCode);
        // 设置重试策略
        if(mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Fallback policy: a 30000 ms timeout, 0 retries and a backoff multiplier of 1.0. A
            // failed attempt is therefore reported at once rather than retried.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        // 打印请求数据
        LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        // When a JSON array body is set, it is logged instead of the object body.
        if(mRequestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestString);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        return request;
    }

    @Override
    public JSONObject transformJson() {
        // Caches the parent's result so that mListener can hand it to the extra listener once the
        // response arrives.
        transformedJson = super.transformJson();
        return transformedJson;
    }

    private void deliverResponse(String requestId, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestId);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if(mListener != null) {
            // Hands the response to the combined listener built in the constructor.
            mListener.onResponse(response);
        }
    }

    private void deliverError(String requestId, VolleyError error) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestId);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        // When no error listener is present, the error is only logged.
        if(mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /**
     * Forwards most settings straight to a NetRequestBuilder. Only the success and extra listeners
     * stay here, because JsonNetRequest wraps them in its own combined listener.
     */
    public static class Builder {
        private final NetRequest.NetRequestBuilder mRequestBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> extraListener;

        public Builder(Context context) {
            this.mRequestBuilder = NetRequest.requestBuilder(context);
        }

        public Builder setUrl(String url) {
            this.mRequestBuilder.Url(url);
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.mRequestBuilder.Fail(errorListener);
            return this;
        }

        public Builder setJson(JSONObject extras) {
            this.mRequestBuilder.Json(extras);
            return this;
        }

        public Builder setJsonArray(JSONArray extras) {
            this.mRequestBuilder.JsonArray(extras);
            return this;
        }

        public Builder setMethod(int method) {
            this.mRequestBuilder.Method(method);
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mRequestBuilder.retryPolicy(retryPolicy);
            return this;
        }

        public Builder setSuccessCode(int successCode){
            this.mRequestBuilder.SuccessCode(successCode);
            return this;
        }

        /**
         * This listener receives the transformed request JSON, not the server response.
         */
        public Builder setExtraListener(Response.Listener<JSONObject> extraListener) {
            this.extraListener = extraListener;
            return this;
        }

        /**
         * Each call makes a new request, and every request built this way shares the same
         * underlying NetRequestBuilder.
         */
        public JsonNetRequest build() {
            return new JsonNetRequest(this);
        }
    }
}
