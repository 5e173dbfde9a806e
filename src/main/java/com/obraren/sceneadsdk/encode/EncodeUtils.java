package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 请求体编码、响应解码、签名与摘要
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** 编码请求体 */
    public static String OooO0O0(String body) {
        if (body == null) return null;
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** 解码响应体；不是编码内容时原样返回 */
    public static String OooO00o(String data) {
        if (data == null) return null;
        String trimmed = data.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return data;
        try {
            return new String(Base64.decode(trimmed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }

    /** 请求头签名 */
    public static String OooO0o0(JSONObject head) {
        return encode(head == null ? "" : head.toString());
    }

    /** MD5 摘要（32 位小写十六进制） */
    public static String encode(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(value == null ? 0 : value.hashCode());
        }
    }
}
