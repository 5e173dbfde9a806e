package com.lorvaria.base.bean.weather.bean;

/**
 * 缓存的天气数据
 */
public class GeneralWeatherBean {
    private RealTimeBean realTimeWeather;

    public RealTimeBean getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(RealTimeBean realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }
}
