/*
 * Fetches the preload configuration with one GET request and passes either the parsed config or
 * the error message to a callback through ResultDispatcher. One lazily created instance is shared.
 * The request URL is built when that instance is constructed, from NetSeverUtils.getBaseHost()
 * plus two fixed suffixes.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class PreloadConfigLoader {
    private static final String TAG = StringDecoder.decode("");
    private static volatile PreloadConfigLoader instance;

    private PreloadConfigLoader() {
    }

    public static PreloadConfigLoader getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully constructed
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PreloadConfigLoader.class) {
                if (instance == null) {
                    instance = new PreloadConfigLoader();
                }
            }
        }
        return instance;
    }

    private static String getTag() {
        return StringDecoder.decode("");
    }

    /**
     * Reads the base host once, when the single instance is created, so later calls reuse this
     * URL.
     */
    private String preloadUrl = NetSeverUtils.getBaseHost() + StringDecoder.decode("")
        + StringDecoder.decode("");


    /**
     * 加载配置
     */
    public void requestConfig(Context context, ResultCallback3<PreloadConfig> callback) {
        NetRequest request = NetRequest.requestBuilder(context)
            .Url(preloadUrl)
            .Method(Request.Method.GET)
            .Success((Response.Listener<JSONObject>) response -> {
                // Logs the raw JSON before parsing and the parsed config after it, then reports
                // success with the parsed config.
                LogUtils.logi(null, StringDecoder.decode("") + response.toString());
                PreloadConfig config = PreloadConfig.parseJson(response);
                LogUtils.logi(null, StringDecoder.decode("") + config);
                ResultDispatcher.success(callback, config);
            })
            .Fail((Response.ErrorListener) error -> ResultDispatcher.fail(callback, error.getMessage()))
            .build();
        request.request();
    }


}
