/*
 * A plain-text request. The builder insists that a URL is set, and buildRequest wraps that URL in
 * a Volley GET StringRequest. Its listeners route either the raw String body or the VolleyError
 * through a logging step and then to the success or error listener held by BaseRequest. The tag
 * given to buildRequest only labels the log output. Nothing is parsed into an object, so callers
 * receive the body text as it arrived.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * <p>
 *     一个简单的请求，不会自动把返回的String解析成某个特定的对象
 * </p>
 */
public final class TextRequest extends BaseRequest<TextRequest, String>{
    public TextRequest(Builder<TextRequest, String> builder) {
        super(builder);
    }

    public static Builder<TextRequest, String> newBuilder(Context context) {
        // Each builder gets its RequestQueue from VolleyQueues for the given context and becomes a
        // TextRequestBuilder.
        return new TextRequestBuilder(context, VolleyQueues.getRequestQueue(context));
    }

    @Override
    public Request<?> buildRequest(final String tag, final JSONObject body) {
        // Both listeners capture the tag so the handlers can label this call's log lines.
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onResponseReceived(tag, response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorReceived(tag, error);
            }
        };

        // Uses the url inherited from BaseRequest, read at the moment buildRequest runs.
        return new StringRequest(Request.Method.GET, url, responseListener, errorListener);
    }

    private void onResponseReceived(String tag, String response) {
        // All logging, including every decode call, is skipped when LogUtils has logging off;
        // otherwise the tag, url, params and response are printed, each guarded against null.
        if (LogUtils.isLogEnable()) {
            String head = StringDecoder.decode("");
            String tailer = StringDecoder.decode("");
            LogUtils.logv(head, tailer);

            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (params != null ? params.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // With no successListener, the response is dropped after logging.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void onErrorReceived(String tag, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            String head = StringDecoder.decode("");
            String tailer = StringDecoder.decode("");
            LogUtils.logv(head, tailer);

            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (params != null ? params.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            // Only the error's message is logged, with an empty string when error is null.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // The VolleyError reaches errorListener unchanged, or is dropped when none was set.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public static class TextRequestBuilder extends BaseRequest.Builder<TextRequest, String> {

        public TextRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public TextRequest build() {
            // A missing url fails at build time with IllegalArgumentException, before any Volley
            // request exists.
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            TextRequest request = new TextRequest(this);

            return request;
        }
    }

}
