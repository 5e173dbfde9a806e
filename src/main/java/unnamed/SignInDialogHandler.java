/*
 * Handles a JSON protocol message by showing a sign-in dialog through ISupportService. launch
 * parses the data and rejects it unless a type field equals one expected value. It then takes a
 * nested object and passes its full JSON text, plus a SceneAdPath built from two of its string
 * fields, to showSignInDialog, and returns true. It returns false for a wrong type, a missing
 * nested object, or any exception while parsing or calling the service.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class SignInDialogHandler extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode(""))) {
                return false;
            }
            JSONObject jsonTask = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (jsonTask != null) {
                // 解析jsonTask
                String jsonParams = jsonTask.toString();
                // optString gives an empty string for a missing key, so the SceneAdPath may hold
                // empty values.
                String adId = jsonTask.optString(StringDecoder.decode(""));
                String path = jsonTask.optString(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath(adId, path);
                ISupportService iSupportService = ModuleService.getService(ISupportService.class);
                iSupportService.showSignInDialog(jsonParams, sceneAdPath);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
