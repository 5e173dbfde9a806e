/*
 * Fetches configuration in two ways. fetchConfig with a listener sends a GET through the base
 * network controller and parses the JSON reply into a CleanEntry with an optional list of
 * AdConfigItem. The no-argument fetchConfig asks AdSdk for a ConfigData at a path, stores it as
 * JSON in MmkvStore and pushes its config and minimum time into ConfigRepository. The listener
 * lives in a field, so a later call replaces the one an earlier pending request will report to.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.galbelix.notification.data.ConfigData;
import com.alibaba.fastjson.JSON;

public final class ConfigFetcher extends BaseNetController {

    /**
     * Log tag built from the guide service's tag plus a decoded suffix.
     */
    private static final String TAG = InsideGuideService.TAG + StringDecoder.decode("");

    /**
     * Holds the listener from the most recent fetchConfig call; the success callback reads this
     * field when the reply arrives instead of capturing its own argument.
     */
    private Response.Listener<CleanEntry> listener;

    public ConfigFetcher(Context context) {
        super(context);
    }

    @NonNull
    public CleanEntry parseResponse(@NonNull JSONObject response) {
        LogUtils.logd(TAG,response.toString());
        CleanEntry result = new CleanEntry();
        result.enabled = response.optBoolean(StringDecoder.decode(""),false);
        result.count = response.optInt(StringDecoder.decode(""),30);
        result.size   = response.optInt(StringDecoder.decode(""),60*60);
        result.index  = response.optInt(StringDecoder.decode(""),5);
        result.expanded  = response.optBoolean(StringDecoder.decode(""),false);
        result.visible  = response.optBoolean(StringDecoder.decode(""),false);
        result.removable  = response.optBoolean(StringDecoder.decode(""),false);
        result.checked  = response.optBoolean(StringDecoder.decode(""),false);
        result.selectable  = response.optBoolean(StringDecoder.decode(""),false);
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // returns the entry with its defaults and no items.
        if (response.isNull(StringDecoder.decode(""))) return result;
        JSONArray array = response.optJSONArray(StringDecoder.decode(""));
        if (array == null || array.length() == 0) return result;
        ArrayList<AdConfigItem> items = new ArrayList<>(array.length());
        for (int i=0; i<array.length(); i++) {
            AdConfigItem item = new AdConfigItem();
            JSONObject object = array.optJSONObject(i);
            item.setTitle(object.optString(StringDecoder.decode("")));
            item.setContent(object.optString(StringDecoder.decode("")));
            item.setImageUrl(object.optString(StringDecoder.decode("")));
            item.setTargetUrl(object.optString(StringDecoder.decode("")));
            // These three use null as the default, so an absent key stays null, while the four
            // setters above get optString's own fallback.
            item.setAdId(object.optString(StringDecoder.decode(""),null));
            item.setType(object.optString(StringDecoder.decode(""),null));
            item.setExtra(object.optString(StringDecoder.decode(""),null));
            items.add(item);
        }
        result.items = items;
        return result;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void fetchConfig(Response.Listener<CleanEntry> listener) {
        // The base controller builds the URL from a decoded path; the request sends an empty JSON
        // object as params even though it uses GET.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        this.listener = listener;
        LogUtils.logd(TAG,url);
        requestBuilder().Url(url).Json(params)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply is dropped without calling the listener, and failures are
                        // only logged, so the caller hears nothing in either case.
                        if (response == null) return;
                        CleanEntry result = parseResponse(response);
                        if (ConfigFetcher.this.listener != null) {
                            ConfigFetcher.this.listener.onResponse(result);
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(TAG,error.getMessage());
                    }
                }).Method(Request.Method.GET).build().request();
    }

    /**
     * Path for the cached-config request; it is resolved through NetworkParams.buildAltUrl each
     * time fetchConfig() runs.
     */
    public String path = StringDecoder.decode("");

    public void fetchConfig() {
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(path))
                .execute(new IResponse<ConfigData>() {
                    @Override
                    public void onSuccess(ConfigData data) {
                        DebugLog2.debug(StringDecoder.decode("") + data);
                        // Missing data or a missing config writes null under the stored key, so no
                        // stale copy is kept; ConfigRepository keeps its previous values.
                        if (data == null || data.getConfig() == null) {
                            MmkvStore.putString(StringDecoder.decode(""), null);
                            return;
                        }
                        // The whole ConfigData is serialized with fastjson before storing, and
                        // only then are the repository's config and min time updated.
                        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(data));
                        ConfigRepository.setConfig(data.getConfig());
                        ConfigRepository.setMinTime(data.getMinTime());
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure is only logged with its message and code; stored values stay
                        // as they were.
                        DebugLog2.debug(StringDecoder.decode("") + msg + StringDecoder.decode("") + code);
                    }
                });
    }
}
