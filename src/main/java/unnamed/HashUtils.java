package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 设备标识、广告源名等上报前的 MD5 摘要
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** 小写十六进制 MD5，空值返回 "" */
    public static String hash(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
