package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲 bidding token 竞价：把 SDK 生成的 token 交给竞价服务换取价格
 */
public final class BiddingManager extends BaseNetController {

    private static volatile BiddingManager instance;

    private BiddingManager() {
        super(SceneAdSdk.getApplication());
    }

    public static BiddingManager getInstance() {
        if (instance == null) {
            synchronized (BiddingManager.class) {
                if (instance == null) {
                    instance = new BiddingManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return null;
    }

    public void requestBidding(String token, String sceneAdId, String positionId, final ResultCallback3<BidResult> callback) {
        String address = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put("token", token);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
            JsonRequestBuilder.newBuilder(mContext)
                    .url(address)
                    .extras(body)
                    .method(Request.Method.POST)
                    .successListener((Response.Listener<JSONObject>) response -> callback.onSuccess(JSON.parseObject(response.toString(), BidResult.class)))
                    .errorListener((VolleyError error) -> callback.onFail(error.getMessage()))
                    .build()
                    .execute();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }
}
