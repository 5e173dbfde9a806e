/*
 * Static helpers over SharePrefenceUtils storage. An int counter is raised by incrementCounter and
 * set back to zero by resetIfExpired when the stored long timestamp falls on another day. There
 * are also a stored string, a key-encoding helper, and blank and file checks. Each getter and
 * setter opens a new SharePrefenceUtils on every call, so this class caches nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;

/**
 * 本地存储工具
 *
 */
public final class AppPrefsUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(@Nullable String value) {
        return value == null || value.length() == 0 || value.trim().length() == 0;
    }

    public static Context getAppContext() {
        return ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
    }

    public static void incrementCounter(Context context) {
        int visitTimes = getStoredInt(context);
        // Any non-negative value is incremented and a negative one restarts at 1; e.g. 0 becomes
        // 1, 4 becomes 5, and -3 becomes 1.
        if (visitTimes >= 0) {
            visitTimes++;
        } else {
            visitTimes = 1;
        }
        setStoredInt(context, visitTimes);
    }

    public static void resetIfExpired(Context context) {
        long firstVisitTime = getStoredLong(context);
        if (firstVisitTime <= 0) {
            // Without a stored time the current time is used, so the same-day check passes and the
            // counter is kept; this method never writes the timestamp itself.
            firstVisitTime = System.currentTimeMillis();
        }
        if (!DateUtils.isSameDay(firstVisitTime, System.currentTimeMillis())) {
            setStoredInt(context, 0);
        }
    }

    public static String buildEncodedKey(String secretKey) {
        try {
            if (TextUtils.isEmpty(secretKey)) {
                return "";
            }
            // If the key contains the first decoded separator, only the text before it is parsed
            // further, but the full input is still what gets encoded below.
            String secretKey1 = secretKey;
            if (secretKey.contains(StringDecoder.decode(""))) {
                String[] dataArr = secretKey.split(StringDecoder.decode(""));
                if (dataArr.length > 0) {
                    secretKey1 = dataArr[0];
                }
            }
            int index = secretKey1.lastIndexOf(StringDecoder.decode(""));
            String subKey = index != -1 ? secretKey1.substring(index) : secretKey1;
            String[] splitKey = subKey.split(StringDecoder.decode(""));
            String extraInfo = "";
            // A suffix is appended only when the part after the last marker splits into two or
            // more pieces, and it uses the final piece; any exception makes the method return an
            // empty string.
            if (splitKey.length > 1) {
                extraInfo = StringDecoder.decode("") + splitKey[splitKey.length - 1];
            }
            return EncodeUtils.encode(secretKey) + extraInfo;
        } catch (Exception e) {
            LogUtils.loge(AppPrefsUtils.class.getSimpleName(), e);
        }
        return "";
    }

    private static void setStoredInt(Context context, int visitTimes) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), visitTimes);
    }

    public static void setStoredString(Context context, String key) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), key);
    }

    public static void setStoredLong(Context context, long firstVisitTime) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), firstVisitTime);
    }

    public static int getStoredInt(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
    }

    public static String getStoredString(Context context) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
    }

    public static long getStoredLong(Context context) {
        long firstVisitTime = new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        // Non-positive stored values come back as 0, so callers can treat 0 as unset.
        if (firstVisitTime <= 0) {
            return 0;
        }
        return firstVisitTime;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName 文件路径
     * @return 文件是否存在
     */
    public static boolean isFileExists(String fileName) {
        // Null or blank paths return false without touching the file system, and directories
        // return false because isFile is required.
        if (fileName == null || fileName.trim().equals("")) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            return true;
        }
        return false;
    }
}
