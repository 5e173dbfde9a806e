/*
 * Static date helpers that format and parse with SimpleDateFormat patterns taken from
 * StringDecoder.decode, plus plain millisecond arithmetic. Each call builds its own formatter, so
 * no formatter instance is shared between threads.
 */
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

    /**
     * 按指定格式把时间字符串解析为日期。
     *
     * @param dateString 时间字符串
     * @return 时间
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition does not throw; an unparseable string gives null.
        return sdf.parse(dateString, pos);
    }


    /**
     * 两个date相隔的整天数。
     *
     * @param startDate 前日期
     * @param endDate   后日期
     * @return 差值天数
     */
    public static int daysBetween(Date startDate, Date endDate) {
        // Integer division truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        long diff = (endDate.getTime() - startDate.getTime()) / 86400000;
        return (int) diff;
    }

    /**
     * 去掉整天和整小时后，毫秒数中余下的分钟数。
     */
    public static String getMinuteOfHour(long timeoffset) {
        long oneDay = 24 * 60 * 60 * 1000;
        // Example with 90061000 ms: removing one whole day leaves 3661000, removing one whole hour
        // leaves 61000, and 61000 / 60000 returns "1".
        long temp = timeoffset - (timeoffset / oneDay) * oneDay;
        long oneHour = 60 * 60 * 1000;
        return (temp - (temp / oneHour) * oneHour) / (60 * 1000) + "";
    }

    /**
     * 取字符串中第一个空格之前的部分。
     *
     * @param orisStr 原字符串
     * @return 第一个空格之前的部分
     */
    public static String getDatePart(String orisStr) {
        // Without a space the whole string comes back; a null string throws NullPointerException.
        return orisStr.split(" ")[0];

    }


    /**
     * 按指定格式格式化当前时间。
     *
     * @return 当前时间的字符串
     */
    public static String getCurrentDate() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(currentDate);
    }

    /**
     * 按指定格式格式化日期。
     *
     * @return 日期
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(date);
    }


    /**
     * 按指定格式格式化当前时间。
     *
     * @return 当前时间的字符串
     */
    public static String getCurrentTimestamp() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(currentDate);
    }

    /**
     * 按指定格式格式化当前时间。
     *
     * @return 当前时间的字符串
     */
    public static String getCurrentTime() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(currentDate);
    }


    /**
     * 判断两个毫秒数按同一格式格式化后是否相同
     *
     * @param timeMillis1 时间1
     * @param timeMillis2 时间2
     * @return true:相同 false:不同
     */
    public static boolean formatsEqual(long timeMillis1, long timeMillis2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        // format(long) boxes the value to a Long, which SimpleDateFormat accepts as epoch
        // milliseconds. Times that differ only in fields the pattern leaves out compare equal.
        return sdf.format(timeMillis1).equals(sdf.format(timeMillis2));
    }

    /**
     * 将指定格式的字符串转换为毫秒数
     *
     * @param time 时间字符串
     * @return 毫秒数
     */
    public static long parseTimeMillis(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        ParsePosition pos = new ParsePosition(0);
        // parse returns null for an unparseable string, and getTime then throws
        // NullPointerException.
        Date parseTime = simpleDateFormat.parse(time, pos);
        return parseTime.getTime();
    }

    /**
     * 将毫秒数转换成指定格式的字符串
     *
     * @param time 毫秒数
     * @return 时间字符串
     */
    public static String formatTimeMillis(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 解析int类型为Date，解析失败返回null
     *
     * @param dateInt 数字形式的日期
     */
    public static Date parseDateFromInt(int dateInt) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            // The number's decimal digits are parsed as text. parse throws ParseException when the
            // start of the text does not match, and the catch turns that into a null result.
            return format.parse(String.valueOf(dateInt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
