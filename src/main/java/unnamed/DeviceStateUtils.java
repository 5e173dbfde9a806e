/*
 * Static queries for whether Bluetooth, Wi-Fi and location are switched on; a null context gives
 * false, as does a device with no Bluetooth adapter or no Wi-Fi service.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

public class DeviceStateUtils {


    public final static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    public final static boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(""));
        return wifiManager == null ? false : wifiManager.isWifiEnabled();
    }

    public final static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));

        // Location counts as on if either of two providers, named by decoded strings, is enabled.
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

}
