/*
 * Encrypts a string with AES, using the bytes of a key string, and returns the ciphertext as
 * uppercase hexadecimal with two characters per byte. encryptAesHex does the cipher work and
 * passes the bytes to toHex. Any failure is printed and becomes a null return.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptUtils {


    /**
     * AES 加密，结果以十六进制表示。
     *
     * @param key  注意传入的密钥的byte长度
     * @param orig 待加密的字符串
     * @return 加密后的密文, 十六进制表达；失败时返回 null
     */
    public static String encryptAesHex(String key, String orig) {
        try {
            byte[] origBytes = orig.getBytes();
            byte[] keyBytes = key.getBytes();
            // The key bytes come from the platform default charset, and AES accepts only 16, 24 or
            // 32 of them. Any other length fails in init and ends up in the catch as null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // With only "AES" named, the provider's default mode and padding apply.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptByte = cipher.doFinal(origBytes);
            return toHex(encryptByte);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // 2进制->16进制
    private static String toHex(byte[] bytes) {
        final String HEX = "0123456789ABCDEF";
        if (bytes == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so the mask is needed: for byte 0xA5 (-91), -91 >> 4 is
            // -6, and -6 & 0x0f is 10, which gives 'A'. Then -91 & 0x0f is 5, which gives '5'.
            sb.append(HEX.charAt((bytes[i] >> 4) & 0x0f));
            sb.append(HEX.charAt(bytes[i] & 0x0f));
        }
        return sb.toString();
    }
}
