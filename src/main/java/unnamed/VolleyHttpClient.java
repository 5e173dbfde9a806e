/*
 * Implements HttpClientEngine on a single Volley RequestQueue. add turns a Request2 into a
 * ServerJsonRequest with a mapped method, the base URL prepended, parameters nested inside a JSON
 * body and common parameters added to the headers. It queues that request straight away. On
 * response, the JSON is parsed with fastjson into a ResponseBean typed from the callback's generic
 * parameters, and only its data is delivered. Errors are turned into a code and message by
 * VolleyErrorMapper.
 */
package unnamed;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyHttpClient extends HttpClientEngine {

    private final RequestQueue requestQueue;

    /**
     * Matches every request, so cancelAll empties the whole queue.
     */
    private final RequestQueue.RequestFilter allRequestsFilter = new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            return true;
        }
    };

    public VolleyHttpClient(Application context) {
        requestQueue = Volley.newRequestQueue(context);
    }


    @Override
    public <T> RequestBuilder3 add(Request2 request, IResponse<T> callback) {
        ServerJsonRequest request1 = new ServerJsonRequest(convertMethod(request.getMethod()),
                prependBaseUrl(request.getUrl()),
                buildParams(request.getParams()),
                addCommonParams(request.getHeaders()),
                response -> parseResponse(callback, response),
                error -> deliverError(callback, error));
        requestQueue.add(request1);
        return this;
    }

    /**
     * 解析返回数据，返回成功则回调给callback
     */
    private void parseResponse(IResponse Response, JSONObject object){
        try {
            boolean isArray = false;
            if (object.has(StringDecoder.decode(""))){
                Object data = object.get(StringDecoder.decode(""));
                if (null != data){
                    if (data instanceof JSONArray){
                        isArray = true;
                    }
                }
            }
            ParameterizedType parameterizedType;
            if (isArray){
                parameterizedType = resolveResponseType(Response);
            } else {
                parameterizedType = getType(Response);
            }
            ResponseBean<?> bean = JSON.parseObject(object.toString(),parameterizedType);
            deliverSuccess(Response, bean);
        } catch (JSONException e) {
            e.printStackTrace();
            deliverFailure(Response,new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            deliverFailure(Response,new ParseError());
        }
    }

    /**
     * 构造请求所需的参数
     */
    private JSONObject buildParams(HashMap<String, Object> params){
        // Copies each entry and then nests the result under a single key, so params {a:1} become
        // {key:{a:1}}. Null params give an empty inner object, and an entry whose put throws is
        // skipped.
        JSONObject object = new JSONObject();
        if (null != params){
            for (String key : params.keySet()) {
                try {
                    object.put(key,params.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""),object);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void deliverError(IResponse callback, VolleyError error) {
        deliverFailure(callback, error);
    }

    @Override
    public void cancelAll() {
        requestQueue.cancelAll(allRequestsFilter);
    }

    @Override
    public void cancel(String url) {
        // Cancels the queued requests whose tag equals url.
        requestQueue.cancelAll(url);
    }

    /**
     * 将内部请求方式 1~4 转换为 Volley 的请求方式，其余均为 TRACE
     */
    private int convertMethod(int method){
        // Maps 1 to 4 onto GET, POST, PUT and DELETE; any other value, for example 0 or 5, becomes
        // TRACE.
        switch (method){
            case 1:
                method = com.android.volley.Request.Method.GET;
                break;
            case 2:
                method = com.android.volley.Request.Method.POST;
                break;
            case 3:
                method = com.android.volley.Request.Method.PUT;
                break;
            case 4:
                method = com.android.volley.Request.Method.DELETE;
                break;
            default:
                method = com.android.volley.Request.Method.TRACE;
                break;
        }
        return method;
    }

    /**
     * Only the bean's data reaches the callback, and a null callback drops the result.
     */
    private <T> void deliverSuccess(IResponse<T> callback, ResponseBean<T> response) {
        if (null != callback){
            callback.onSuccess(response.data);
        }
    }

    /**
     * Splits the error into a code and message pair for the callback; a null callback drops it.
     */
    private <T> void deliverFailure(IResponse<T> callback, VolleyError error) {
        if (null != callback){
            Pair<String,String> pair = VolleyErrorMapper.errorToCodeAndMessage(error);
            callback.onFailure(pair.first, pair.second);
        }
    }
}
