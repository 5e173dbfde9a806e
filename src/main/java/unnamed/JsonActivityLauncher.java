/*
 * Handles a module protocol request whose payload is JSON text. When one field of that JSON equals
 * an expected value, it starts a fixed activity in a new task and reports the request as handled.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

public class JsonActivityLauncher extends BaseModuleProtocolHandle {

    // Opens the target activity when the JSON carries the expected value
    @Override
    public boolean launch(Context context, String url) {


        try {
            // The url argument is parsed as a JSON object, not as a URL; malformed text throws and
            // ends in the catch below.
            JSONObject jsonObject = new JSONObject(url);
        String animName = jsonObject.optString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(animName)) {
            if (animName.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK is needed because the given Context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parsing fails, the field is missing or empty, or its value does not match.
        return false;
    }
}
