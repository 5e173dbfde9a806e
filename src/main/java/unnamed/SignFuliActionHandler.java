/*
 * Handles a JSON protocol command that opens the sign activity. The action field must match a
 * fixed value. An optional nested object then supplies the entrance, source and title, which go
 * into an Intent along with a SceneAdPath and JSON extras, and the Intent is handed to
 * ISupportService. Returns true only after the activity request is made. A non-matching action or
 * any exception gives false.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class SignFuliActionHandler extends BaseModuleProtocolHandle {
    @Override
    public boolean launch(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.optString(StringDecoder.decode(""));
            // A missing action field gives an empty string from optString and falls through to
            // return false.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {


                JSONObject jsonObjectO = jsonObject.optJSONObject(StringDecoder.decode(""));

                SceneAdPath sceneAdPath = new SceneAdPath();

                String prefTitle = null;
                // Without the nested object the path keeps its defaults, the title extra is null,
                // and a null object is passed to putJsonExtra.
                if (jsonObjectO != null) {
                    String activityEntrance = jsonObjectO.optString(StringDecoder.decode(""));
                    String activitySource = jsonObjectO.optString(StringDecoder.decode(""));
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivitySource(activitySource);

                    prefTitle = jsonObjectO.optString(StringDecoder.decode(""));
                }

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), prefTitle);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);

                IntentRouter.putJsonExtra(intent, jsonObjectO);

                IntentRouter.putStringExtras(intent, StringDecoder.decode(""), null);

                ISupportService iSupportService = ModuleService.getService(ISupportService.class);
                // If getService returns null, the resulting NullPointerException is caught below
                // and false is returned.
                iSupportService.openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
