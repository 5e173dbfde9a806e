/*
 * Turns a string of hex digit pairs into bytes, then builds a String from those bytes using the
 * platform default charset.
 */
package unnamed;

import androidx.annotation.NonNull;

public class HexUtils {

    @NonNull
    public static String hexToString(String hexDigits) {
        /// 将16进制文本转换为byte[]
        String stringDone = "";
        byte[] hex2byte = null;
        // Empty input skips decoding and returns the empty string. A null argument throws
        // NullPointerException here.
        if (!(hexDigits.equals(""))) {
            hexDigits = hexDigits.toUpperCase();
            // Each byte takes two digits, so an odd trailing digit is dropped.
            int length = hexDigits.length() / 2;
            char[] hexChars = hexDigits.toCharArray();
            hex2byte = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The high digit's index is shifted left by 4 and ORed with the low digit's index.
                // For example, "4A" gives 4<<4 | 10 = 74.
                hex2byte[i] = (byte) (byte) ("0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | (byte) "0123456789ABCDEF"
                        .indexOf(hexChars[pos + 1]));
            }
        }

        if (hex2byte != null) {
            stringDone = new String(hex2byte);
        }

        return stringDone;
    }
}
