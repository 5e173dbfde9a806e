/*
 * Network controller that posts one download report to a stat endpoint. The host is chosen from
 * the SDK service's net mode, the endpoint path is resolved with getUrl, and the JSON body holds
 * the url, download status, package name and web user agent. The request is sent as a POST;
 * success and failure are only logged under a tag built from the guide service tag.
 */
package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatReportController extends BaseNetController {

    /**
     * Built once when the class loads by appending to InsideGuideService.TAG.
     */
    private static final String logTag = InsideGuideService.TAG + StringDecoder.decode("");

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public StatReportController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // The module service is used without a null check, so it must be registered before any
        // request builds its host.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String uri;
        // Net modes 0, 2 and 3 each map to their own host; any other value, such as 1, takes the
        // last branch.
        if(service.getNetMode() == 0) {
            uri = StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            uri = StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            uri = StringDecoder.decode("");
        } else {
            uri = StringDecoder.decode("");
        }
        return uri;
    }

    public static String getLogTag() {
        return logTag;
    }

    // Posts the download result together with the web user agent
    public void postReport(String downloadStatus, String packageName, String url) {
        // getUrl resolves the endpoint path against the host chosen by getHost.
        String api = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), url);
            json.put(StringDecoder.decode(""), downloadStatus);
            json.put(StringDecoder.decode(""), packageName);
            json.put(StringDecoder.decode(""), Machine.getUserAgentWeb());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds and fires the request at once; the method returns before any response arrives.
        requestBuilder()
                .Url(api)
                .Json(json)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(getLogTag(), StringDecoder.decode(""));
                    }
                }).Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are logged only and are not passed back to the caller.
                        LogUtils.loge(getLogTag(), error.getMessage());
                    }
                })
                .Method(Request.Method.POST).build()
                .request();
    }

}
