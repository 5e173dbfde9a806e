/*
 * Static helpers for statistics. They create handlers on their own started HandlerThread, build
 * Stat records with a fresh session id and cache time, and assemble the upload JSON. That JSON
 * puts each stat's event name, session id, delay since caching and content into one array. The
 * content is enriched with a batch id shared by every item, the upload time and the session id.
 * parseEventNames reads event names back from an array in a response.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计辅助类
 *
 */
public final class StatHelper {

    /**
     * 创建handler，维护的事件队列使用独立的线程消息处理
     * @param name handler线程名称
     * @return handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String name) {

        // Without a callback, messages reach the handler's own handleMessage or run as posted
        // Runnables.
        return createHandlerWithCallback(name, null);
    }

    /**
     * 创建handler，维护的事件队列使用独立的线程消息处理
     * @param name handler线程名称
     * @param callback 回调
     * @return handler
     */
    @NonNull
    public static Handler createHandlerWithCallback(@NonNull String name, @Nullable Handler.Callback callback) {
        // The thread is started before getLooper, which waits until the started thread has
        // prepared its looper. Nothing here quits it, so it runs until its looper is quit.
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        return new Handler(looper, callback);
    }

    /**
     * 创建新的统计对象
     * @param eventName 统计事件名称
     * @param jsonObject 统计内容json对象
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject jsonObject) {

        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        // A null object is stored as an empty string, which buildUploadJson treats as an empty
        // content object.
        stat.content = jsonObject == null ? "" : jsonObject.toString();
        // This cache time is later subtracted from the build time to give each item's delay.
        stat.statCacheTime = DateUtils.getCurrentTime();
        // A new stat has uploadEnable and uploadSuccess both false.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        return stat;
    }

    /**
     * 构建上传json对象
     * @param stats 统计实例集合
     * @return 上传的json
     */
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long uploadTime) {

        JSONObject uploadJson = new JSONObject();

        JSONArray contentArray = new JSONArray();
        try {
            // One timestamp serves the whole batch, so every delay is measured against the same
            // instant.
            long gmtDate = DateUtils.getCurrentTime();
            // 随机生成本次上传批次id
            String batchSessionId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject contentItem = new JSONObject();

                // 统计事件
                contentItem.put(StringDecoder.decode(""), stat.eventName);

                // 统计事件唯一id
                contentItem.put(StringDecoder.decode(""), stat.sessionId);

                JSONObject content;
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    // Stored content is parsed back here. Malformed content throws JSONException
                    // and ends the build for the whole batch.
                    content = new JSONObject(stat.content);
                }

                // 批次id
                content.put(StringDecoder.decode(""), batchSessionId);

                // 上传时间
                content.put(StringDecoder.decode(""), uploadTime);

                // 会话id
                content.put(StringDecoder.decode(""), stat.sessionId);

                // 统计内容
                contentItem.put(StringDecoder.decode(""), content);

                // 统计数据延迟
                long delayTime = gmtDate - stat.statCacheTime;
                // For example, cached at 1000 and built at 4500 gives a delay of 3500, in
                // DateUtils' time unit.
                contentItem.put(StringDecoder.decode(""), delayTime);

                // 添加到contentArray
                contentArray.put(contentItem);
            }
            // The array is put only after every item is built, so a failure in any item leaves no
            // partial batch in the object.
            uploadJson.put(StringDecoder.decode(""), contentArray);

        } catch (JSONException e) {
            // The exception text goes to logError and the method falls through to the final check.
            logError(StringDecoder.decode("") + e);
        }

        // The final check decides between the built object and null.
        return uploadJson.has(StringDecoder.decode("")) ? uploadJson : null;

    }

    /**
     * 日志输出，当前为空实现
     * @param msg 日志消息
     */
    public static void logError(String msg) {
    }

    /**
     * 解析响应的事件名称集合
     * @param respDetail json对象
     * @return 事件名称集合
     */
    @Nullable
    public static List<String> parseEventNames(JSONObject respDetail) {

        // A null response and a missing or empty array both give null rather than an empty list.
        if (respDetail == null) {
            return null;
        }
        JSONArray respArray = respDetail.optJSONArray(StringDecoder.decode(""));
        if (respArray == null || respArray.length() == 0) {
            return null;
        }

        List<String> eventNames = new ArrayList<>(respArray.length());
        for (int i = 0; i < respArray.length(); i++) {
            JSONObject jsonObject = respArray.optJSONObject(i);
            // optString yields an empty string for a missing name, so the list keeps one entry per
            // array item, in array order.
            String eventName = jsonObject.optString(StringDecoder.decode(""));
            eventNames.add(eventName);
        }
        return eventNames;
    }
}
