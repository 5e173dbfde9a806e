package com.lorvaria.cleaner;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.Set;

/**
 * Host-side accommodation for the hidden strings: the app's preference keys come from StringDecoder, and on this host every
 * hidden string reads "", so values of different types meet under one key. Where the stored value has another type, this
 * shadow of the framework's SharedPreferencesImpl answers the caller's default, as the app's own distinct keys would.
 */
@Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
public class ShadowHiddenKeyPreferences {

    private static final String IMPL = "android.app.SharedPreferencesImpl";

    @RealObject
    private Object real;

    private <T> T read(String method, Class<?> type, String key, T defValue) {
        try {
            return Shadow.directlyOn(real, IMPL, method, from(String.class, key), from(type, defValue));
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    @Implementation
    protected String getString(String key, String defValue) {
        return read("getString", String.class, key, defValue);
    }

    @Implementation
    protected Set<String> getStringSet(String key, Set<String> defValues) {
        return read("getStringSet", Set.class, key, defValues);
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        return read("getInt", int.class, key, defValue);
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        return read("getLong", long.class, key, defValue);
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        return read("getFloat", float.class, key, defValue);
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        return read("getBoolean", boolean.class, key, defValue);
    }
}
