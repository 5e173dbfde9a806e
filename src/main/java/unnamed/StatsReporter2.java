/*
 * Sends analytics events through AnalyticsTracker, each as a JSON object holding one or two
 * integer fields under a fixed event name. The three report methods differ only in the fields they
 * set: type with level, type with state, or type alone. If a put throws JSONException, the error
 * is printed and the event is still tracked with whatever fields were already added. The nested
 * interfaces only hold constant values for callers; the report methods here do not read them.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 {

    public interface ParamKeys {
        String PARAM_KEY_1 = StringDecoder.decode("");
        String PARAM_KEY_2 = StringDecoder.decode("");
    }

    /**
     * Values 1 to 6 meant for the type argument; the report methods accept any int and forward it
     * as is.
     */
    public interface TypeConstants {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
        int TYPE_6 = 6;
    }

    public interface LevelConstants {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
    }

    public interface StateConstants {
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
    }

    public interface EventKeys {
        String EVENT_KEY_1 = StringDecoder.decode("");
        String EVENT_KEY_2 = StringDecoder.decode("");
        String EVENT_KEY_3 = StringDecoder.decode("");
        String EVENT_KEY_4 = StringDecoder.decode("");
    }

    /**
     * 两个参数 type ， level
     *
     * @param type
     * @param level
     */
    public static void reportFirstPair(int type, int level) {
        JSONObject paramJsonObj = new JSONObject();
        try {
            // Level is put before type; if the first put throws, neither field is set.
            paramJsonObj.put(StringDecoder.decode(""), level);
            paramJsonObj.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking sits outside the try, so it runs even when building the JSON failed.
        AnalyticsTracker.getInstance().track(StringDecoder.decode(""), paramJsonObj);
    }

    /**
     * 埋点上报
     * @param type
     * @param state
     */
    public static void reportSecondPair(int type, int state) {
        JSONObject paramJsonObj = new JSONObject();
        try {
            paramJsonObj.put(StringDecoder.decode(""), state);
            paramJsonObj.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same event flow as reportFirstPair, but with a state field in place of level.
        AnalyticsTracker.getInstance().track(StringDecoder.decode(""), paramJsonObj);
    }

    /**
     * 一个参数  type
     *
     * @param type
     */
    public static void reportSingleValue(int type) {
        JSONObject paramJsonObj = new JSONObject();
        try {
            paramJsonObj.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends an object holding only the type field; it is empty if that put failed.
        AnalyticsTracker.getInstance().track(StringDecoder.decode(""), paramJsonObj);
    }
}
