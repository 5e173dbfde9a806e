package unnamed;

import java.util.List;

/**
 * 自有竞价接口（AdRequestController.requestAd）的请求体
 */
public class AdRequestBody {
    public List<AdSlot2> adSlots;
    public AppInfo app;
    public DeviceInfo device;
    public PageInfo page;
    public int requestType;

    public static class AdSlot2 {
        public String primaryId;
        public String secondaryId;
        public String fixedParam;
        public String fixedOption;
        public String fixedSetting;
        public AdSize adSize;

        public static class AdSize {
            public int width;
            public int height;
        }
    }

    public static class AppInfo {
        public String id;
        public AppConfig config;

        public static class AppConfig {
            public int mode;
        }
    }

    public static class DeviceInfo {
        public String userAgent;
        public int deviceType;
        public String manufacturer;
        public String model;
        public String platform;
        public String osVersion;
        public int screenHeight;
        public int screenWidth;
        public String deviceTag;
        public String carrier;
        public int connectionType;
        public String imei;
        public String imeiSha1;
        public String imeiMd5;
        public String androidIdSha1;
        public String androidIdMd5;
    }

    public static class PageInfo {
        public String id;
    }
}
