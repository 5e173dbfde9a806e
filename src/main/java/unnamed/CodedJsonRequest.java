package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 带公共请求头（phead）的 JSON 请求：应答的 code 等于 successCode 时交给 listener，否则作为 QuavafenServerError 交给 errorListener
 */
public class CodedJsonRequest extends JsonRequest<JSONObject> {

    private final String token;
    private final int successCode;

    public CodedJsonRequest(int method, String url, JSONObject body, String token, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, int successCode) {
        super(method, url, EncodeUtils.OooO0O0(body == null ? "{}" : body.toString()), listener, errorListener);
        this.token = token;
        this.successCode = successCode;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(EncodeUtils.OooO00o(new String(response.data, StandardCharsets.UTF_8)));
            int code = json.optInt("code");
            if (code != successCode) {
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(json.optString("msg"));
                return Response.error(error);
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (token == null) {
            return super.getHeaders();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("phead", token);
        return headers;
    }
}
