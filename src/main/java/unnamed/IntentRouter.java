package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentRouter {

    private static Method primaryLauncher;
    private static Method fallbackLauncher;

    static {
        // 通过反射缓存两个跳转方法

        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            primaryLauncher = clz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ex) {
        }

        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            fallbackLauncher = clz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ex) {
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject json) {
        if (intent != null && json != null) {
            intent.putExtra(StringDecoder.decode(""), json.optString(StringDecoder.decode("")));
        }
    }

    public static void putStringExtras(Intent intent, String startFrom, String fromId) {
        if (intent != null && !TextUtils.isEmpty(startFrom)) {
            intent.putExtra(StringDecoder.decode(""), startFrom);
            // fromId is written only together with a non-empty startFrom.
            if (!TextUtils.isEmpty(fromId)) {
                intent.putExtra(StringDecoder.decode(""), fromId);
            }
        }
    }

    public static void routeFromJson(Context context, String url) {
        try {
            JSONObject json = new JSONObject(url);
            JSONObject hybridData = json.optJSONObject(StringDecoder.decode(""));
            if (hybridData != null) {
                String startFrom = hybridData.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(startFrom)) {
                    SceneAdSdk.setStartFrom(startFrom);
                }
                String fromId = hybridData.optString(StringDecoder.decode(""));
                // Recorded even when the field is missing, as the empty string optString returns.
                StatisticsManager.recordPageEnterFrom(fromId);
                
                boolean directToSdkPage = hybridData.optBoolean(StringDecoder.decode(""), false);
                if (directToSdkPage && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    // NEW_TASK allows starting the activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ex) {

        }

        // Parse errors above are swallowed and the activity jump does not return, so the launchers
        // below always run.
        boolean success = false;

        try {
            if (primaryLauncher != null) {
                // A null receiver expects a static method; a false result, a null field or any
                // exception leaves success false for the next step.
                success = (boolean )primaryLauncher.invoke(null, context, url);
            }
        } catch (Exception ignored) {
        }

        if (!success) {
            try {
                if (fallbackLauncher != null) {
                    success = (boolean )fallbackLauncher.invoke(null, context, url);
                }
            } catch (Exception ignored) {
            }
        }


        if(!success){// 如果依然没有成功，使用最后的方案

            FallbackLauncher.launch(context, url);

        }
    }

    public static String buildPayload(String pn, String par) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), pn);
            // pn is put before parsing, so when par is not valid JSON the exception is caught and
            // the payload keeps only the pn entry.
            JSONObject params = new JSONObject(par);

            payload.put(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload.toString();
    }
}
