package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件列表请求
 */
public class PluginApiClient extends BaseNetController {

    public PluginApiClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public Context getContext() {
        return mContext;
    }

    public void requestPluginList(int adType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), adType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(params).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
