package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 注销状态 / 注销配置的请求
 */
public class RemoteConfigClient extends BaseNetController {

    public RemoteConfigClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void fetchLogoutState(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Success(listener).Fail(errorListener).build().request();
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Success(listener).Fail(errorListener).build().request();
    }
}
