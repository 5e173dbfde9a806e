/*
 * Handles a protocol request whose url argument is JSON text. When its command field matches one
 * specific value, it opens the withdraw screen through ISupportService.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class UrlActionHandler extends BaseModuleProtocolHandle {

    /**
     * Returns true only when that screen is launched. Text that is not a JSON object throws inside
     * the try, is printed, and gives false, as does any other command.
     */
    @Override
    public boolean launch(Context context, String url) {
        try {
            String command = new JSONObject(url).optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(command)) {
                if (command.equals(StringDecoder.decode(""))) {
                    ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
