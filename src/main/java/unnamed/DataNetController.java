/*
 * A BaseNetController that sends a GET request with an empty JSON body to a URL formed from a
 * decoded path prefix plus the caller's suffix. Results go straight to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class DataNetController extends BaseNetController {

    public DataNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    //创建接口：
    public void requestData(String from, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // getUrl receives the decoded prefix joined directly to from, with no separator added.
        String url = getUrl(StringDecoder.decode("") + from);
        JSONObject obj = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(obj)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }

}
