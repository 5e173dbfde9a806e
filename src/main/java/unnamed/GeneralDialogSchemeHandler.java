/*
 * Handles a protocol call whose uri is a JSON string. When the function name matches one decoded
 * value and the call carries a dialog object, it reads a type, an image URL, a module and a scene
 * ad id, and asks the support service to launch a general dialog. It returns true only in that
 * case.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class GeneralDialogSchemeHandler extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            String functionName = jsonObject.optString(StringDecoder.decode(""));

            // An empty or different function name returns false, signalling that this handler did
            // not take the call.
            if (TextUtils.isEmpty(functionName) || !functionName.equals(StringDecoder.decode(""))) {
                return false;
            }

            JSONObject dialogObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            // Without the dialog object the method falls through to false; missing fields inside
            // it default to 0 from optInt or to optString's fallback.
            if (dialogObject != null) {
                int dialogType = dialogObject.optInt(StringDecoder.decode(""));
                String imageUrl = dialogObject.optString(StringDecoder.decode(""));
                String module = dialogObject.optString(StringDecoder.decode(""));
                String sceneAdId = dialogObject.optString(StringDecoder.decode(""));

                SceneAdPath path = new SceneAdPath(module, sceneAdId);
                ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType,imageUrl, path);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
