package com.lorvaria.cleaner.wifiutils.wifiConnect;

import android.net.wifi.ScanResult;

/**
 * Wi-Fi connection helper; holds only what ScanResultMapper calls.
 */
public final class WifiConnectionReceiver {

    private WifiConnectionReceiver() {
    }

    /** The access point a scan result names (its BSSID), which a connection is matched against. */
    public static String convertScanResult(ScanResult scanResult) {
        return scanResult.BSSID;
    }
}
