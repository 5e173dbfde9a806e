package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/** Byte counts as text: "12.3MB", or split into number and unit. */
public class FileSizeFormatter2 {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long size) {
        String[] parts = splitSize(size, 1);
        return parts[0] + parts[1];
    }

    /** The size as {number with the given decimals, unit}. */
    public static String[] splitSize(long size, int decimals) {
        double value = Math.max(size, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = new BigDecimal(value).setScale(unit == 0 ? 0 : decimals, RoundingMode.HALF_UP).toPlainString();
        return new String[]{number, UNITS[unit]};
    }

    /** Bytes read as UTF-8 text. */
    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
