/*
 * Pairs a city with a station as one history entry. The two-argument constructor fills both, while
 * the no-argument constructor leaves them null until the setters run.
 */
package com.brivedex.yueyun.vo;

public class EndHistoryVO {

    private CityVO cityVO;
    private StationVO stationVO;

    public EndHistoryVO(){

    }
    public EndHistoryVO(CityVO cityVO,StationVO stationVO){
        this.cityVO=cityVO;
        this.stationVO = stationVO;
    }

    public CityVO getCityVO() {
        return cityVO;
    }

    public void setCityVO(CityVO cityVO) {
        this.cityVO = cityVO;
    }

    public StationVO getStationVO() {
        return stationVO;
    }

    public void setStationVO(StationVO stationVO) {
        this.stationVO = stationVO;
    }
}
