/*
 * Static helpers that read device, locale, network and display facts from Android system services,
 * Build fields, system properties and resources, and that also touch the clipboard and permission
 * requests. Service names, property keys, formats and labels all come from StringDecoder.decode,
 * either once at class load or on each call. Most lookups swallow failures and return a fallback
 * such as an empty string, null, 0 or -1, so callers must handle those values. Three static fields
 * cache results across calls (imei, userAgent, reflectedDimension). getRomType probes property
 * keys through getReflectedString, and adjustViewHeight depends on the cached value from
 * getReflectedDimensionPixelSize.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Holds only static members, so every caller shares the same cached fields.
 */
public class SystemInfo {
    /**
     * Result tags returned by getRomType; compare against these names, since the numbers do not
     * follow declaration order (FLYME is 5, OPPO is 4).
     */
    public static final int ROM_TYPE_DEFAULT = 1;
    public static final int ROM_TYPE_MIUI = 2;
    public static final int ROM_TYPE_EMUI = 3;
    public static final int ROM_TYPE_FLYME = 5;
    public static final int ROM_TYPE_OPPO = 4;
    public static final int ROM_TYPE_VIVO = 6;

    /**
     * Property keys probed by getRomType, decoded once when the class loads; within each family of
     * keys a single hit selects that ROM type.
     */
    private static final String MIUI_PROP_KEY_A = StringDecoder.decode("");

    private static final String MIUI_PROP_KEY_B = StringDecoder.decode("");

    private static final String MIUI_PROP_KEY_C = StringDecoder.decode("");

    private static final String FLYME_PROP_KEY_A = StringDecoder.decode("");

    /**
     * Substring that the value of FLYME_PROP_KEY_A must contain, not merely be non-empty, for that
     * key to count as a match.
     */
    private static final String FLYME_PROP_VALUE = StringDecoder.decode("");

    private static final String FLYME_PROP_KEY_B = StringDecoder.decode("");

    private static final String FLYME_PROP_KEY_C = StringDecoder.decode("");

    private static final String FLYME_PROP_KEY_D = StringDecoder.decode("");

    private static final String EMUI_PROP_KEY_A = StringDecoder.decode("");
    private static final String EMUI_PROP_KEY_B = StringDecoder.decode("");
    private static final String EMUI_PROP_KEY_C = StringDecoder.decode("");

    private static final String VIVO_PROP_KEY_A = StringDecoder.decode("");
    private static final String VIVO_PROP_KEY_B = StringDecoder.decode("");
    private static final String VIVO_PROP_KEY_C = StringDecoder.decode("");

    /**
     * 当前 Wi-Fi 网卡的 MAC 地址，取不到时返回空串
     */
    @SuppressWarnings("MissingPermission")
    public static String getMacAddress(Context context) {
        // A RuntimeException from the service lookup or connection query yields an empty string,
        // and so does a missing manager, connection info or address.
        try {
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static void copyToClipboard(Context context, String content) {

        // Any exception, including one from a null service, is swallowed, so the caller cannot
        // tell whether the text was placed.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
            clipboardManager.setText(content);

        } catch (Exception e) {}
    }

    public static String getSecureSetting(Context context) {
        // A null context yields null instead of an exception.
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } else {
            return null;
        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        // Returns null when the service is missing or holds no text; the text is fetched once for
        // the check and again for the result.
        if (clipboardManager != null && clipboardManager.getText() != null) {
            return clipboardManager.getText().toString();
        }
        return null;
    }

    public static String getCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager etm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
    
            if (etm != null) {
                // The SIM country ISO comes first, lower-cased; any Throwable, including a null
                // return, leaves countryCode null.
                countryCode = etm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable ignore) {
        }
        // Falls back to the default Locale's country, also lower-cased, which may itself be empty.
        // For example, with no SIM and a default Locale of de_DE the result is "de".
        if (countryCode == null || countryCode.equals("")) {
            Locale l = Locale.getDefault();
            countryCode = l.getCountry().toLowerCase();
        }
        return countryCode;
    }

    public static String getSecureSettingUnchecked(Context context) {
        // Unlike getSecureSetting, this has no null guard: a null context throws
        // NullPointerException at getContentResolver.
        return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
    }

