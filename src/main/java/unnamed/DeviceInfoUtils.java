/*
 * Static helpers that read device, network, SIM, locale and app-package details through Android
 * system services and java.net. Most methods catch failures and return a fallback, such as an
 * empty string, 0, false, null or locale-derived text, instead of throwing. getDeviceId2,
 * getScreenSize and getScreenWidth expect a non-null Context. Two values are kept in static fields
 * and reused: the tablet check and the OAID. getMacAddress relies on getLocalIpAddress to choose
 * the interface.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {

    /**
     * Cached result of computeTablet, meaningful only once tabletChecked is true.
     */
    private static boolean tablet;
    private static boolean tabletChecked;
    /**
     * Evaluated once at class load; true on API 19 and above.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    /**
     * Holds the first non-empty OAID given to setCachedOaid.
     */
    private static String cachedOaid;

    public static String getSimCountry(Context ctx) {
        String simCountry=null;
        try {
            // Any failure reading the SIM country is swallowed, and the locale fallback below is
            // used instead.
            TelephonyManager mgr = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
            if (mgr != null) {
                simCountry = mgr.getSimCountryIso();
            }
        } catch (Throwable t) {

        }

        // Example: with no SIM the ISO is empty, so a default locale of en_US yields "us".
        if (simCountry == null || simCountry.equals("")) {
            return Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountry;
    }

    public static String getPhoneNumber(Context context) {
        String phoneNum = "";
        // A null context gives an empty string; otherwise the value comes straight from
        // TelephonyManager.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            phoneNum = telephonyManager.getLine1Number();
        }
        return phoneNum;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // Returns whatever TelephonyManager reports, with no fallback and no exception handling.
        return telephonyManager.getDeviceId();
    }

    public static String getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The result is the default display's width and then its height in pixels, joined by a
        // separator string.
        return screenWidth + StringDecoder.decode("") + screenHeight;
    }

    public static String getCachedOaid(Context context) {

        // The context is not used; a null or empty cache reads as an empty string.
        if (TextUtils.isEmpty(cachedOaid)) {
            return "";
        }
        return cachedOaid;
    }

    public static void setCachedOaid(String oaid) {

        // Write-once: after a non-empty OAID is stored, later calls are ignored; while the cache
        // is empty, even an empty or null value is accepted and can later be replaced.
        if (TextUtils.isEmpty(cachedOaid)) {
            DeviceInfoUtils.cachedOaid = oaid;
        }
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; only
        // NoSuchFieldError is caught, so other exceptions propagate.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context mContext) {
        boolean isWifiConnected = false;
        try {
            if (mContext != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                        .getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    // True only when an active network exists, is connected and has type WIFI; a
                    // connected mobile network gives false.
                    isWifiConnected = mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType()
                            == ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isWifiConnected;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // This can be null when the package has no versionName; a failed lookup returns an
            // empty string.
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取应用版本code
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package lookup fails.
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前连接的网络类型
     *
     * @param ctx 上下文参数
     */
    public static String getNetworkType(Context ctx) {
        String netType = "";
        try {
            ConnectivityManager connectManager = (ConnectivityManager) ctx
                    .getSystemService(StringDecoder.decode(""));
            NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
            // With no active network the method returns an empty string before any classification.
            if (activeNetInfo == null) {
                return "";
            }

            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into four groups: LTE; the HSPA, EVDO, UMTS and eHRPD
                // group; the CDMA, GPRS, 1xRTT, EDGE and iDEN group; and everything else.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode("");
                        break;
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                // Connections that are neither WIFI nor mobile get their own label.
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            // A failure such as a null ConnectivityManager is printed, and the method returns the
            // empty string it started with.
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取当前运营商
     *
     * @param ctx 上下文参数
     * @return 运营商信息
     */
    public static String getSimOperator4(Context ctx) {
        // This default is returned when ctx is null or the lookup throws.
        String operator = StringDecoder.decode("");
        try {
            if (ctx != null) {
                TelephonyManager manager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
                operator = manager.getSimOperator();
            }
        } catch (Throwable t) {

        }
        return operator;
    }

    /**
     * 获取设备mac地址
     *
     * @return mac地址
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            // A null address from getLocalIpAddress or a missing hardware address throws inside
            // the try; the exception is swallowed and the result stays null.
            byte[] macByte = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < macByte.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(macByte[i] & 0xFF);
                // int 0 plus a String concatenates, which pads single-digit bytes: 0x0A gives "a",
                // becomes "0a" and then "0A" after upper-casing.
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            macSerial = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }

        return macSerial;
    }

    /**
     * 本机ip地址
     *
     * @return 本机地址
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress ret = null;
        Enumeration<NetworkInterface> nienum = null;
        try {
            nienum = NetworkInterface.getNetworkInterfaces();
            // Scans every interface and address and keeps the first address that is not loopback
            // and whose host text lacks the marker string; rejected addresses reset ret to null so
            // they are never returned.
            while (nienum.hasMoreElements()) {
                NetworkInterface ni = nienum.nextElement();
                Enumeration<InetAddress> kk = ni.getInetAddresses();
                while (kk.hasMoreElements()) {
                    ret = kk.nextElement();
                    if (!ret.isLoopbackAddress() && ret.getHostAddress().indexOf(StringDecoder.decode("")) == -1) {
                        break;
                    } else {
                        ret = null;
                    }
                }
                // Stops the outer loop once the inner loop has found a match.
                if (null != ret) {
                    break;
                }
            }
        } catch (SocketException e) {
            // On a socket error the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return ret;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context c) {
        // The first call computes and stores the answer, and every later call returns it whatever
        // Context is passed.
        if (tabletChecked) return tablet;
        tabletChecked = true;
        tablet = computeTablet(c);
        return tablet;
    }

    private static boolean computeTablet(Context c) {
        Configuration configuration = c.getResources().getConfiguration();
        // True for the LARGE and XLARGE size classes, because the masked size value is compared
        // against LARGE.
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取语言与国家的组合
     */
    public static String getCountryCode(final Context ctx) {
        Locale tlsLoc = Locale.getDefault();

        String tlsSC = null;
        try {
            TelephonyManager mgr = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
            if (mgr != null) {
                tlsSC = mgr.getSimCountryIso();
                if (tlsSC != null && !tlsSC.equals("")) {
                    // The SIM path formats the language together with the SIM country, both
                    // lower-cased.
                    tlsSC = String.format(StringDecoder.decode(""), tlsLoc.getLanguage().toLowerCase(),
                            tlsSC.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Falls back to the language plus the locale's country when the SIM gives nothing or the
        // lookup throws; for example, locale fr_CA without a SIM uses "fr" and "ca".
        if (tlsSC == null || tlsSC.equals("")) {
            tlsSC = String.format(StringDecoder.decode(""), tlsLoc.getLanguage().toLowerCase(),
                    tlsLoc.getCountry().toLowerCase());
        }

        return tlsSC == null ? StringDecoder.decode("") : tlsSC;
    }
}
