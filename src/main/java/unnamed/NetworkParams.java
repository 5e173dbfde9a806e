/*
 * Chooses request hosts and builds URLs and common request parameters from AppConfigHolder's
 * config. When DebugFlags is enabled, a non-empty value from OaidProvider replaces the host.
 * Otherwise the config's net mode chooses between the default and wifi hosts (primary or Alt set).
 * The two build*Params methods gather app, device and config fields into a JSONObject, including a
 * signature computed from the product id, Android id and the same timestamp.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkParams {



    /**
     * Set only by setCustomHost and read through getCustomHost, which turns null or empty into "".
     */
    private static String customHost;


    /**
     * Without DebugFlags it always uses the default host. With it, a non-empty getOaid value is
     * used as the host; if that is empty, a net mode other than 0 picks the default host and 0
     * picks the wifi host.
     */
    public static String buildUrl(String path) {

        if (DebugFlags.isEnabled()) {
            String oaid = OaidProvider.getOaid();
            if (oaid.isEmpty()) {
                if (AppConfigHolder.get().getAppConfig().getNetMode() != 0) {
                    return AppConfigHolder.get().getAppConfig().getDefaultHost() + path;
                }
                return AppConfigHolder.get().getAppConfig().getWifiHost() + path;
            }
            return oaid + path;
        }
        return AppConfigHolder.get().getAppConfig().getDefaultHost() + path;
    }

    /**
     * 签名
     *
     * @param prdId     产品id
     * @param deviceKey 设备key
     * @param timestamp 时间戳
     * @param path      请求路径
     */
    private static String sign(String prdId, String deviceKey, long timestamp, String path) {
        try {
            String baseString = StringDecoder.decode("") + prdId + StringDecoder.decode("") + deviceKey + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + path;
            baseString = URLEncoder.encode(baseString, StringDecoder.decode(""));
            return Encoder.encode(baseString);
        } catch (UnsupportedEncodingException e) {
            Logger2.logMessage(StringDecoder.decode("") + e);
            return null;
        }
    }

    public static String getCustomHost() {
        return TextUtils.isEmpty(customHost) ? "" : customHost;
    }

    /**
     * Same host choice as buildUrl, with the flag passed in by the caller instead of being read
     * from DebugFlags.
     */
    public static String getHost(boolean oaid){
        if(oaid){
            String ido = OaidProvider.getOaid();
            if(ido.isEmpty()){
                if (AppConfigHolder.get().getAppConfig().getNetMode() != 0) {
                    return AppConfigHolder.get().getAppConfig().getDefaultHost();
                }
                return AppConfigHolder.get().getAppConfig().getWifiHost();
            }
            return ido;
        }
        return AppConfigHolder.get().getAppConfig().getDefaultHost();
    }

    /**
     * 构建公共参数
     */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject json = new JSONObject();
        if (context != null) {
            try {
                // Read once, so the stored timestamp and the one used in sign are the same.
                long timestamp = System.currentTimeMillis();
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getPrdId());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getPrdId());
                json.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(AndroidIdProvider.getAndroidId(context), StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), AesCipher.getInstance().encryptToBase64(AndroidIdProvider.getAndroidId(context),StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), timestamp);
                json.put(StringDecoder.decode(""), sign(AppConfigHolder.get().getAppConfig().getPrdId(), AndroidIdProvider.getAndroidId(context), timestamp, StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getAppKey());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getAppSecret());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                json.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                json.put(StringDecoder.decode(""), DeviceInfo.getModel());
                json.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                json.put(StringDecoder.decode(""), AdSettings2.getCachedString());
                json.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                json.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                json.put(StringDecoder.decode(""), DeviceInfo.getModel());
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), getCustomHost());
                json.put(StringDecoder.decode(""), getCustomHost());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getOaid());
                json.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                json.put(StringDecoder.decode(""), DeviceIdentity.getDeviceId(context));
                // ROM name and version joined with a fixed separator.
                json.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                String imei = DeviceInfo.getImei(context);
                // The encrypted IMEI entry is added only when getImei returns a non-empty value.
                if (!TextUtils.isEmpty(imei)) {
                    json.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
                json.put(StringDecoder.decode(""), context.getPackageName());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getSalt());
                json.put(StringDecoder.decode(""),  AdSettings2.getFlagEnabled());
                json.put(StringDecoder.decode(""),AppConfigHolder.get().getAppConfig().getChannel());
                json.put(StringDecoder.decode(""),AppConfigHolder.get().getAppConfig().getTimeZone());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * 构建公共参数
     */
    public static JSONObject buildBasicParams(Context context) {
        JSONObject json = new JSONObject();
        if (context != null) {
            try {
                long timestamp = System.currentTimeMillis();
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getPrdId());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getPrdId());
                json.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(AndroidIdProvider.getAndroidId(context), StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), timestamp);
                json.put(StringDecoder.decode(""), sign(AppConfigHolder.get().getAppConfig().getPrdId(), AndroidIdProvider.getAndroidId(context), timestamp, StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getAppKey());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getAppSecret());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                json.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                json.put(StringDecoder.decode(""), DeviceInfo.getModel());
                json.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                json.put(StringDecoder.decode(""), AdSettings2.getCachedString());
                json.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                json.put(StringDecoder.decode(""), ApkChannelReader.getChannel(context));
                json.put(StringDecoder.decode(""), DeviceInfo.getModel());
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), getCustomHost());
                json.put(StringDecoder.decode(""), getCustomHost());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getOaid());
                json.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                json.put(StringDecoder.decode(""), DeviceIdentity.getDeviceId(context));
                json.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                json.put(StringDecoder.decode(""), context.getPackageName());
                json.put(StringDecoder.decode(""), AppConfigHolder.get().getAppConfig().getSalt());
                json.put(StringDecoder.decode(""),AppConfigHolder.get().getAppConfig().getChannel());
                json.put(StringDecoder.decode(""),AppConfigHolder.get().getAppConfig().getTimeZone());
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    json.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
    /**
     * Same selection as getHost but uses getOaidIfReady and the Alt host set from the config.
     */
    public static String getAltHost(boolean oaid){
        if(oaid){
            String ido = OaidProvider.getOaidIfReady();
            if(ido.isEmpty()){
                if (AppConfigHolder.get().getAppConfig().getNetMode() != 0) {
                    return AppConfigHolder.get().getAppConfig().getDefaultHostAlt();
                }
                return AppConfigHolder.get().getAppConfig().getWifiHostAlt();
            }
            return ido;
        }
        return AppConfigHolder.get().getAppConfig().getDefaultHostAlt();
    }

    /**
     * Passes DebugFlags.isEnabled() as the flag, so the OAID branch is taken only when debug is
     * on.
     */
    public static String buildAltUrl(String path){
        return getAltHost(DebugFlags.isEnabled())+path;
    }

    /**
     * Same logic and result as buildUrl.
     */
    public static String buildDefaultUrl(String path) {
        if (DebugFlags.isEnabled()) {
            String oaid = OaidProvider.getOaid();
            if (oaid.isEmpty()) {
                if (AppConfigHolder.get().getAppConfig().getNetMode() != 0) {
                    return AppConfigHolder.get().getAppConfig().getDefaultHost() + path;
                }
                return AppConfigHolder.get().getAppConfig().getWifiHost() + path;
            }
            return oaid + path;
        }
        return AppConfigHolder.get().getAppConfig().getDefaultHost() + path;
    }

    /**
     * True when the selected alt host contains a fixed substring.
     */
    public static boolean usesAltHost(){
        String host = getAltHost(DebugFlags.isEnabled());
        return host.contains(StringDecoder.decode(""));

    }

    /**
     * Accepts any value. Null or empty reads back as "" through getCustomHost.
     */
    public static void setCustomHost(String customHost) {
        NetworkParams.customHost = customHost;
    }
}
