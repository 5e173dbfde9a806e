/** Stand-in for the VirtualAPK host library's PluginAPI (not served by any registry): the host attaches, but no plugin is ever found. */
package com.cyz.virtualapk.hostlib;

import android.content.Context;

public final class PluginAPI {
    private static Context baseContext;
    private static String hostVersion = "";

    private PluginAPI() {
    }

    public static void attachBaseContext(Context context) {
        baseContext = context;
        try {
            hostVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            hostVersion = "";
        }
    }

    public static String getHostVersion() {
        return hostVersion == null ? "" : hostVersion;
    }

    /** Loads the installed plugins: there are none. */
    public static void initPlugins(Context context) {
        if (baseContext == null && context != null) {
            attachBaseContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
