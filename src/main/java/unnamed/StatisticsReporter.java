/*
 * Builds ad statistics events as JSON and passes them to a third-party statistics uploader, with a
 * separate report path through StatisticsUploader. Callers get one lazily created instance bound
 * to the application context, then call a reportAdEvent method, each of which fixes a position
 * code from 0 to 5. Those methods all go through buildEvent, which collects the scene id, sdk,
 * event, weight, request entrance and source, caller props, a nested props object with the city
 * added, and show and click counts. uploadEvent then picks an event key by position, flattens one
 * nested object into the top level, and uploads. sendReport skips this path and only logs the
 * uploader's success or error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计上报
 */
public class StatisticsReporter {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile StatisticsReporter instance;
    private Context context;

    private StatisticsUploader statsUploader;

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity
     * passed in by a caller.
     */
    private StatisticsReporter(Context context) {
        this.context = context.getApplicationContext();
        statsUploader = new StatisticsUploader(context.getApplicationContext());
    }

    /**
     * Only the first caller's context builds the instance; later calls ignore their context
     * argument.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Merges the fixed fields, request fields, caller map and props into one JSON object, then
     * always calls uploadEvent, even after a JSONException. Fields that were added before the
     * exception are still sent.
     */
    private void buildEvent(String sceneAdId, String sdk, String event,
                            int originWeight, int position,
                            SceneAdRequest request,
                            Map<String, Object> map, Map<String, Object> propsMap) {
        JSONObject object = new JSONObject();
        try {
            // -1 is kept when sceneAdId is null or not an integer, so "12" gives 12 and "abc"
            // gives -1.
            int sceneId = -1;
            try {
                sceneId = Integer.parseInt(sceneAdId);
            } catch (Exception e) {
            }
            object.put(StringDecoder.decode(""), sceneId);
            object.put(StringDecoder.decode(""), sdk);
            object.put(StringDecoder.decode(""), position);
            object.put(StringDecoder.decode(""), event);
            // Weights of zero or below are sent as an empty string, so 0 gives "" and 7 gives "7".
            object.put(StringDecoder.decode(""), originWeight > 0 ? String.valueOf(originWeight) : "");
            object.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(sdk, StringDecoder.decode("")) ? "" : ""));
            // Only the variants that take a SceneAdRequest pass a non-null request; the
            // scene-string variants omit these two fields.
            if (request != null) {
                object.put(StringDecoder.decode(""), request.getActivityEntrance());
                object.put(StringDecoder.decode(""), request.getActivitySource());
            }
            // The caller's entries are put after the fixed fields, so a key that repeats one of
            // those fields overwrites it.
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
            // A caller-supplied propsMap is changed in place, so the caller's map also gets the
            // city entry.
            if (propsMap == null) {
                propsMap = new HashMap<>();
            }
            propsMap.put(StringDecoder.decode(""), ModuleService.getService(ISdkConfigService.class).getCity());
            JSONObject jsonObject = new JSONObject(propsMap);
            object.put(StringDecoder.decode(""), jsonObject);
            ISdkConfigService service = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = service.getAdShowTimes(context);
            // Show and click counts are added only when they are positive.
            if (adShowTimes > 0) {
                object.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = service.getAdClickTimes(context);
            if (adClickTimes > 0) {
                object.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(object, position);
    }

    /**
     * Same as buildEvent but with no props map, so the nested object holds only the city.
     */
    private void buildEventWithoutExtras(String sceneAdId, String sdk,
                                         String event, int originWeight,
                                         int position, SceneAdRequest request,
                                         Map<String, Object> map) {
        buildEvent(sceneAdId, sdk, event, originWeight, position, request, map, null);
    }

    /**
     * 上报第三方统计
     */
    private void uploadEvent(@NonNull JSONObject object, int position) {
        // positions without an event key are not uploaded
        String key = "";
        // Positions 0, 1, 3, 4 and 5 each choose a key; any other position, including 2, keeps the
        // empty key and is dropped.
        switch (position) {
            case 0:
                key = StringDecoder.decode("");
                break;
            case 1:
                key = StringDecoder.decode("");
                break;
            case 3:
                key = StringDecoder.decode("");
                break;
            case 4:
                key = StringDecoder.decode("");
                break;
            case 5:
                key = StringDecoder.decode("");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The nested object is removed first and its keys are then copied to the top level, so a
        // nested key overwrites a top-level key of the same name.
        JSONObject attachObj = object.optJSONObject(StringDecoder.decode(""));
        if (attachObj != null) {
            object.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = attachObj.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    object.put(next, attachObj.opt(next));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ThirdPartyFactory.getStatistics().execUpload(context, key, object);
    }

    /**
     * Takes the scene id as a string and passes a null request, so no entrance or source is sent.
     */
    public void reportAdEvent3(String scene, String sdk, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(scene, sdk, event, weight, 3, null, props);
    }

    /**
     * The request must be non-null because its scene id is read from it.
     */
    public void reportAdEvent1(SceneAdRequest request, String sdk, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(request.getSceneAdIdInt(), sdk, event, weight, 1, request, props);
    }

    /**
     * Like reportAdEvent1, but extras become the nested props object, with the city added to them.
     */
    public void reportAdEvent1WithExtras(SceneAdRequest request, String sdk, String event, int weight, Map<String, Object> props, Map<String, Object> extras) {
        buildEvent(request.getSceneAdIdInt(), sdk, event, weight, 1, request, props, extras);
    }

    public void reportAdEvent4(String scene, String sdk, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(scene, sdk, event, weight, 4, null, props);
    }

    /**
     * Goes straight to StatisticsUploader without buildEvent; both callbacks only log, and the
     * error log adds the Volley message.
     */
    public void sendReport(int sceneId, String position, String status, String msg, String extJson) {
        statsUploader.sendReport(sceneId, position, status, msg, extJson, (JSONObject jsonObject) ->
                        LogUtils.logd(null, StringDecoder.decode("")),
                (VolleyError error) -> LogUtils.loge(null, StringDecoder.decode("") + error.getMessage()));
    }

    /**
     * The sdk field is fixed by this method and not passed in by the caller.
     */
    public void reportAdEvent5(String scene, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(scene, StringDecoder.decode(""), event, weight, 5, null, props);
    }

    /**
     * Position 2 has no case in uploadEvent, so this event is built but returns before upload.
     */
    public void reportAdEvent2(String scene, String sdk, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(scene, sdk, event, weight, 2, null, props);
    }

    public void reportAdEvent0(SceneAdRequest request, String sdk, String event, int weight, Map<String, Object> props) {
        buildEventWithoutExtras(request.getSceneAdIdInt(), sdk, event, weight, 0, request, props);
    }

    /**
     * Like reportAdEvent0, but the extras map becomes the nested props object.
     */
    public void reportAdEvent0WithExtras(SceneAdRequest request, String sdk, String event, int weight, Map<String, Object> props, Map<String, Object> extras) {
        buildEvent(request.getSceneAdIdInt(), sdk, event, weight, 0, request, props, extras);
    }
}
