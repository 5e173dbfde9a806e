package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地存储用的简单编码（Base64）
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String value) {
        if (value == null) return null;
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (encoded == null) return null;
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
