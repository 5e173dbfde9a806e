/*
 * Handles a JSON launch protocol whose "type" is "content". The "param" member is parsed with
 * fastjson into a LaunchContent, and ContentActivity is opened with its title, content id, back
 * flag and session id as extras. The return value says whether this handler claimed the protocol,
 * not whether the screen actually opened.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.model.LaunchContent;

import org.json.JSONObject;

/**
 * 处理 type 为 content 的跳转协议
 *
 * param 是一段看点的启动参数
 */
public final class ContentSchemeHandler extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String url) {
        // handled turns true only after the type matches and param parses. A malformed url or a
        // failing parse therefore returns false, while a later failure in startActivity is logged
        // but still returns true.
        boolean handled = false;
        try {
            JSONObject urlObj = new JSONObject(url);
            if (!"content".equals(urlObj.optString("type"))) {
                return false;
            }

            String jsonParam = urlObj.optString("param");
            LaunchContent param = JSON.parseObject(jsonParam, LaunchContent.class);
            handled = true;
            // A null parse result still counts as handled, even though nothing is started.
            if (param == null) {
                return true;
            }

            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("intent_extra_title", param.title);
            intent.putExtra("intent_extra_content_id", param.contentId);
            intent.putExtra("intent_extra_back", param.backToApp);
            intent.putExtra("intent_extra_session_id", param.sessionId);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an application or service context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ContentLog.developE(e);
        }
        return handled;
    }
}
