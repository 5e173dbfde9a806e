/*
 * Parses the url argument as a JSON object and, when a named field holds the expected value,
 * starts the main activity class configured in SceneAdSdk's params.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class MainActivityRouteHandler extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String url) {
        try {
            JSONObject urlJsonObject = new JSONObject(url);
            String value = urlJsonObject.optString(StringDecoder.decode(""));
            // A match returns true even when no main class is configured; a parse or start failure
            // returns false.
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(""))) {
                if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    // The context need not be an Activity, which this flag allows.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

}
