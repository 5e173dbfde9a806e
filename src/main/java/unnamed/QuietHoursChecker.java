/*
 * Reports whether the current time falls in quiet hours. It compares minutes since midnight
 * against the window from ScheduleSettings and otherwise falls back to a fixed evening-and-night
 * rule.
 */
package unnamed;

import java.util.Calendar;

/**
 * 是否为免打扰时段
 *
 */
public class QuietHoursChecker {

    public static boolean isQuietHours() {
        // All four values at 0 means no window is configured, and only the default rule applies.
        int startHour = ScheduleSettings.getStartHour();
        int startMinute = ScheduleSettings.getStartMinute();
        int endHour = ScheduleSettings.getEndHour();
        int endMinute = ScheduleSettings.getEndMinute();

        // Times become minutes since midnight, so a 22:00 to 07:00 window spans 1320 to 420, and
        // both 23:30 (1410) and 06:00 (360) match.
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        // Under the default rule 18:59 is not quiet but 19:00 is, since only hours above 18 count.
        int currentMin = cal.get(Calendar.MINUTE);
        // 处于设置的免打扰时段
        if ((startHour != 0
                || startMinute != 0
                || endHour != 0
                || endMinute != 0)
                && (currentHour * 60 + currentMin >= startHour * 60 + startMinute || currentHour * 60 + currentMin < endHour * 60 + endMinute)) {
            return true;
        }

        // 否则按默认时段判断：6点之前或18点之后
        return (currentHour < 6
                || currentHour > 18);
    }
}
