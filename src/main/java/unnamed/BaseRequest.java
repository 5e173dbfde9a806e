package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Volley 请求封装：Builder 收集参数，execute() 带公共请求头发出
 *
 * @param <R> 具体请求类型
 * @param <T> 响应类型
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String url;
    protected final int method;
    /** 请求参数 */
    protected final JSONObject params;
    /** 附加参数，合并进请求体 */
    protected final JSONObject extras;
    protected final Response.Listener<T> successListener;
    protected final Response.ErrorListener errorListener;
    protected final RetryPolicy retryPolicy;
    protected int successCode;

    public BaseRequest(Builder<R, T> builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        url = builder.url;
        method = builder.method;
        params = builder.params;
        extras = builder.extras;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
        successCode = builder.successCode;
    }

    /**
     * @param token 公共请求头（json 字符串）
     * @param body  请求体
     */
    public abstract Request<?> buildRequest(String token, JSONObject body);

    public void execute() {
        try {
            JSONObject body = new JSONObject(params != null ? params.toString() : "{}");
            if (extras != null) {
                for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                    String key = it.next();
                    body.put(key, extras.opt(key));
                }
            }
            String token = NetSeverUtils.getPheadJson(context).toString();
            requestQueue.add(buildRequest(token, body));
        } catch (JSONException | RuntimeException e) {
            if (errorListener != null) errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    public abstract static class Builder<R extends BaseRequest<R, T>, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method = Request.Method.POST;
        protected JSONObject params;
        protected JSONObject extras;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;
        protected int successCode;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context.getApplicationContext();
            this.requestQueue = requestQueue;
        }

        public Builder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<R, T> params(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder<R, T> extras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public Builder<R, T> successListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<R, T> errorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder<R, T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** 业务成功码 */
        public Builder<R, T> successCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        /** 创建具体请求 */
        public R create() {
            throw new UnsupportedOperationException();
        }

        public R build() {
            return create();
        }
    }
}
