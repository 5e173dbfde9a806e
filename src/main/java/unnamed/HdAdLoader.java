/*
 * Fetches an ad for a slot and fires tracking URLs, through one shared instance. loadHdAd hands
 * the slot id to a DataNetController. Its success callback parses a field of the response into
 * HdAdBean, rejects a null result or one without a jump protocol, and otherwise delivers an
 * HdAdData to the listener on the UI thread. All three failure paths end in notifyFailure, which
 * logs and posts onFail to the UI thread. sendTrackingRequest fires a GET whose outcome is only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

public class HdAdLoader {

    private static final String logTag = StringDecoder.decode("");

    private Context appContext;
    private final DataNetController requester;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed loader.
     */
    private static volatile HdAdLoader instance;
    /**
     * Static bridge that lets the anonymous callbacks in loadHdAd reach the private notifyFailure.
     */
    public static void reportFailure(HdAdLoader loader, HdAdListener listener, String message) {
        loader.notifyFailure(listener, message);
    }


    /**
     * Only the first caller's context is used; later contexts are ignored. The second null check
     * inside the lock stops two threads that both saw null from each creating a loader.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        return instance;
    }

    private HdAdLoader(Context context) {
        // Keeping the application context means the singleton does not hold on to an Activity
        // passed in.
        this.appContext = context.getApplicationContext();
        this.requester = new DataNetController(appContext);
    }



    /**
     * With a null listener the error is only logged; otherwise onFail runs on the UI thread, which
     * may be after this method returns.
     */
    private void notifyFailure(HdAdListener listener, String error) {
        LogUtils.logi(null, error);
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                public void run() {
                    listener.onFail(error);
                }
            });
        }
    }

    /**
     * A null listener is allowed: failures are then only logged, and a successful result is
     * dropped.
     */
    public void loadHdAd(String slotId, HdAdListener listener) {
        requester.requestData(slotId, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                // optString returns an empty string rather than throwing when the key is absent,
                // so a malformed response ends in the null or jump-protocol checks below.
                final HdAdBean adData = JSON.parseObject(
                        response.optString(StringDecoder.decode("")),
                        HdAdBean.class
                );
                if (adData == null) {
                    reportFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    return;
                }
                // An ad without a jump protocol counts as a failure even though it parsed.
                if (TextUtils.isEmpty(adData.getJumpProtocol())) {
                    reportFailure(HdAdLoader.this, listener, StringDecoder.decode(""));
                    return;
                }
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        public void run() {
                            HdAdData dataWrapper = new HdAdData(adData, listener);
                            listener.onSuccess(dataWrapper);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // getMessage may be null, and that null is passed on to onFail unchanged.
                reportFailure(HdAdLoader.this, listener, error.getMessage());
            }
        });
    }

    /**
     * Null or empty URLs are ignored without logging.
     */
    public void sendTrackingRequest(String url) {
        if (TextUtils.isEmpty(url)) return;
        // Sends a GET carrying a new empty JSONObject; the reply content is not used, only success
        // or failure is logged.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode("") + error.getMessage());
                    }
                }
        );
        // Uses the queue VolleyQueues gives for the application context.
        VolleyQueues.getRequestQueue(appContext).add(request);
    }
}