    public static String getResolvedActivityPackageName(Context context) {

        // Builds an intent from a decoded action and category and resolves its default handler. It
        // returns null when no activity info comes back or when the package equals a decoded
        // excluded name.
        final Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res.activityInfo == null) {
            return null;
        }
        if (res.activityInfo.packageName.equals(StringDecoder.decode(""))) {
            return null;
        } else {
            return res.activityInfo.packageName;
        }
    }

    /**
     * 系统版本号
     *
     * @return System verison name
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Short standard-time name of the default zone (daylight false); getTimeZoneId below returns
     * the full zone ID instead.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取当前手机ROM类型
     *
     * @return ROM类型
     */

    public static int getRomType() {
        // Above API 25 (N_MR1) the properties are read through reflection; at or below it a
        // properties file under the system root is parsed. The branches check the families in
        // different orders: EMUI keys first here, MIUI keys first below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // A non-empty value for any one of the three EMUI keys wins before any other family is
            // checked.
            if (!TextUtils.isEmpty(getReflectedString(EMUI_PROP_KEY_A, ""))
                || !TextUtils.isEmpty(getReflectedString(EMUI_PROP_KEY_B, ""))
                || !TextUtils.isEmpty(getReflectedString(EMUI_PROP_KEY_C, ""))){
                return ROM_TYPE_EMUI;
            }
            else if (!TextUtils.isEmpty(getReflectedString(MIUI_PROP_KEY_A, ""))
                    || !TextUtils.isEmpty(getReflectedString(MIUI_PROP_KEY_B, ""))
                    || !TextUtils.isEmpty(getReflectedString(MIUI_PROP_KEY_C, ""))) {
                return ROM_TYPE_MIUI;
            }
            else if (!TextUtils.isEmpty(getReflectedString(FLYME_PROP_KEY_A, ""))
                    && getReflectedString(FLYME_PROP_KEY_A, "").contains(FLYME_PROP_VALUE)
                    || !TextUtils.isEmpty(getReflectedString(FLYME_PROP_KEY_B, ""))
                    || !TextUtils.isEmpty(getReflectedString(FLYME_PROP_KEY_C, ""))
                    || !TextUtils.isEmpty(getReflectedString(FLYME_PROP_KEY_D, ""))) {
                return ROM_TYPE_FLYME;
            }
            else if (TextUtils.isEmpty(getReflectedString(VIVO_PROP_KEY_A, ""))
                    && TextUtils.isEmpty(getReflectedString(VIVO_PROP_KEY_B, ""))
                    && TextUtils.isEmpty(getReflectedString(VIVO_PROP_KEY_C, ""))) {
                return ROM_TYPE_DEFAULT;
            } else {
                return ROM_TYPE_VIVO;
            }
        } else {
            // Declared outside try so the finally block can close the stream and clear the
            // properties after any return or exception.
            FileInputStream is = null;
            Properties prop = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                prop = new Properties();
                prop.load(is);
    
                // In this branch presence decides a match rather than non-emptiness, so a key
                // present with an empty value still counts.
                if (prop.getProperty(MIUI_PROP_KEY_A) != null
                        || prop.getProperty(MIUI_PROP_KEY_B) != null
                        || prop.getProperty(MIUI_PROP_KEY_C) != null) {
                    return ROM_TYPE_MIUI;
                } else if ((prop.getProperty(FLYME_PROP_KEY_A) != null
                        && prop.getProperty(FLYME_PROP_KEY_A).contains(FLYME_PROP_VALUE))
                        || prop.getProperty(FLYME_PROP_KEY_B) != null
                        || prop.getProperty(FLYME_PROP_KEY_C) != null
                        || prop.getProperty(FLYME_PROP_KEY_D) != null) {
                    return ROM_TYPE_FLYME;
                } else if (prop.getProperty(EMUI_PROP_KEY_A) != null
                        || prop.getProperty(EMUI_PROP_KEY_B) != null
                        || prop.getProperty(EMUI_PROP_KEY_C) != null) {
                    return ROM_TYPE_EMUI;
                }
                else if (prop.getProperty(VIVO_PROP_KEY_A) != null || prop.getProperty(VIVO_PROP_KEY_B) != null) {
                    return ROM_TYPE_VIVO;
                } else if (prop.getProperty(VIVO_PROP_KEY_C) != null) {
                    return ROM_TYPE_VIVO;
                } else {
                    return ROM_TYPE_DEFAULT;
                }
            } catch (Exception e) {
                // A missing or unreadable file is printed and then falls through to
                // ROM_TYPE_DEFAULT once finally has run.
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return ROM_TYPE_DEFAULT;
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics as reported by Display.getMetrics and joins width
        // and height with a decoded separator, so the order follows the current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A non-empty cached value is returned without rechecking the SDK level or the permission.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // From API 29 on the identifier is never queried and an empty string comes back.
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        // Queries TelephonyManager only when the decoded permission is granted. getImei exists
        // from API 26, so older levels use getDeviceId. A null result is cached, but
        // TextUtils.isEmpty treats null as empty, so the next call queries again.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= 26) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            return imei;
        }
        return "";
    }

    /**
     * Cache for getImei; it starts empty so the first call performs the lookup.
     */
    private static String imei = "";

    public static String getRomInfo() {
        // Combines the RomUtils name and version with the base version taken from rom. A base
        // version of -1 is left out, giving "name version" instead of "name base version".
        OSUtilsEx.ROM rom = OSUtilsEx.OooO0OO();
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        int romVersion = rom.getBaseVersion();
        if (romVersion == -1) {
            return romInfo.getName() + " " + romInfo.getVersion();
        }
        return romInfo.getName() + " " + romVersion + " " + romInfo.getVersion();
    }

    public static String getLocale(Context context) {
        String locale;
        // Builds a language-country string with a decoded format. It uses the default Locale's
        // language plus the SIM country when available, otherwise the Locale's own country.
        Locale l = Locale.getDefault();
        String countryCode = null;
        try {
            TelephonyManager etm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
    
            if (etm != null) {
                countryCode = etm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(""), l.getLanguage().toLowerCase(),
                            countryCode.toLowerCase());
                }
            }
        } catch (Throwable ignore) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(""), l.getLanguage().toLowerCase(),
                    l.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            locale = StringDecoder.decode("");
        } else {
            locale = countryCode;
        }
        return locale;
    }

    public static int getNamedDimensionPixelSize(Context context) {
        // The first decoded identifier serves only as a presence check. The returned size comes
        // from a second decoded identifier, and the result is 0 when the first is absent.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId != 0) {
            int sizeId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            int size = context.getResources().getDimensionPixelSize(sizeId);
            return size;
        }
        return 0;
    }

    public static String getNetworkType(Context context) {
        // Maps the active network to a decoded label: one label for Wi-Fi, three tiers for mobile
        // subtypes and one for any other type. No active network or any exception gives an empty
        // string.
        String netWorkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netWorkType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netWorkType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
    
                // GPRS, CDMA, EDGE, 1xRTT and iDEN form the first mobile tier. UMTS, EVDO 0/A,
                // HSDPA, HSUPA and HSPA form the second. Every other subtype, LTE included, falls
                // into the last.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netWorkType = StringDecoder.decode("");
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA) {
                    netWorkType = StringDecoder.decode("");
                } else {
                    netWorkType = StringDecoder.decode("");
                }
            } else {
                netWorkType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return netWorkType;
        }
        return netWorkType;
    }

    /**
     * Cache for getReflectedDimensionPixelSize; -1 means not yet resolved.
     */
    private static int reflectedDimension = -1;

    public static int getReflectedDimensionPixelSize(Context context) {
        if (reflectedDimension != -1) {
            return reflectedDimension;
        }
        // Instantiates a class by decoded name, reads a decoded public field as a resource ID and
        // caches that resource's pixel size. On any failure the cache stays -1, so the lookup is
        // retried on the next call.
        try {
            Class cla = Class.forName(StringDecoder.decode(""));
            Object obj = cla.newInstance();
            Field field = cla.getField(StringDecoder.decode(""));
            // The field value passes through toString and parseInt, so a non-numeric value throws
            // NumberFormatException and lands in the catch.
            int temp = Integer.parseInt(field.get(obj).toString());
            reflectedDimension = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reflectedDimension;
    }

    public static String getSimOperator3(Context context) {
        // Starts from a decoded default. getSimOperator replaces it whenever a context is present
        // and no Throwable occurs, even if that call returns an empty string.
        String simOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable ignore) {
            }
        }
        return simOperator;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // Only NoSuchFieldError is caught here, so other runtime exceptions propagate; a null
            // context, manager or network info returns false.
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    private static String getReflectedString(String key, String defaultValue) {
        String line;
        // Looks up a decoded static method taking two strings and invokes it with key and
        // defaultValue; the receiver argument is ignored for static methods. Any reflective
        // failure, including a failed String cast, returns defaultValue.
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method m = c.getMethod(StringDecoder.decode(""), String.class, String.class);
            line = (String) m.invoke(c, key, defaultValue);
        } catch (Exception ex) {
            return defaultValue;
        }
        return line;
    }

    /**
     * Shared by getUserAgent and setUserAgent; once it holds a non-empty value, neither method
     * replaces it.
     */
    private static String userAgent;

    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            // A WebView is created only on the main thread. Off the main thread with nothing
            // cached, the current value is returned, which may be null.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    WebView webView = new WebView(context);
                    userAgent = webView.getSettings().getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userAgent;
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));// 获得WifiManager
        wifiMgr.getWifiState();
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // Removes every occurrence of a decoded substring from the SSID; returns null when there
        // is no connection info.
        String ssid = wifiInfo != null ? wifiInfo.getSSID().replace(StringDecoder.decode(""), "") : null;
        return ssid;
    }

    public static void requestPermission(Activity activity) {
        // On API 23 and later, asks for one decoded permission with request code 0 only when it is
        // not already granted. The outcome arrives through the activity's permission callback.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 0);
            }
        }
    }

    public static boolean isWifiConnected(Context context) {
        boolean hasWifiCon = false;
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    // True only when the active network is connected and of TYPE_WIFI; exceptions
                    // are printed and leave false.
                    hasWifiCon = mNetworkInfo != null && mNetworkInfo.isConnected()
                            && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return hasWifiCon;
    }

    public static void setUserAgent(String str) {
        // Ignored once a value is cached, so only the first non-empty user agent sticks.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = str;
        }
    }

    public static void adjustViewHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // If the reflected lookup failed this is -1, which equals
            // ViewGroup.LayoutParams.MATCH_PARENT, so the view then fills its parent's height.
            int height = getReflectedDimensionPixelSize(context);
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
