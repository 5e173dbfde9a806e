/*
 * Fetches a configuration object over HTTP GET and hands it to a callback through
 * ResultDispatcher. A lazily created, process-wide instance keeps the application context.
 * fetchConfig joins NetSeverUtils.getBaseHost() with a fixed path and sends the request through
 * NetRequest. It then parses the JSON reply into ConfigData with fastjson and reports either the
 * data or the error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

public class ConfigFetcher2 {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ConfigFetcher2 instance;
    private final Context appContext;
    private static final String configPath = StringDecoder.decode("");

    private ConfigFetcher2(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public static ConfigFetcher2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher2.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new ConfigFetcher2(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(ResultCallback3<ConfigData> callback) {
        String fullUrl = NetSeverUtils.getBaseHost() + configPath;
        NetRequest.requestBuilder(appContext)
            .Url(fullUrl)
            .Success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    // Turns the org.json object back into text so that fastjson can bind it to
                    // ConfigData.
                    ConfigData data = JSON.parseObject(json.toString(), ConfigData.class);
                    ResultDispatcher.success(callback, data);
                }
            })
            .Fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ResultDispatcher.fail(callback, error.getMessage());
                }
            })
            .Method(Request.Method.GET)
            .build()
            .request();
    }
}
