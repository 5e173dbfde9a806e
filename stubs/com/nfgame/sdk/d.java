/** Stand-in for the nfgame H5 game SDK's entry points (obfuscated class d; not served by any registry): no game platform, so init, login and launch do nothing. */
package com.nfgame.sdk;

import android.app.Activity;
import android.content.Context;

import com.nfgame.opensdk.AppUserInfo;

import unnamed.H5GameConfig;

public class d {
    public static void OooOOo(Context context, H5GameConfig config) {
    }

    public static void OooOOo0(Context context, AppUserInfo userInfo) {
    }

    public static void OoooO(Activity activity, int token, String id, String oUid) {
    }
}
