package com.obraren.tool.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Works out the phone's ROM and the main number of its version (MIUI 12, EMUI 10...; -1 when unknown). */
public final class OSUtilsEx {

    private static final String[][] ROM_PROPS = {
            {"MIUI", "ro.miui.ui.version.name"},
            {"EMUI", "ro.build.version.emui"},
            {"HarmonyOS", "hw_sc.build.platform.version"},
            {"ColorOS", "ro.build.version.opporom"},
            {"FuntouchOS", "ro.vivo.os.version"},
            {"Flyme", "ro.build.display.id"},
    };

    private static ROM rom;

    private OSUtilsEx() {
    }

    /** The ROM of this phone (looked up once). */
    public static synchronized ROM OooO0OO() {
        if (rom == null) {
            rom = detect();
        }
        return rom;
    }

    private static ROM detect() {
        for (String[] prop : ROM_PROPS) {
            String value = getSystemProperty(prop[1]);
            if (!TextUtils.isEmpty(value) && (!"Flyme".equals(prop[0]) || value.toLowerCase().contains("flyme"))) {
                return new ROM(prop[0], value);
            }
        }
        return new ROM(Build.MANUFACTURER, Build.DISPLAY);
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static final class ROM {
        private final String name;
        private final String version;
        private final int baseVersion;

        ROM(String name, String version) {
            this.name = name;
            this.version = version == null ? "" : version;
            Matcher m = Pattern.compile("(\\d{1,6})").matcher(this.version);
            this.baseVersion = m.find() ? Integer.parseInt(m.group(1)) : -1;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public int getBaseVersion() {
            return baseVersion;
        }
    }
}
