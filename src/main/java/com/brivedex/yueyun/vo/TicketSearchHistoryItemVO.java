/*
 * Records one end of a searched route as a province, city, optional district and station. The
 * three-argument constructor leaves district null and the no-argument one leaves all four null, so
 * readers of getDistrict must handle null.
 */
package com.brivedex.yueyun.vo;

/**
 * 车票搜索历史的每一项
 * 内部含有四个属性：
 * 1.省份
 * 2.城市
 * 3.区县
 * 4.车站
 */
public class TicketSearchHistoryItemVO {
    private ProvinceVO province;
    private CityVO city;
    private DistrictVO district;
    private StationVO station;

    public TicketSearchHistoryItemVO() {

    }

    public TicketSearchHistoryItemVO(ProvinceVO province, CityVO city, StationVO station) {
        this.province = province;
        this.city = city;
        this.station = station;
    }

    /**
     * Fills all four levels; the arguments are stored as given, with no check that they belong
     * together.
     */
    public TicketSearchHistoryItemVO(ProvinceVO province, CityVO city, DistrictVO district, StationVO station) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.station = station;
    }

    public ProvinceVO getProvince() {
        return province;
    }

    public void setProvince(ProvinceVO province) {
        this.province = province;
    }

    public CityVO getCity() {
        return city;
    }

    public void setCity(CityVO city) {
        this.city = city;
    }

    public StationVO getStation() {
        return station;
    }

    public void setStation(StationVO station) {
        this.station = station;
    }

    public DistrictVO getDistrict() {
        return district;
    }

    public void setDistrict(DistrictVO district) {
        this.district = district;
    }
}
