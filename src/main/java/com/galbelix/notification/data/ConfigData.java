package com.galbelix.notification.data;

import java.util.List;

/**
 * 场景通知推送配置：各模块的节流参数与全局最小间隔（分钟）
 */
public class ConfigData {
    private List<ConfigDTO> config;
    private long minTime;

    public List<ConfigDTO> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigDTO> config) {
        this.config = config;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public static class ConfigDTO {
        private String module;
        private long newEffect;
        private int dayMax;
        private long interval;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public long getNewEffect() {
            return newEffect;
        }

        public void setNewEffect(long newEffect) {
            this.newEffect = newEffect;
        }

        public int getDayMax() {
            return dayMax;
        }

        public void setDayMax(int dayMax) {
            this.dayMax = dayMax;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }
    }
}
