/*
 * Parses the string handed to launch as JSON and, when its top-level type field equals one
 * expected value, copies the fields of a nested object into Intent extras and starts a web-view
 * style activity. The nested object picks the target: style 1 goes to CommonWebViewStyle1Activity,
 * a module name equal to one fixed value goes to the detail activity that the IJPushService
 * implementation from ModuleService supplies, and anything else goes to CommonWebViewActivity. The
 * method returns true only once startActivity has been called; a parse error, another type, a
 * missing nested object or any thrown exception yields false.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class ActivityLinkHandler extends BaseModuleProtocolHandle {
    /**
     * The url argument is the whole JSON payload rather than a plain address; every failure inside
     * is caught and reported as false.
     */
    @Override
    public boolean launch(Context context, String url) {
        try {
            // Non-JSON input makes this constructor throw JSONException, which the catch below
            // turns into a false result.
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString(StringDecoder.decode(""));
            // optJSONObject returns null when the key is absent or is not an object; that is only
            // checked after the type matches.
            JSONObject jo = jsonObject.optJSONObject(StringDecoder.decode(""));
            // Any other type, or an empty one, skips the block and ends at the final return false
            // without starting anything.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                if (jo == null) {
                    return false;
                }
                // optInt yields 0 when the key is missing, so such payloads take the else branch
                // below, not the style 1 activity.
                int style = jo.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), style);
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));

                String targetUrl = jo.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), targetUrl);
                // The second optBoolean argument is used when the key is missing or not a boolean,
                // so these true or false defaults decide the extra for payloads that omit the key.
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode(""), true));

                // The raw path and position are stored as extras and also wrapped in a
                // SceneAdPath, which goes with targetUrl to AdPathUrlHelper.appendAdPath; that
                // result gets its own extra next to the unchanged targetUrl.
                String adPath = jo.optString(StringDecoder.decode(""));
                String adPosition = jo.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), adPath);
                intent.putExtra(StringDecoder.decode(""), adPosition);
                String pathUrl = AdPathUrlHelper.appendAdPath(targetUrl,
                        new SceneAdPath(adPath, adPosition));
                intent.putExtra(StringDecoder.decode(""), pathUrl);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no default given, optBoolean returns false for a missing key.
                intent.putExtra(StringDecoder.decode(""), jo.optBoolean(StringDecoder.decode("")));
                IntentRouter.putJsonExtra(intent, jo);
                IntentRouter.putStringExtras(intent, StringDecoder.decode(""), targetUrl);
                // Only style 1 selects the Style1 activity and adds two extras fixed to false;
                // every other value, 0 included, falls to the module-name check.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    String modName = jo.optString(StringDecoder.decode(""));
                    // The constant is the receiver of equals, and optString returns an empty
                    // string for a missing key, so modName is never a null problem here.
                    if (StringDecoder.decode("").equals(modName)) {
                        intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
                        intent.setClass(context,
                                ModuleService.getService(IJPushService.class).getDetailActivity());
                    } else {
                        intent.setClass(context, CommonWebViewActivity.class);
                    }

                }
                // An ActivityNotFoundException or any other failure here is caught below, giving
                // false.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
