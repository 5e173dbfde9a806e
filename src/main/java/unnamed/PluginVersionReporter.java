package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报插件宿主版本
 */
public class PluginVersionReporter extends BaseNetController {

    public PluginVersionReporter(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void report(String hostVersion, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), hostVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(params).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
