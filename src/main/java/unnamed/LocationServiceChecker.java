/*
 * Reports as one of three int codes whether location can be used. On API 23 and above it first
 * checks for a system feature, then asks the LocationManager whether either of two providers is
 * enabled. Below API 23 it returns RESULT_OK without checking anything.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 对是否打开了定位服务的检测
 */
public class LocationServiceChecker {

    private static final String logTag = "";

    //成功打开了定位功能
    public static final int RESULT_OK = 1000;
    //没有GPS功能
    public static final int RESULT_NO_GPS_FEATURE = 1111;
    //没有打开定位功能
    public static final int RESULT_GPS_DISABLED = 1112;

    /**
     * Checks the status of the device.
     *
     * @param context The current app context
     * @return either one of parameters at the top.
     */
    public static int checkLocationStatus(@NonNull Context context) {
        //6.0及以上版本，处理定位信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The feature check comes first, so a device without the feature returns 1111 even if
            // a provider is enabled.
            if (!context.getPackageManager().hasSystemFeature(StringDecoder.decode(""))) {
                Log.d(logTag, StringDecoder.decode(""));
                return RESULT_NO_GPS_FEATURE;
            }
            boolean isLocationOpen = isLocationEnabled(context);
            if (!isLocationOpen) {
                Log.d(logTag, StringDecoder.decode(""));
                return RESULT_GPS_DISABLED;
            }
        }

        Log.d(logTag, StringDecoder.decode(""));
        return RESULT_OK;
    }

    /**
     * The result is true if either lookup yields true; the network lookup runs only when the first
     * yields false, because || short-circuits.
     */
    private static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager lm = (LocationManager) (context.getSystemService(StringDecoder.decode("")));
        return (
                Optional2.of(lm)
                        .map(LocationFunction.INSTANCE)
                        .getBoolean())
                ||
                Optional2.of(lm)
                        .map(NetworkProvider.INSTANCE)
                        .getBoolean();
    }

    /**
     * 如果有GPS定位功能，是否能够打开
     */
    public static Boolean isGpsEnabled(LocationManager locationManager) {
        // Throws NullPointerException if locationManager is null; the provider name comes from a
        // decoded constant.
        return locationManager.isProviderEnabled(
                StringDecoder.decode("")
        );
    }

    /**
     * 是否存在可以进行网络定位的功能
     */
    public static Boolean isNetworkEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(
                StringDecoder.decode("")
        );
    }
}
