/*
 * Decides whether a notification may be sent by cycling through four module slots, each with its
 * own config and a per-module record stored as JSON text. pickNotifyData takes the next slot from
 * the shared static rotationIndex, loads that slot's config and record, and runs isThrottled. If
 * the send is allowed, it increments the daily count, sets the last-send time and writes the
 * record back under the slot's key. The three throttle checks share a new-install window and a
 * daily cap. They differ only in whether a minimum interval applies and whether it comes from the
 * module config or the global config. Each check may reset the daily counter on the record passed
 * in, even when it returns true.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;

import org.jetbrains.annotations.NotNull;

public class NotifyThrottle {
    private static final String LOG_TAG = StringDecoder.decode("");
    /**
     * Starts at 1 and is shared by all calls. pickNotifyData wraps it back to 1 after 4, so the
     * slots run 1, 2, 3, 4, 1.
     */
    private static int rotationIndex = 1;

    public NotifyThrottle() {

    }

    /**
     * 节流策略
     *
     * @param config        推送配置
     * @param notifyData    客户端存储的数据
     * @param currentTimeMs 当前时间（毫秒）
     * @return 是否被节流
     */
    public static boolean isThrottled(ConfigData.ConfigDTO config, DailyNotifyData notifyData, long currentTimeMs) {
        LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + JSON.toJSONString(notifyData));
        //新用户生效
        long installTime = getFirstInstallTime();
        // Throttled while the app is younger than newEffect minutes. For example, newEffect 60
        // blocks sends for 3,600,000 ms after first install. If the install-time lookup fails it
        // returns 0, which puts the install at the epoch.
        if ((currentTimeMs - installTime) < config.getNewEffect() * 60 * 1000) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode(""));
            // Each throttle branch in this method also logs an analytics event;
            // checkSimpleThrottle and isThrottledByConfig do not.
            Analytics.logEvent(StringDecoder.decode(""), notifyData.getModule() + StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }
        //一天最大次数
        if (currentTimeMs - notifyData.getDayFirst() > 24 * 60 * 60 * 1000) {
            //超过一天则重置计数
            notifyData.setCount(0);
            // The day window is rolling, not calendar based: it starts at whichever check first
            // finds more than 86,400,000 ms elapsed since dayFirst.
            notifyData.setDayFirst(currentTimeMs);
        }

        // A count equal to the cap already blocks. With dayMax 3, counts 0, 1 and 2 pass; a dayMax
        // of 0 or less blocks every send.
        if (notifyData.getCount() >= config.getDayMax()) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + notifyData.getCount() + StringDecoder.decode("") + config.getDayMax());
            Analytics.logEvent(StringDecoder.decode(""), notifyData.getModule() + StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }

        //间隔时间
        if (currentTimeMs - notifyData.getLast() < config.getInterval() * 60 * 1000) {
            // Reached when fewer than interval minutes have passed since the last send. For
            // example, interval 30 with a send 10 minutes ago gives 600,000 < 1,800,000, so the
            // send is throttled.
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + config.getInterval() + StringDecoder.decode(""));
            Analytics.logEvent(StringDecoder.decode(""), notifyData.getModule() + StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }
        // Passing does not record a send; pickNotifyData increments the count and sets the last
        // time itself.
        return false;
    }

    /**
     * 简单的节流检测
     *
     * @param config        推送配置
     * @param notifyData    客户端存储的数据
     * @param currentTimeMs 当前时间（毫秒）
     * @return 是否被节流
     */
    public static boolean checkSimpleThrottle(ConfigData.ConfigDTO config, DailyNotifyData notifyData, long currentTimeMs) {
        // Applies the same new-install and daily-cap checks as isThrottled, but has no
        // minimum-interval check and logs no analytics events.
        LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + JSON.toJSONString(notifyData));
        //新用户生效
        long installTime = getFirstInstallTime();
        if ((currentTimeMs - installTime) < config.getNewEffect() * 60 * 1000) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode(""));
            return true;
        }
        //一天最大次数
        if (currentTimeMs - notifyData.getDayFirst() > 24 * 60 * 60 * 1000) {
            //超过一天则重置计数
            notifyData.setCount(0);
            notifyData.setDayFirst(currentTimeMs);
        }

        if (notifyData.getCount() >= config.getDayMax()) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + notifyData.getCount() + StringDecoder.decode("") + config.getDayMax());
            return true;
        }
        return false;
    }

    /**
     * 结合全局配置最小间隔的节流判定，无全局配置时视为被节流
     *
     * @param config        推送配置
     * @param notifyData    客户端存储的数据
     * @param currentTimeMs 当前时间（毫秒）
     * @return 是否被节流
     */
    public static boolean isThrottledByConfig(ConfigData.ConfigDTO config, DailyNotifyData notifyData, long currentTimeMs) {
        ConfigData globalConfig = null;
        String configKey = StringDecoder.decode("");
        // The global config is read as JSON from key-value storage. A missing value, or a parse
        // that yields null, makes the result throttled, so nothing passes until that config is
        // saved.
        String s = MmkvStore.getString(configKey);
        if (s != null) {
            globalConfig = GsonUtils.fromJson(s, ConfigData.class);
        }
        if (globalConfig == null) {
            return true;
        }

        LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + JSON.toJSONString(notifyData));
        //新用户生效
        long installTime = getFirstInstallTime();
        if ((currentTimeMs - installTime) < config.getNewEffect() * 60 * 1000) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode(""));
            return true;
        }
        //一天最大次数
        if (currentTimeMs - notifyData.getDayFirst() > 24 * 60 * 60 * 1000) {
            //超过一天则重置计数
            notifyData.setCount(0);
            notifyData.setDayFirst(currentTimeMs);
        }

        if (notifyData.getCount() >= config.getDayMax()) {
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + notifyData.getCount() + StringDecoder.decode("") + config.getDayMax());
            return true;
        }

        //间隔时间
        if (currentTimeMs - notifyData.getLast() < globalConfig.getMinTime() * 60 * 1000) {
            // Uses the global minTime instead of the module's interval. For example, minTime 5
            // throttles any send within 300,000 ms of the last one.
            LogUtils.d(LOG_TAG, notifyData.getModule() + StringDecoder.decode("") + globalConfig.getMinTime() + StringDecoder.decode(""));
            return true;
        }
        return false;
    }

    /**
     * 轮换选取推送类型，未被节流时更新计数并保存
     *
     * @return 本次推送的数据，无配置或被节流时为 null
     */
    public static DailyNotifyData pickNotifyData() {
        String module = "";
        String key = "";

        //推送类型
        if (rotationIndex > 4) {
            // The wrap happens before the switch, so rotationIndex is always 1 to 4 there and one
            // of the four cases always runs.
            rotationIndex = 1;
        }
        switch (rotationIndex) {
            case 1:
                module = StringDecoder.decode("");
                key = StringDecoder.decode("");
                break;
            case 2:
                module = StringDecoder.decode("");
                key = StringDecoder.decode("");
                break;

            case 3:
                module = StringDecoder.decode("");
                key = StringDecoder.decode("");
                break;

            case 4:
                module = StringDecoder.decode("");
                key = StringDecoder.decode("");
                break;

            default:
                break;
        }

        // The slot advances before the config lookup, so a missing config or a throttled check
        // still moves the rotation on to the next module.
        rotationIndex++;

        //推送配置获取
        ConfigData.ConfigDTO config = ConfigRepository.getConfig(module);
        if (config == null) {
            LogUtils.d(LOG_TAG, StringDecoder.decode(""));
            return null;
        }

        String json = MmkvStore.getString(key);
        // parseNotifyData never returns null, so a missing or empty stored string gives a fresh
        // record.
        DailyNotifyData defaultConfig = parseNotifyData(json);
        // The module is set after parsing so the throttle logs name the current slot, even for a
        // fresh record.
        defaultConfig.setModule(module);
        long currentTimeMs = System.currentTimeMillis();

        //节流检测
        if (isThrottled(config, defaultConfig, currentTimeMs)) {
            // A throttled pick is not saved, so a daily-count reset made during the check is lost
            // and is done again at the next check.
            return null;
        }

        defaultConfig.setCount(defaultConfig.getCount() + 1);
        defaultConfig.setLast(currentTimeMs);

        // Saving under the slot's key lets the next visit to this slot see the updated count and
        // last time.
        MmkvStore.putString(key, JSON.toJSONString(defaultConfig));
        return defaultConfig;
    }

    /**
     * 获取app 初次安装时间
     */
    private static long getFirstInstallTime() {
        // Returns 0 when the package lookup fails, so the new-install check then measures from the
        // epoch.
        try {
            return Utils.getApp().getApplicationContext().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).
                            firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @NotNull
    public static DailyNotifyData parseNotifyData(String json) {
        DailyNotifyData defaultConfig;
        // Null or empty text, or a parse result of null, yields a fresh record. Malformed JSON is
        // not caught here, so the library's parse exception reaches the caller.
        if (TextUtils.isEmpty(json)) {
            defaultConfig = new DailyNotifyData();
        } else {
            defaultConfig = JSON.parseObject(json, DailyNotifyData.class);
            if (defaultConfig == null) {
                defaultConfig = new DailyNotifyData();
            }
        }
        return defaultConfig;
    }
}
