/*
 * Base for network controllers that POST a JSON body to the URL a subclass returns from getUrl().
 * Parameters given to setParam, and the flush call, go to a single RequestHelper. The helper also
 * receives responses through the extra listener that newRequestBuilder() attaches, so replies to
 * requests built here reach it. requestWithJson only logs whether the request succeeded or failed.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public abstract class BaseRequestController extends BaseNetController implements JsonRequester, ParamCollector {
    private final RequestHelper requestHelper;

    public BaseRequestController(Context context) {
        super(context);
        // One helper per controller, created here, holds every parameter and handles every
        // response for it.
        requestHelper = new RequestHelper(this);
    }

    @Override
    public final void setParam(String key, JSONObject param) {
        requestHelper.setParam(key, param);
    }

    @Override
    public final String getFunName() {
        return StringDecoder.decode("");
    }

    public abstract String getUrl();

    public final JsonNetRequest.Builder newRequestBuilder() {
        // Each builder returned here already carries the extra listener, so
        // requestHelper.handleResponse is wired in before a caller sets anything else.
        return new JsonNetRequest.Builder(mContext)
                .setExtraListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestHelper.handleResponse(response);
                    }
                });
    }

    @Override
    public void flush() {
        requestHelper.flush();
    }

    @Override
    public void requestWithJson(JSONObject jsonObject) {
        // The outcome is only logged: success writes a fixed log line, and failure appends the
        // VolleyError message.
        newRequestBuilder()
                .setUrl(getUrl())
                .setJson(jsonObject)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            }
        }).build().request();
    }
}
