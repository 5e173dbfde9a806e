/*
 * Handles a successful response to the activation request that queryPrejudgeNature sends when
 * privacy allowance is off. It parses the response into a DeviceActivateBean, reports the
 * attribution, and then gets a logic-nature verdict from the app's custom attribution controller,
 * or uses a null verdict when no controller is set. Both paths end in the manager's
 * handleActivateNature.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.json.JSONObject;

public class ActivateResponseListener implements Response.Listener<JSONObject> {
    public final DeviceActivateManager2 manager;

    public ActivateResponseListener(DeviceActivateManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
        DeviceActivateBean activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
        // Code 200 marks the bean as a real server result. dispatchPrejudgeResult keys its privacy
        // handling and its DeviceActivateManager release on this value.
        activateBean.code = 200;
        DeviceActivateManager2.sendAttribution(manager, StringDecoder.decode(""),activateBean.activityChannel, activateBean.isNatureChannel,
                activateBean.attributionType, activateBean.isAttributionSuccess);
        if(SceneAdSdk.getParams().getCustomAttributionController()!=null){
            // The verdict arrives later through ActivateAttributionCallback, which writes it on
            // the bean and reposts to the UI thread before the manager sees it.
            SceneAdSdk.getParams().getCustomAttributionController().judgeLogicNature(activateBean ,new ActivateAttributionCallback(this,activateBean));
        } else{
            // A null verdict makes isNature fall back to the server's isNatureChannel flag.
            DeviceActivateManager2.triggerActivateNature(manager,activateBean,null);
        }
    }
}
