/*
 * Fluent builder for one statistics event: create() starts an empty JSONObject, each with* method
 * puts one field and returns the same builder, and send() reports the fixed STATISTICS_EVENT name
 * with those parameters through StatisticsManager. The public EVENT_* constants are only declared
 * here, for code outside this class.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link #STATISTICS_EVENT} 事件参数
 *
 */
public final class StatisticsEventBuilder {

    private static final String STATISTICS_EVENT = StringDecoder.decode("");

    private static final String KEY_TYPE = StringDecoder.decode("");
    private static final String KEY_SOURCE = StringDecoder.decode("");
    private static final String KEY_CONTENT = StringDecoder.decode("");
    /**
     * 当前事件的时间戳
     */
    private static final String KEY_TIME = StringDecoder.decode("");
    public static final String EVENT_ID = StringDecoder.decode("");
    public static final String EVENT_PARAM = StringDecoder.decode("");
    public static final String EVENT_ACTION = StringDecoder.decode("");
    public static final String EVENT_LABEL = StringDecoder.decode("");
    public static final String EVENT_CATEGORY = StringDecoder.decode("");
    public static final String EVENT_VALUE = StringDecoder.decode("");
    public static final String EVENT_SCREEN = StringDecoder.decode("");
    public static final String EVENT_REFERRER = StringDecoder.decode("");
    public static final String EVENT_SOURCE_ID = StringDecoder.decode("");
    public static final String EVENT_EXTRA = StringDecoder.decode("");
    public static final String EVENT_STATE = StringDecoder.decode("");
    public static final String EVENT_CODE = StringDecoder.decode("");

    /**
     * Log tag prefixed with InsideGuideService.TAG, used for the JSON errors the with* methods
     * swallow.
     */
    private static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

    private final JSONObject params;

    private StatisticsEventBuilder() {
        params = new JSONObject();
    }

    public static StatisticsEventBuilder create() {
        return new StatisticsEventBuilder();
    }

    /**
     * A JSONException is logged rather than thrown, so the chain keeps going and the field keeps
     * its earlier state; calling the same with* again replaces the earlier value.
     */
    public StatisticsEventBuilder withTime(long timeStamp) {
        try {
            params.put(KEY_TIME, timeStamp);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    /**
     * Passing null removes the key, since JSONObject.put drops a mapping whose value is null; the
     * same holds for withSource and withType.
     */
    public StatisticsEventBuilder withContent(String content) {
        try {
            params.put(KEY_CONTENT, content);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public StatisticsEventBuilder withSource(String source) {
        try {
            params.put(KEY_SOURCE, source);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public StatisticsEventBuilder withType(String type) {
        try {
            params.put(KEY_TYPE, type);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    /**
     * Passes the same params object on every call, so with* calls made between two sends change
     * what the second one carries.
     */
    public void send() {
        StatisticsManager.getIns(AppPrefsUtils.getAppContext()).doStatistics(STATISTICS_EVENT, params);
    }
}
