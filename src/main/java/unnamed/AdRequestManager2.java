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
 * 广点通 s2s 竞价请求
 */
public final class AdRequestManager2 extends BaseNetController {

    private static volatile AdRequestManager2 instance;

    private AdRequestManager2() {
        super(SceneAdSdk.getApplication());
    }

    public static AdRequestManager2 getInstance() {
        if (instance == null) {
            synchronized (AdRequestManager2.class) {
                if (instance == null) {
                    instance = new AdRequestManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return null;
    }

    public void requestBid(String appId, String positionId, String buyerId, final ResultCallback3<BidResponse2> callback) {
        String address = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put("appId", appId);
            body.put("positionId", positionId);
            body.put("buyerId", buyerId);
            JsonRequestBuilder.newBuilder(mContext)
                    .url(address)
                    .extras(body)
                    .method(Request.Method.POST)
                    .successListener((Response.Listener<JSONObject>) response -> callback.onSuccess(JSON.parseObject(response.toString(), BidResponse2.class)))
                    .errorListener((VolleyError error) -> callback.onFail(error.getMessage()))
                    .build()
                    .execute();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }
}
