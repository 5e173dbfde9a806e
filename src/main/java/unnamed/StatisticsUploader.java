package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the SDK's status reports (scene, position, status, message, extra JSON) to the statistics server. */
public class StatisticsUploader {
    private final RequestQueue requestQueue;

    public StatisticsUploader(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void sendReport(int sceneId, String position, String status, String msg, String extJson,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), sceneId);
            body.put(StringDecoder.decode(""), position);
            body.put(StringDecoder.decode(""), status);
            body.put(StringDecoder.decode(""), msg);
            body.put(StringDecoder.decode(""), extJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestQueue.add(new ServerJsonRequest(Request.Method.POST, NetworkParams.buildUrl(StringDecoder.decode("")),
                body, null, listener, errorListener));
    }
}
