package unnamed;

import java.util.List;

/**
 * 广告配置请求体：广告位、应用信息与设备信息
 */
public class AdConfigRequest {
    public List<AppItem> appItems;
    public AppInfo appInfo;
    public DeviceInfo deviceInfo;

    public static class AppItem {
        public String slotId;
        public String tag;
        public String pageId;
        public String blockId;
    }

    public static class AppInfo {
        public String appName;
        public int platform;
        public String appVersion;
        public String packageName;
        public String appId;
    }

    public static class DeviceInfo {
        public int deviceType;
        public String language;
        public String osVersion;
        public String brand;
        public String manufacturer;
        public String model;
        public String userAgent;
        public String carrier;
        public String operator;
        public int connectionType;
        public String imeiRaw;
        public String imei;
        public String oaidRaw;
        public String oaid;
        public String androidIdRaw;
        public String androidId;
        public int screenWidth;
        public int screenHeight;
        public int screenHeightPx;
        public int appScreenWidth;
    }
}
