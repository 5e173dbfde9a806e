package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17 rules: scene notifications wait for new users, stop at the day's maximum (counted per day) and keep their interval. */
@RunWith(RobolectricTestRunner.class)
public class NotifyThrottleTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long NOW = 1_000_000 * MINUTE;

    @Test
    public void newUsersWaitTheConfiguredMinutes() throws Exception {
        long installed = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                .getPackageInfo(com.blankj.utilcode.util.Utils.getApp().getPackageName(), 0).firstInstallTime;
        ConfigData.ConfigDTO config = config(60, 3, 30);
        assertTrue(NotifyThrottle.checkSimpleThrottle(config, new DailyNotifyData(), installed + 59 * MINUTE));
        assertFalse(NotifyThrottle.checkSimpleThrottle(config, new DailyNotifyData(), installed + 61 * MINUTE));
    }

    @Test
    public void dayMaximumCountsFromTheDaysFirstNotification() {
        ConfigData.ConfigDTO config = config(0, 3, 30);
        DailyNotifyData today = data(3, NOW - 23 * 60 * MINUTE, NOW - 60 * MINUTE);
        assertTrue(NotifyThrottle.isThrottled(config, today, NOW));

        DailyNotifyData yesterday = data(3, NOW - 25 * 60 * MINUTE, NOW - 60 * MINUTE);
        assertFalse(NotifyThrottle.isThrottled(config, yesterday, NOW));
        assertEquals(0, yesterday.getCount());
        assertEquals(NOW, yesterday.getDayFirst());
    }

    @Test
    public void intervalHoldsBackTheNextOneButNotTheSimpleCheck() {
        ConfigData.ConfigDTO config = config(0, 3, 30);
        assertTrue(NotifyThrottle.isThrottled(config, data(1, NOW - 60 * MINUTE, NOW - 29 * MINUTE), NOW));
        assertFalse(NotifyThrottle.isThrottled(config, data(1, NOW - 60 * MINUTE, NOW - 31 * MINUTE), NOW));
        assertFalse(NotifyThrottle.checkSimpleThrottle(config, data(1, NOW - 60 * MINUTE, NOW - 1 * MINUTE), NOW));
    }

    @Test
    public void withoutAGlobalConfigTheBoostSceneIsThrottled() {
        MmkvStore.remove(StringDecoder.decode(""));
        assertTrue(NotifyThrottle.isThrottledByConfig(config(0, 3, 30), new DailyNotifyData(), NOW));
    }

    private static ConfigData.ConfigDTO config(long newEffect, int dayMax, long interval) {
        ConfigData.ConfigDTO config = new ConfigData.ConfigDTO();
        config.setNewEffect(newEffect);
        config.setDayMax(dayMax);
        config.setInterval(interval);
        return config;
    }

    private static DailyNotifyData data(int count, long dayFirst, long last) {
        DailyNotifyData data = new DailyNotifyData();
        data.setCount(count);
        data.setDayFirst(dayFirst);
        data.setLast(last);
        return data;
    }
}
