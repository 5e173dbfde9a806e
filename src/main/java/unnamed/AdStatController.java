/*
 * Sends ad-status reports and fetches a configuration object over HTTP, with one shared instance
 * bound to the SDK application context. Both requests resolve their address through getUrl, which
 * joins the commerce host, the getFunName segment and a relative path. reportStat posts a JSON
 * body and only logs the outcome. fetchConfig builds a path from the product id, a channel and an
 * optional type, then passes one object from the response to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求controller.
 */
public class AdStatController extends BaseNetController {

    public static class InstanceHolder {

        /**
         * Built the first time InstanceHolder is initialized, which the JVM does once and lazily,
         * so no locking is needed.
         */
        private static final AdStatController instance = new AdStatController();

        private InstanceHolder() {
        }

        public static AdStatController getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static AdStatController getInstance() {
        return AdStatController.InstanceHolder.getInstance();
    }


    /**
     * Public, so extra instances can be made beside the shared one.
     */
    public AdStatController() {
        super(SceneAdSdk.getApplication());
    }

    /**
     * 上报广告相关状态数据
     *
     * @param type       上报广告状态
     * @param adSourceId 广告位id
     * @param error      错误信息
     */
    public void reportStat(final String type, final String adSourceId, final String error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject dataJSON = new JSONObject();
            dataJSON.put(StringDecoder.decode(""), type);
            // The id key is omitted when adSourceId is null or empty, while type and error are put
            // unconditionally.
            if (!TextUtils.isEmpty(adSourceId)) {
                dataJSON.put(StringDecoder.decode(""), adSourceId);
            }
            dataJSON.put(StringDecoder.decode(""), error);

            requestBuilder()
                    .Url(url)
                    .Json(dataJSON)
                    .Success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("")))
                    .Fail(error1 -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error1.getMessage()))
                    .Method(StringRequest.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions while building or sending are printed and swallowed, so reportStat gives
            // callers no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * 请求数据，成功时回调返回结果中的data对象
     *
     * @param type            可选的附加参数
     * @param successListener 成功回调
     * @param errorListener   失败回调
     */
    public void fetchConfig(final String type, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {

        // The activity channel is used when it is non-empty; otherwise the current channel is
        // used.
        String roomId = TextUtils.isEmpty(SceneAdSdk.getActivityChannel()) ? SceneAdSdk.getCurChannel() : SceneAdSdk.getActivityChannel();

        String url = StringDecoder.decode("") + SceneAdSdk.getParams().getPrdid() + StringDecoder.decode("") + roomId;
        // A null or empty type leaves the path without its last segment.
        if(!TextUtils.isEmpty(type)) {
            url = url + StringDecoder.decode("") + type;
        }

        ((TextRequest) TextRequest.newBuilder(SceneAdSdk.getApplication())
                .url(getUrl(url))
                .successListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            // Unparseable JSON and a missing data object both end in errorListener
                            // with a new VolleyError. Only a present object reaches
                            // successListener.
                            JSONObject json = new JSONObject(response);

                            JSONObject data = json.optJSONObject(StringDecoder.decode(""));
                            if(data != null){
                                successListener.onResponse(data);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Transport errors pass through unchanged.
                        errorListener.onErrorResponse(error);
                    }
                }).build()).execute();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl(final String url) {
        // Every URL built here shares this host and function prefix.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),getFunName(), url);
    }
}
