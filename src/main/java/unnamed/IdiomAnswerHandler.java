/*
 * Route handler that opens the idiom-answer screen from a JSON parameter string. launch returns
 * true only when the menu key equals the expected decoded value. In that case a nested JSON object
 * is copied into an intent and the intent is handed to the support service. Any other key, or any
 * exception from parsing or launching, gives false.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 成语答题模板路由处理
 */
public class IdiomAnswerHandler extends BaseModuleProtocolHandle {
    @Override
    public boolean launch(Context context, String jsonStr) {
        try {
            JSONObject jsonFromParams = new JSONObject(jsonStr);
            String menuKey = jsonFromParams.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(menuKey) && menuKey.equals(StringDecoder.decode(""))
            ) {
                Intent intent = new Intent();
                IntentRouter.putJsonExtra(intent, jsonFromParams.optJSONObject(StringDecoder.decode("")));
                IntentRouter.putStringExtras(intent, StringDecoder.decode(""),null);
                ModuleService.getService(ISupportService.class).launchIdiomAnswer(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
