package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求地址与插件加载过程的统计上报
 */
public class AdUrlReporter {

    /**
     * 上报一个请求 / 下载失败的地址
     */
    public static void report(Context context, String url) {
        send(context, StringDecoder.decode(""), StringDecoder.decode(""), url);
    }

    public static void reportInit(Context context) {
        send(context, StringDecoder.decode(""), null, null);
    }

    public static void reportInitResult(Context context) {
        send(context, StringDecoder.decode(""), null, null);
    }

    public static void reportDownloadStart(Context context, List<PluginListBean> plugins) {
        send(context, StringDecoder.decode(""), StringDecoder.decode(""), plugins == null ? 0 : plugins.size());
    }

    public static void reportDownloadRequested(Context context, List<PluginListBean> plugins) {
        JSONArray urls = new JSONArray();
        for (PluginListBean plugin : plugins) {
            urls.put(plugin.getUrl());
        }
        send(context, StringDecoder.decode(""), StringDecoder.decode(""), urls);
    }

    public static void reportDownloadError(Context context, String message) {
        send(context, StringDecoder.decode(""), StringDecoder.decode(""), message);
    }

    /**
     * 插件下载结果：成功的文件与失败的地址
     */
    public static void reportDownloadResult(Context context, List<String> filePaths, List<String> failUrls) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), filePaths == null ? 0 : filePaths.size());
            properties.put(StringDecoder.decode(""), failUrls == null ? new JSONArray() : new JSONArray(failUrls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), properties);
    }

    public static void reportLoaded(Context context, List<String> filePaths, boolean allSuccess) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), new JSONArray(filePaths));
            properties.put(StringDecoder.decode(""), allSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), properties);
    }

    /**
     * 插件就绪：插件类型与各插件地址的下载状态
     */
    public static void reportReady(Context context, int pluginType, Map<String, Boolean> statusMap) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), pluginType);
            properties.put(StringDecoder.decode(""), statusMap == null ? new JSONObject() : new JSONObject(statusMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), properties);
    }

    private static void send(Context context, String eventName, String key, Object value) {
        JSONObject properties = new JSONObject();
        if (key != null) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StatisticsManager.getIns(context).doStatistics(eventName, properties);
    }
}
