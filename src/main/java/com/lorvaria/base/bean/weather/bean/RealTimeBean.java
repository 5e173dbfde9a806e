package com.lorvaria.base.bean.weather.bean;

/**
 * 实时天气：天气类型、气温（摄氏度）、天气描述
 */
public class RealTimeBean {
    private String skyconType;
    private int temperature;
    private String skycon;

    public String getSkyconType() {
        return skyconType;
    }

    public void setSkyconType(String skyconType) {
        this.skyconType = skyconType;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }
}
