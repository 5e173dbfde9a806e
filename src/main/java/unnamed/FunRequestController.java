/*
 * Network controller that sends one GET request, built through the inherited requestBuilder, and
 * hands the JSON response or error to Volley listeners supplied by the caller. The endpoint comes
 * from getUrl applied to a decoded path, and getFunName supplies the controller's name from a
 * decoded string as well.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class FunRequestController extends BaseNetController{


    private static final String TAG = StringDecoder.decode("");

    public FunRequestController(Context context) {
        super(context);
    }


    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }


    public void requestJson(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The request carries an empty JSONObject as its JSON body.
            requestBuilder().Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions thrown while building or sending are only logged here; this catch block
            // calls neither listener.
            LogUtils.loge(TAG, e);
        }
    }

}
