package com.brivedex.yueyun.vo;

/**
 * 实况天气
 */
public class WeatherVO {
    private String city;
    /** 天气现象（晴、多云、小雨等） */
    private String weather;
    /** 气温 */
    private String temperature;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
