/*
 * Handles a successful prejudge response: it parses a PrejudgeNatureBean, reports the attribution,
 * and gets a logic-nature verdict from the custom attribution controller, or uses a null verdict
 * when none is set. Both paths reach handlePrejudgeResult, which saves the attribution and flushes
 * the queued NatureCallback listeners.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import org.json.JSONObject;

public class PrejudgeResponseListener implements Response.Listener<JSONObject> {
    public final DeviceActivateManager2 manager;

    public PrejudgeResponseListener(DeviceActivateManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
        PrejudgeNatureBean natureBean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
        // Code 200 marks a real server result, and dispatchPrejudgeResult applies its privacy rule
        // only for this code.
        natureBean.code = 200;
        DeviceActivateManager2.sendAttribution(manager, StringDecoder.decode(""), natureBean.activityChannel, natureBean.isNatureChannel,
                natureBean.attributionType, natureBean.isAttributionSuccess);
        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
            SceneAdSdk.getParams().getCustomAttributionController().judgeLogicNature(natureBean, new PrejudgeAttributionCallback(this,natureBean));
        } else {
            // A null verdict leaves isNature relying on the server's isNatureChannel flag.
            DeviceActivateManager2.triggerPrejudgeResult(manager, natureBean, null);
        }
    }
}
