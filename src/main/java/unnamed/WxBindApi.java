package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信账号绑定请求
 */
public class WxBindApi extends BaseNetController {

    public WxBindApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestBind(String iconUrl, String nickName, String openId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), iconUrl);
            params.put(StringDecoder.decode(""), nickName);
            params.put(StringDecoder.decode(""), openId);
            params.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(params).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
