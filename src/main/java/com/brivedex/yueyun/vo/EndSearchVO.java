/*
 * Carries a station, a list of provinces and a city id together, with no logic of its own. cityId
 * is a primitive int, so it reads 0 until set, while the station and province list start as null.
 */
package com.brivedex.yueyun.vo;

import java.util.ArrayList;

public class EndSearchVO {
    private StationVO stationVO;
    private ArrayList<ProvinceVO> provinceVOs;
    private int cityId;

    public StationVO getStationVO() {
        return stationVO;
    }

    public void setStationVO(StationVO stationVO) {
        this.stationVO = stationVO;
    }

    public ArrayList<ProvinceVO> getProvinceVOs() {
        return provinceVOs;
    }

    public void setProvinceVOs(ArrayList<ProvinceVO> provinceVOs) {
        this.provinceVOs = provinceVOs;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
