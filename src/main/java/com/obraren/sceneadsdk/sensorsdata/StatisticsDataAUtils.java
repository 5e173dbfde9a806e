package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计属性工具
 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    public static String getManufacturer() {
        String m = Build.MANUFACTURER;
        return m == null ? "" : m.trim();
    }

    /** 按自然方向（竖屏）的宽度 */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /** 把 source 的属性复制到 dest（覆盖同名） */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) return;
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            dest.put(key, source.get(key));
        }
    }

    /** 公共属性合并：key 忽略大小写，新值覆盖旧值 */
    public static void mergeSuperJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) return;
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            for (Iterator<String> old = dest.keys(); old.hasNext(); ) {
                String oldKey = old.next();
                if (oldKey.equalsIgnoreCase(key) && !oldKey.equals(key)) {
                    old.remove();
                }
            }
            try {
                dest.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
