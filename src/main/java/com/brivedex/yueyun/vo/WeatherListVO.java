package com.brivedex.yueyun.vo;

import java.util.List;

/**
 * 天气查询结果
 */
public class WeatherListVO {
    /** 实况天气 */
    private List<WeatherVO> lives;

    public List<WeatherVO> getLives() {
        return lives;
    }

    public void setLives(List<WeatherVO> lives) {
        this.lives = lives;
    }
}
