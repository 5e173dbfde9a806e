/*
 * Reports events over the network on top of BaseNetController. report passes an event name and its
 * data to the shared EventSender for this context. postJson wraps a JSON body in a new outer
 * object and sends it through the inherited request builder; the caller's listeners receive the
 * response or the error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报控制器
 */
public class SensorReportController extends BaseNetController {
    /**
     * Used only when logging a JSON failure in postJson.
     */
    private final String logTag = StringDecoder.decode("");

    public SensorReportController(Context context) {
        super(context);
    }

    /**
     * 上报事件数据
     */
    public void report(String eventName, JSONObject data) {
        EventSender.getInstance(mContext).report(eventName, data);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 以 POST 方式上报 JSON 数据
     * @param body
     */
    public void postJson(JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener error) {


        // The target address comes from the inherited getHostXmsensors helper.
        String url = getHostXmsensors(StringDecoder.decode(""));
        try {
            JSONObject jo = new JSONObject();
            // body becomes the value of one field in the new outer object.
            jo.put(StringDecoder.decode(""), body);
            requestBuilder()
                    .Url(url)
                    .Json(jo)
                    .Success(success)
                    .Fail(error)
                    .Method(1)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If building the outer object fails, the error is logged and printed and no request
            // is sent, so neither listener is called.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }

    }


}
