package unnamed;

import java.util.Calendar;

/**
 * 日期工具：以服务端时间校正本地时间
 */
public final class DateUtils {

    /** 服务端时间与本地时间之差 */
    private static volatile long serverOffset;

    private DateUtils() {
    }

    /** 记录服务端返回的当前时间戳 */
    public static void recordCurrentTimeStamp(long serverTime) {
        if (serverTime > 0) serverOffset = serverTime - System.currentTimeMillis();
    }

    /** 校正后的当前时间 */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
