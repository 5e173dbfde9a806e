package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息与金币的请求
 */
public class UserApi extends BaseNetController {

    public UserApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 领取任务奖励
     */
    public void receiveAward(int sceneId, int taskRewardType, String token,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), coinParams(sceneId, taskRewardType, token), listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Method(Request.Method.GET)
                .Success(listener).Fail(errorListener).build().request();
    }

    /**
     * 增减金币
     */
    public void changeCoin(int sceneId, int taskRewardType, String isClick,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), coinParams(sceneId, taskRewardType, isClick), listener, errorListener);
    }

    private JSONObject coinParams(int sceneId, int taskRewardType, String extra) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), sceneId);
            params.put(StringDecoder.decode(""), taskRewardType);
            params.put(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void post(String path, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(path)).Json(params).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
