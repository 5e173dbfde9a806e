/*
 * Sends POST requests through the BaseNetController request builder to four paths on the host from
 * NetSeverUtils.getHostCommerceNew. Each public method resolves its URL with getNewUrl, sets a
 * body, attaches the caller's success and fail listeners, then builds and sends the request.
 * Results reach the caller only through those listeners, and no method returns a value. The paths,
 * JSON keys and function name all come from StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommerceRequestController extends BaseNetController {


    /**
     * All four paths are decoded once, when the class loads.
     */
    private static final String submitUrlPath = StringDecoder.decode("");
    private static final String queryUrlPath = StringDecoder.decode("");
    private static final String fetchUrlPath = StringDecoder.decode("");
    private static final String batchUrlPath = StringDecoder.decode("");


    public CommerceRequestController(Context context) {
        super(context);
    }

    public void submit(String firstValue, String secondValue, String thirdValue, String fourthValue, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();
        // Because of this catch, a failed put is printed and the request is still sent with
        // whatever keys were added before the failure. With org.json, a null value leaves its key
        // out.
        try {
            json.put(StringDecoder.decode(""), firstValue);
            json.put(StringDecoder.decode(""), secondValue);
            json.put(StringDecoder.decode(""), thirdValue);
            json.put(StringDecoder.decode(""), fourthValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getNewUrl(submitUrlPath))
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void fetch(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // fetch and query both send no JSON body and differ only in the path they post to.
        requestBuilder()
                .Url(getNewUrl(fetchUrlPath))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void submitBatch(Map<String, String> batch, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // One object is built per map entry, in the map's iteration order; an empty map sends an
        // empty array.
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> item : batch.entrySet()) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), item.getKey());
                json.put(StringDecoder.decode(""), item.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(json);
        }
        requestBuilder()
                .Url(getNewUrl(batchUrlPath))
                .JsonArray(jsonArray)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }


    public void query(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .Url(getNewUrl(queryUrlPath))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String s) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(),  s);
    }


}
