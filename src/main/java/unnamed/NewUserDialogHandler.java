/*
 * Handles a JSON payload: when its page-name field matches an expected value and the payload
 * carries a nested params object, one string from that object goes to
 * ISupportService.showZjtxNewUserDialog and the method returns true; every other case returns
 * false.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 处理新用户弹窗请求
 *
 */
public class NewUserDialogHandler extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String payload) {
        try {
            // Malformed JSON, or any failure in the service call, is caught and printed, ending in
            // false.
            JSONObject json = new JSONObject(payload);
            String pageName = json.optString(StringDecoder.decode(""));
            // An absent or empty page name fails the check.
            if (!TextUtils.isEmpty(pageName) && pageName.equals(StringDecoder.decode(""))) {
                JSONObject params = json.optJSONObject(StringDecoder.decode(""));
                if (params != null) {
                    // 触发显示弹窗的方法
                    ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(params.optString(StringDecoder.decode("")));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
