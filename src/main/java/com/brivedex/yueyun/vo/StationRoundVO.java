/*
 * Carries the data for one leg of a round-trip search. This is a start station id and thirdCode,
 * an area id and name, a start city name, a date, and the end station both as a name and as a
 * StationVO. It has accessors only, with no checks.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;

public class StationRoundVO {
    private long stationId;
    private String thirdCode;
    private String endStationName;
    private long areaId;
    private String areaName;
    /**
     * The Date object is stored and returned by reference, so changing it after setDate also
     * changes this object's value.
     */
    private Date date;
    private StationVO endStation;
    private String startCityName;

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * endStation and endStationName are set separately; neither setter updates the other.
     */
    public StationVO getEndStation() {
        return endStation;
    }

    public void setEndStation(StationVO endStation) {
        this.endStation = endStation;
    }

    public String getStartCityName() { return startCityName; }

    public void setStartCityName(String startCityName) { this.startCityName = startCityName; }
}
