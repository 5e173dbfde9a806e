package com.lorvaria.cleaner.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContextChecker;
import unnamed.MmkvStore;

/**
 * The app's remote settings (start-up progress, home interstitial, result-page ads and deep clean...). The server's list
 * replaces them when it arrives; until then each setting has its default.
 */
public class CommonSettingConfig {

    public static final String KEY_STARTUP_SECONDS = "startup_progress_seconds";
    public static final String KEY_HOME_AD = "home_ad_config";
    public static final String KEY_AD_HIDDEN = "ad_hidden";
    public static final String KEY_NEWS_HIDDEN = "news_type_hidden";
    public static final String KEY_DEEP_CLEAN_TYPES = "deep_clean_types";
    public static final String KEY_AD_TYPES = "result_ad_types";
    public static final String KEY_AD_TIP_STYLE = "ad_tip_style";
    public static final String KEY_SETTING_MODE = "setting_mode";
    public static final String KEY_INFO_SPLASH_SWITCH = "info_notification_splash_switch";
    public static final String KEY_NOTIFICATION_DISABLED = "notification_update_disabled";
    public static final String KEY_NOTIFICATION_REFRESH_BLOCKED = "notification_refresh_blocked";

    private static final String STORE_CONFIG = "common_setting_config";
    private static final String STORE_FEATURE_ONE = "common_setting_feature_one";
    private static final String STORE_FEATURE_TWO = "common_setting_feature_two";
    private static final String STORE_PHONE_SPEED_TASK = "common_setting_phone_speed_task";
    private static final String STORE_WALLPAPER_REQUESTS = "common_setting_wallpaper_requests";

    private static final int DEFAULT_STARTUP_SECONDS = 3;
    /** Home interstitial: ad position, shortest interval between two shows (s), delay after opening home (s). */
    private static final int[] DEFAULT_HOME_AD = {0, 60, 2};

    private static volatile CommonSettingConfig instance;

    private final Map<String, String> values = new HashMap<>();

    private CommonSettingConfig() {
        refresh();
    }

    public static CommonSettingConfig getInstance() {
        if (instance == null) {
            synchronized (CommonSettingConfig.class) {
                if (instance == null) {
                    instance = new CommonSettingConfig();
                }
            }
        }
        return instance;
    }

    /** Takes the server's settings and keeps them for the next starts. */
    public synchronized void setConfigBeans(List<ConfigBean> beans) {
        if (beans == null) {
            return;
        }
        MmkvStore.putString(STORE_CONFIG, JSON.toJSONString(beans));
        refresh();
    }

    /** Reloads the kept settings. */
    public synchronized void refresh() {
        values.clear();
        String json = MmkvStore.getString(STORE_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            for (ConfigBean bean : JSON.parseArray(json, ConfigBean.class)) {
                if (bean.getKey() != null) {
                    values.put(bean.getKey(), bean.getValue());
                }
            }
        } catch (RuntimeException ignored) {
            // a damaged copy: defaults apply
        }
    }

    private synchronized String get(String key) {
        return values.get(key);
    }

    private int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private boolean getBoolean(String key, boolean def) {
        String value = get(key);
        return value == null ? def : Boolean.parseBoolean(value.trim()) || "1".equals(value.trim());
    }

    /** Whether the comma-separated list under the key holds the type; all types when the list is not set. */
    private boolean listHolds(String key, int type) {
        String value = get(key);
        if (value == null) {
            return true;
        }
        for (String item : value.split(",")) {
            if (item.trim().equals(String.valueOf(type))) {
                return true;
            }
        }
        return false;
    }

    public String getCommonSetting() {
        return JSON.toJSONString(values);
    }

    public int getSettingValue() {
        return getInt(KEY_SETTING_MODE, 0);
    }

    public long getStartupProgressSeconds() {
        return getInt(KEY_STARTUP_SECONDS, DEFAULT_STARTUP_SECONDS);
    }

    public int[] getHomeAdConfig() {
        String value = get(KEY_HOME_AD);
        if (value == null) {
            return DEFAULT_HOME_AD.clone();
        }
        int[] config = DEFAULT_HOME_AD.clone();
        String[] parts = value.split(",");
        for (int i = 0; i < Math.min(parts.length, config.length); i++) {
            try {
                config[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException ignored) {
                // keep the default of this part
            }
        }
        return config;
    }

    /** The phone-speed task kept on this device, or null before the server sent one. */
    public HomeDataBean.PhoneSpeedTask getPhoneSpeedTask() {
        String json = MmkvStore.getString(STORE_PHONE_SPEED_TASK, "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, HomeDataBean.PhoneSpeedTask.class);
    }

    public void savePhoneSpeedTask(HomeDataBean.PhoneSpeedTask task) {
        MmkvStore.putString(STORE_PHONE_SPEED_TASK, JSON.toJSONString(task));
    }

    /** Ads are hidden when the settings say so, and always in review mode. */
    public boolean isAdHidden() {
        return getBoolean(KEY_AD_HIDDEN, false) || ContextChecker.isReviewing(null);
    }

    public boolean isInfoSplashSwitchEnabled() {
        return getBoolean(KEY_INFO_SPLASH_SWITCH, false);
    }

    public boolean isNotificationDisabled() {
        return getBoolean(KEY_NOTIFICATION_DISABLED, false);
    }

    public boolean isNotificationRefreshBlocked() {
        return getBoolean(KEY_NOTIFICATION_REFRESH_BLOCKED, false);
    }

    public boolean isNewsTypeHidden() {
        return getBoolean(KEY_NEWS_HIDDEN, true);
    }

    public boolean shouldShowDeepClean(int resultType) {
        return listHolds(KEY_DEEP_CLEAN_TYPES, resultType);
    }

    public boolean shouldShowAd(int resultType) {
        return !isAdHidden() && listHolds(KEY_AD_TYPES, resultType);
    }

    public boolean isAdTipStyle3() {
        return getInt(KEY_AD_TIP_STYLE, 2) == 3;
    }

    public void onWallpaperRequested() {
        MmkvStore.putInt(STORE_WALLPAPER_REQUESTS, MmkvStore.getInt(STORE_WALLPAPER_REQUESTS, 0) + 1);
    }

    public boolean isFeatureOneEnabled() {
        return MmkvStore.getBoolean(STORE_FEATURE_ONE, false);
    }

    public void setFeatureOne(boolean enabled) {
        MmkvStore.putBoolean(STORE_FEATURE_ONE, enabled);
    }

    public boolean isFeatureTwoEnabled() {
        return MmkvStore.getBoolean(STORE_FEATURE_TWO, false);
    }

    public void setFeatureTwo(boolean enabled) {
        MmkvStore.putBoolean(STORE_FEATURE_TWO, enabled);
    }
}
