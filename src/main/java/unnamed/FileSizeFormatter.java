package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Size texts: the number part of a text such as "12.3MB", or a byte count with a number of decimals. */
public class FileSizeFormatter {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    public static String formatSize(String sizeText) {
        Matcher matcher = NUMBER.matcher(sizeText == null ? "" : sizeText);
        return matcher.find() ? matcher.group() : "";
    }

    public static String formatSize(long size, int decimals) {
        String[] parts = FileSizeFormatter2.splitSize(size, decimals);
        return parts[0] + parts[1];
    }

    public static String format(long size, int decimals) {
        return formatSize(size, decimals);
    }
}
