/*
 * Builds the JSON bodies, signatures and token strings sent with requests. buildDeviceInfo gathers
 * user, app version, device, network and account values into one object, and buildPayload and
 * buildRequestBody each wrap that object under a single key. Signatures and tokens are strings
 * joined in a fixed order with separators from StringDecoder, ending in the current time.
 * ApiConfig.isTestMode selects the cached token, user tag and mode tag. Account values come from a
 * service looked up through RouterFacade and are null when no service is found.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    /**
     * Appended as a constant 0 field in both token builders.
     */
    @Deprecated
    public static final int DEPRECATED_ZERO = 0;

    /** 线上/测试 0-测试，1-线上 */
    public static final int STATE_FLAG = ApiConfig.isTestMode() ? 0 : 1;

    /**
     * A JSONException is only logged, so the caller can get back an empty object instead of an
     * exception.
     */
    public static JSONObject buildPayload(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * 构造signature
     *
     * @param time                客户端时间
     * @param currentAppVersion   当前App版本号
     * @return signature
     */
    public static String buildSignature(String uid, String currentAppVersion, long time, String inputSalt) {
        // Joins uid, version, time and salt in that order with separators, URL-encodes the result,
        // then passes it through Encoder; time is appended as decimal milliseconds, e.g.
        // 1700000000000. Returns null if the charset is unsupported, so callers must handle null.
        try {
            String rawSignature = StringDecoder.decode("") + uid +
                    StringDecoder.decode("") + currentAppVersion +
                    StringDecoder.decode("") + time + StringDecoder.decode("") + inputSalt;
            String sign = URLEncoder.encode(rawSignature, StringDecoder.decode(""));
            String encrypted = Encoder.encode(sign);
            return encrypted;
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            return null;
        }
    }

    /**
     * Returns null when the router yields no account service.
     */
    public static String getAccountKey() {
        IAccountService accountService = (IAccountService) RouterFacade.getInstance()
                .build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            return accountService.getAccountKey();
        }
        return null;
    }

    /**
     * Used as the prefix in joinWithDefault.
     */
    public static String getModeTag() {
        return ApiConfig.isTestMode() ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * A tag other than the default is chosen only in test mode with a non-empty cached token, and
     * then depends on whether the token contains a marker string.
     */
    public static String getUserTag(boolean testMode) {
        if (testMode) {
            String userToken = getCachedToken(testMode);
            if (!userToken.isEmpty()) {
                if (userToken.contains(StringDecoder.decode(""))) {
                    return StringDecoder.decode("");
                } else {
                    return StringDecoder.decode("");
                }
            }
        }
        return StringDecoder.decode("");
    }

    /**
     * Order is token, timeStart, tokenType, then separators around the mode flag (1 live, 0 test),
     * the constant 0 and the current milliseconds. The mode comes from the argument rather than
     * STATE_FLAG, and the timestamp makes each call's result different.
     */
    public static String buildSignedParam(String tokenType, String timeStart, boolean testMode) {
        StringBuilder builder = new StringBuilder();
        builder.append(getCachedToken(testMode));
        builder.append(timeStart);
        builder.append(tokenType);
        builder.append(StringDecoder.decode(""));
        builder.append(!testMode ? 1 : 0);
        builder.append(StringDecoder.decode(""));
        builder.append(DEPRECATED_ZERO);
        builder.append(StringDecoder.decode(""));
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * In live mode the store is never read and a fixed value is returned; in test mode the stored
     * value wins whenever it is non-empty.
     */
    public static String getCachedToken(boolean testMode) {
        if (testMode) {
            String userToken = LocalPropertyStore.getInstance().getStoredValue();
            if (!userToken.isEmpty()) {
                return userToken;
            }
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    /**
     * Wraps data with a constant 0 and a status of 0 for success or 1 for failure. If building the
     * wrapper throws, the bare data is returned instead, so callers may receive either shape.
     */
    public static JSONObject wrapResponse(JSONObject data, boolean success) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put(StringDecoder.decode(""), 0);
            resultObj.put(StringDecoder.decode(""), !success ? 1 : 0);
            resultObj.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return resultObj;
    }

    /**
     * With a null context the object comes back empty. Any exception is only logged, leaving
     * whatever fields were put before the failure.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceObj = new JSONObject();
        try {
            if (context != null) {
                // Captured once so that the timestamp field, the signature and the digest below
                // all use the same value.
                long reportTimestamp = System.currentTimeMillis();
                deviceObj.put(StringDecoder.decode(""), getPlatformId());
                deviceObj.put(StringDecoder.decode(""), UserManager.getInstance().getUserId());
                deviceObj.put(StringDecoder.decode(""), UserManager.getInstance().getUserId());
                // The device id and version name are stored encrypted with AesCipher, while later
                // fields carry the plain version name.
                deviceObj.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(DeviceInfo.getDeviceId(context), StringDecoder.decode("")));
                deviceObj.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(AppContextHolder.getVersionName(context, context.getPackageName()), StringDecoder.decode("")));
                deviceObj.put(StringDecoder.decode(""), reportTimestamp);
                // If buildSignature returns null, JSONObject.put removes this key rather than
                // storing null.
                deviceObj.put(StringDecoder.decode(""), buildSignature(UserManager.getInstance().getUserId(), AppContextHolder.getVersionName(context, context.getPackageName()), reportTimestamp, StringDecoder.decode("")));
                deviceObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceObj.put(StringDecoder.decode(""), AppContextHolder.getVersionName(context, context.getPackageName()));
                deviceObj.put(StringDecoder.decode(""), AppContextHolder.getVersionCode(context, context.getPackageName()));
                deviceObj.put(StringDecoder.decode(""), String.valueOf(AppContextHolder.getVersionCode(context, context.getPackageName())));
                deviceObj.put(StringDecoder.decode(""), AppContextHolder.getVersionName(context, context.getPackageName()));
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getOsName());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getLanguage());
                deviceObj.put(StringDecoder.decode(""), AdSettings2.getCachedString());
                deviceObj.put(StringDecoder.decode(""), AdSettings2.getCachedString());
                deviceObj.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                deviceObj.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getOsName());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getNetworkOperator(context));
                deviceObj.put(StringDecoder.decode(""), Build.MODEL);
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getScreenSize(context));
                deviceObj.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four fields are sent as the constant -1.
                deviceObj.put(StringDecoder.decode(""), -1);
                deviceObj.put(StringDecoder.decode(""), -1);
                deviceObj.put(StringDecoder.decode(""), -1);
                deviceObj.put(StringDecoder.decode(""), -1);
                deviceObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getTimeZone());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getLocale());
                deviceObj.put(StringDecoder.decode(""), DeviceIdentity.getDeviceId(context));
                // Account key and name are null without an account service, and put then leaves
                // these keys absent.
                deviceObj.put(StringDecoder.decode(""), getAccountKey());
                deviceObj.put(StringDecoder.decode(""), getAccountName());
                deviceObj.put(StringDecoder.decode(""), SystemInfo.getMacAddress(context));
                deviceObj.put(StringDecoder.decode(""), Build.MANUFACTURER);
                deviceObj.put(StringDecoder.decode(""), CommonSettingConfig.getInstance().getCommonSetting());
                deviceObj.put(StringDecoder.decode(""), DeviceInfo.getScreenSize(AppContextHolder.getAppContext()));
                // Digest input is a prefix, uid, version and timestamp, each followed by a
                // separator, plus a trailing piece. It is hashed with HashUtils and lowercased, so
                // it changes with every timestamp.
                StringBuilder digestString = new StringBuilder();
                digestString.append(StringDecoder.decode(""))
                        .append(UserManager.getInstance().getUserId()).append(StringDecoder.decode(""))
                        .append(AppContextHolder.getVersionName(context, context.getPackageName())).append(StringDecoder.decode(""))
                        .append(reportTimestamp).append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(""));
                String guid = HashUtils.hash(digestString.toString()).toLowerCase();
                deviceObj.put(StringDecoder.decode(""), guid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceObj;
    }

    /**
     * Builds the same wrapper as buildPayload: device info under one key, with JSONException only
     * logged.
     */
    public static JSONObject buildRequestBody(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Order is version, timeStart, two separators, tokenType, then the separated STATE_FLAG,
     * constant 0 and current milliseconds. STATE_FLAG is fixed when the class loads, so a later
     * mode change is not reflected here. For example, tokenType 3 in live mode puts 3, then 1,
     * then 0 before the time.
     */
    public static String buildTimedToken(int tokenType, String timeStart, String version) {
        StringBuilder builder = new StringBuilder();
        builder.append(version);
        builder.append(timeStart);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(tokenType);
        builder.append(StringDecoder.decode(""));
        builder.append(STATE_FLAG);
        builder.append(StringDecoder.decode(""));
        builder.append(DEPRECATED_ZERO);
        builder.append(StringDecoder.decode(""));
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * Output order is prefix, suffix, separator, value, the reverse of the parameter order. For
     * example, value "c", suffix "b" and prefix "a" give "ab" followed by the separator and "c".
     */
    public static String joinParts(String value, String suffix, String prefix) {
        return prefix + suffix + StringDecoder.decode("") + value;
    }

    public static String joinWithDefault(String value, String suffix) {
        return joinParts(value, suffix, getModeTag());
    }

    /**
     * The tag is passed as timeStart and the user tag as version.
     */
    public static String buildTaggedToken(int tokenType, String tag, boolean testMode) {
        return buildTimedToken(tokenType, tag, getUserTag(testMode));
    }

    public static String getAccountName() {
        IAccountService accountService = (IAccountService) RouterFacade.getInstance()
                .build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            return accountService.getAccountName();
        }
        return null;
    }

    /**
     * Compares the mode's cached token with NetworkParams.getAltHost(true).
     */
    public static boolean isSameTag() {
        return getCachedToken(ApiConfig.isTestMode()).equals(NetworkParams.getAltHost(true));
    }

    /**
     * Returns false for every call, and the token lookup's result has no effect on it.
     */
    public static boolean verifyTag() {
        getCachedToken(ApiConfig.isTestMode());
        return false;
    }

    /**
     * Written into device info as the platform field.
     */
    public static int getPlatformId() {
        return 1;
    }

}
