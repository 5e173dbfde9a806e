package com.lorvaria.cleaner.wifiutils.wifiDisconnect;

/**
 * Why a Wi-Fi disconnection failed, as DisconnectionListener.onFailure reports it.
 * Nothing in the app names a reason yet, so no constants are held.
 */
public enum DisconnectionErrorCode {
}
