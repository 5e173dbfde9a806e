package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonRequestBuilder;
import unnamed.VolleyQueues;

/**
 * 带公共请求头的 JSON 请求：requestBuilder(ctx).Url().Json().Method().Success().Fail().build().request()
 */
public class NetRequest {

    protected final Context mContext;
    protected final RequestQueue mRequestQueue;
    protected int mMethod;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mSuccessCode;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    public NetRequest(NetRequestBuilder builder) {
        mContext = builder.context;
        mRequestQueue = VolleyQueues.getRequestQueue(builder.context);
        mMethod = builder.method;
        mRequestUrl = builder.url;
        mRequestData = builder.data;
        mRequestArray = builder.array;
        mListener = builder.listener;
        mErrorListener = builder.errorListener;
        mSuccessCode = builder.successCode;
        mDefaultRetryPolicy = builder.retryPolicy;
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return new NetRequestBuilder(context);
    }

    /** 请求体：业务数据（或数组，放在 "data" 下） */
    public JSONObject transformJson() {
        JSONObject json = new JSONObject();
        try {
            if (mRequestData != null) {
                json = new JSONObject(mRequestData.toString());
            }
            if (mRequestArray != null) {
                json.put("data", mRequestArray);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * @param requestString 公共请求头（json 字符串）
     */
    public Request<?> createRequest(String requestString, JSONObject transformedJson) {
        Request<?> request = new JsonRequestBuilder.JsonVolleyRequest(mMethod, mRequestUrl, transformedJson, requestString,
                mListener, this::onError, mSuccessCode);
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(30000, 0, 1.0F));
        return request;
    }

    private void onError(VolleyError error) {
        if (mErrorListener != null) mErrorListener.onErrorResponse(error);
    }

    public void request() {
        try {
            String head = NetSeverUtils.getPheadJson(mContext).toString();
            mRequestQueue.add(createRequest(head, transformJson()));
        } catch (RuntimeException e) {
            onError(new VolleyError(e));
        }
    }

    public static class NetRequestBuilder {
        private final Context context;
        private int method = Request.Method.POST;
        private String url;
        private JSONObject data;
        private JSONArray array;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private int successCode = JsonRequestBuilder.JsonVolleyRequest.SUCCESS_CODE;
        private DefaultRetryPolicy retryPolicy;

        public NetRequestBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequestBuilder Json(JSONObject data) {
            this.data = data;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray array) {
            this.array = array;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
