package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.galbelix.notification.data.ConfigData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 场景通知推送配置。服务器下发前使用随应用发布的默认配置（assets/notify_config_default.json）
 */
public class ConfigRepository {
    private static final String DEFAULT_CONFIG_ASSET = "notify_config_default.json";
    private static List<ConfigData.ConfigDTO> config;
    private static long minTime;

    public static synchronized void setConfig(List<ConfigData.ConfigDTO> list) {
        config = list;
    }

    public static synchronized void setMinTime(long minutes) {
        minTime = minutes;
    }

    /** 各场景之间的最小弹出间隔（分钟） */
    public static synchronized long getIntervalMinutes() {
        ensureConfig();
        return minTime;
    }

    public static synchronized ConfigData.ConfigDTO getConfig(String module) {
        ensureConfig();
        if (config == null) {
            return null;
        }
        for (ConfigData.ConfigDTO dto : config) {
            if (dto != null && TextUtils.equals(dto.getModule(), module)) {
                return dto;
            }
        }
        return null;
    }

    // 与服务器配置下发走同一条路径：存入 MMKV，再设置各模块配置与最小间隔
    private static void ensureConfig() {
        if (config != null) {
            return;
        }
        try (InputStream in = Utils.getApp().getAssets().open(DEFAULT_CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String json = out.toString("UTF-8");
            ConfigData data = JSON.parseObject(json, ConfigData.class);
            if (data == null || data.getConfig() == null) {
                return;
            }
            if (TextUtils.isEmpty(MmkvStore.getString(StringDecoder.decode("")))) {
                MmkvStore.putString(StringDecoder.decode(""), json);
            }
            setConfig(data.getConfig());
            setMinTime(data.getMinTime());
        } catch (Exception e) {
            Log.w("ConfigRepository", e);
        }
    }
}
