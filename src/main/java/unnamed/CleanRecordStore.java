package unnamed;

/** When each feature last ran (clean, boost, CPU cooling, power saving, antivirus...), read by the home card and widgets. */
public class CleanRecordStore {

    public static final CleanRecordStore instance = new CleanRecordStore();

    static final String KEY_CLEAN = "record_last_clean";
    private static final String KEY_BOOST = "record_last_boost";
    private static final String KEY_CPU = "record_last_cpu";
    private static final String KEY_POWER = "record_last_power";
    private static final String KEY_VIRUS = "record_last_virus";
    private static final String KEY_WECHAT = "record_last_wechat";
    private static final String KEY_WIFI = "record_last_wifi";
    private static final String KEY_APP_MANAGE = "record_last_app_manage";
    private static final String KEY_BATTERY = "record_last_battery";
    private static final String KEY_RESULT = "record_last_result";
    private static final String KEY_DEEP_CLEAN = "record_last_deep_clean";
    static final String KEY_CLEANED_SIZE = "record_cleaned_size";
    private static final String KEY_TYPE = "record_last_type_";

    public static CleanRecordStore getInstance() {
        return instance;
    }

    private static long get(String key) {
        return MmkvStore.getLong(key, 0L);
    }

    private static void mark(String key) {
        MmkvStore.putLong(key, System.currentTimeMillis());
    }

    public long getLastCleanTime() {
        return get(KEY_CLEAN);
    }

    public long getLastJunkCleanTime() {
        return get(KEY_CLEAN);
    }

    /** When the junk was last scanned and cleaned (the junk clean records it); the home card is clean for a while after. */
    public long getJunkScanTime() {
        return get(KEY_CLEAN);
    }

    public void setLastCleanTime() {
        mark(KEY_CLEAN);
    }

    public long getLastBoostTime() {
        return get(KEY_BOOST);
    }

    public long getBoostTime() {
        return get(KEY_BOOST);
    }

    public void setLastBoostTime() {
        mark(KEY_BOOST);
    }

    public long getLastCpuTime() {
        return get(KEY_CPU);
    }

    public long getLastCpuCoolerTime() {
        return get(KEY_CPU);
    }

    public void setLastCpuTime() {
        mark(KEY_CPU);
    }

    public long getLastPowerTime() {
        return get(KEY_POWER);
    }

    public long getPowerSavingTime() {
        return get(KEY_POWER);
    }

    public void setLastPowerTime() {
        mark(KEY_POWER);
    }

    public long getVirusScanTime() {
        return get(KEY_VIRUS);
    }

    public long getLastSafeTime() {
        return get(KEY_VIRUS);
    }

    public void setVirusScanTime() {
        mark(KEY_VIRUS);
    }

    public long getWechatScanTime() {
        return get(KEY_WECHAT);
    }

    public void setWechatScanTime() {
        mark(KEY_WECHAT);
    }

    public long getLastAppManageTime() {
        return get(KEY_APP_MANAGE);
    }

    public void setLastAppManageTime() {
        mark(KEY_APP_MANAGE);
    }

    public long getWifiScanTime() {
        return get(KEY_WIFI);
    }

    public long getLastBatteryTime() {
        return get(KEY_BATTERY);
    }

    /** Size cleaned by the last junk clean, in bytes. */
    public long getRecord() {
        return get(KEY_CLEANED_SIZE);
    }

    public void setRecord(long cleanedBytes) {
        MmkvStore.putLong(KEY_CLEANED_SIZE, cleanedBytes);
    }

    public void setLastResultTime(long time) {
        MmkvStore.putLong(KEY_RESULT, time);
    }

    public void setLastDeepCleanTime(long time) {
        MmkvStore.putLong(KEY_DEEP_CLEAN, time);
    }

    /** Last time of a modular-home function type. */
    private long typeTime(int type) {
        return get(KEY_TYPE + type);
    }

    public long getLastTimeOfType49() {
        return typeTime(49);
    }

    public long getLastTimeOfType50() {
        return typeTime(50);
    }

    public long getLastTimeOfType51() {
        return typeTime(51);
    }

    public long getLastTimeOfType52() {
        return typeTime(52);
    }

    public long getLastTimeOfType53() {
        return typeTime(53);
    }

    public long getLastTimeOfType54() {
        return typeTime(54);
    }

    public long getLastTimeOfType55() {
        return typeTime(55);
    }

    public long getLastTimeOfType56() {
        return typeTime(56);
    }

    public long getLastTimeOfType57() {
        return typeTime(57);
    }
}
