/*
 * Filters the city and station data held by CityManager and DestinationManager. The search methods
 * match when an item's fuzzy string contains the search text. When a city matches, all of its
 * stations are taken; otherwise stations are matched one by one. Matched stations get their city
 * set on the shared objects. A null source, a null search or an empty search returns null, while
 * no matches returns an empty list.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.DistrictVO;
import com.brivedex.yueyun.vo.ProvinceVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchTools {

    public static ArrayList<StationVO> disposeStation(String searchName){
        if(CityManager.getCitys() != null && searchName != null) {
            if (searchName.length() == 0) {
                return null;
            }
            ArrayList<StationVO> stations = new ArrayList<StationVO>();
            for (CityVO city_raw : CityManager.getCitys()) {
                // Cities with a null name are skipped entirely.
                if (city_raw.getName() != null) {
                    // A matching city contributes every station it has, even ones whose own fuzzy
                    // text does not match; each city takes one branch only, so no station is added
                    // twice from it.
                    if(city_raw.getFuzzy() != null && city_raw.getFuzzy().contains(searchName) && city_raw.getStations() != null){
                        for(StationVO station_raw : city_raw.getStations()){
                            station_raw.setCity(city_raw);
                        }
                        stations.addAll(city_raw.getStations());
                    }
                    else {
                        if (city_raw.getStations() != null) {
                            for (StationVO station_Raw : city_raw.getStations()) {
                                if (station_Raw.getFuzzy() != null && station_Raw.getFuzzy().contains(searchName)) {
                                    station_Raw.setCity(city_raw);
                                    stations.add(station_Raw);
                                }
                            }
                        }
                    }
                }
            }
            return stations;
        }
        return null;
    }

    /**
     * 搜索名称模糊匹配的所有车站，不考虑是否县、区等
     */
    public static List<StationVO> searchAllStation(String searchName){
        if(CityManager.getCitys() != null && searchName != null) {
            if (searchName.length() == 0) {
                return null;
            }
            List<StationVO> stations = new ArrayList<StationVO>();
            for (CityVO city_raw : CityManager.getCitys()) {
                // Only station fuzzy text is tested here; a city name match alone adds nothing.
                if (city_raw.getName() != null) {
                    List<StationVO> station_raws = city_raw.getStations();
                    // 判断地区下是否有可用车站
                    if(station_raws != null) {
                        // 对比每个车站名称
                        for (StationVO station_raw : station_raws) {
                            if (station_raw.getFuzzy() != null && station_raw.getFuzzy().contains(searchName)) {
                                station_raw.setCity(city_raw);
                                stations.add(station_raw);
                            }
                        }
                    }
                }
            }
            return stations;
        }
        return null;
    }

    /**
     * 筛选某区域下所有车站，不考虑是否县、区等
     * 返回该地区对象下所有车站list
     */
    public static List<StationVO> disposeStation(CityVO city){
        if(city == null){
            return new ArrayList<>();
        }
        // Returns the city's own list, not a copy, after pointing each station back at the city.
        List<StationVO> stations = city.getStations();
        if(stations == null){
            return new ArrayList<>();
        }
        for(StationVO station : stations){
            station.setCity(city);
        }
        return stations;
    }

    /**
     * 搜索所有满足模糊查询的城市和站点集合
     */
    public static ArrayList<TicketSearchHistoryItemVO> disposeAll(StationVO destination,String searchName){
        // getProvinces is called here and again below with the same destination.
        if(DestinationManager.getProvinces(destination) != null && searchName != null) {
            if (searchName.length() == 0) {
                return null;
            }
            List<ProvinceVO> provinces = DestinationManager.getProvinces(destination);
            ArrayList<TicketSearchHistoryItemVO> historyVOS = new ArrayList<TicketSearchHistoryItemVO>();
            for (ProvinceVO province : provinces) {
                if (province.getChildren() != null) {
                    for (CityVO city : province.getChildren()) {
                        if(city.getFuzzy() != null && city.getFuzzy().contains(searchName)){
                            // A city match yields one item with a null station standing for the
                            // whole city; its stations are not listed separately.
                            TicketSearchHistoryItemVO historyVO = new TicketSearchHistoryItemVO(province, city, null);
                            historyVOS.add(historyVO);
                        }
                        else{
                            if (city.getStations() != null) {
                                for (StationVO station : city.getStations()) {
                                    if (station.getFuzzy() != null && station.getFuzzy().contains(searchName)) {
                                        TicketSearchHistoryItemVO historyVO = new TicketSearchHistoryItemVO(province, city, station);
                                        historyVOS.add(historyVO);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return historyVOS;
        }
        return null;
    }

    /**
     * Returns null for a null city and an empty list when it has no stations. Otherwise start must
     * be non-null, because every item takes its province from start rather than from the city.
     */
    public static ArrayList<TicketSearchHistoryItemVO> endStationsByCity(CityVO city, TicketSearchHistoryItemVO start){
        if(city == null)
            return null;
        ArrayList<TicketSearchHistoryItemVO> historyVOS = new ArrayList<TicketSearchHistoryItemVO>();
        if (city.getStations() == null)
            return historyVOS;
        for (StationVO station : city.getStations()){
            TicketSearchHistoryItemVO historyVO = new TicketSearchHistoryItemVO(start.getProvince(), city, station);
            historyVOS.add(historyVO);
        }
        return historyVOS;
    }


    /**
     * 筛选属于该区域的车站，区域id为"all"时返回全部
     */
    public static List<StationVO> matchingStationByDistrict(List<StationVO> stations, DistrictVO district){
        if(stations == null){
            return new ArrayList<StationVO>();
        }
        ArrayList<StationVO> match_stations = new ArrayList<StationVO>();
        // district must be non-null; for "all" the input list itself is returned, not a copy.
        if(district.getId().equals("all")) {
            return stations;
        }
        for(StationVO station : stations){
            // The district id is on the left of equals, so stations with a null district id simply
            // do not match.
            if(district.getId().equals(station.getDistrictId())){
                match_stations.add(station);
            }
        }
        return match_stations;
    }

    /**
     * 筛选属于该城市的区域集合
     */
    public static List<DistrictVO> matchingDistrictByCity(CityVO city){
        if(city == null){
            return new ArrayList<DistrictVO>();
        }
        List<DistrictVO> districts = city.getDistricts();
        if(districts == null){
            return new ArrayList<DistrictVO>();
        }
        ArrayList<DistrictVO> match_districts = new ArrayList<DistrictVO>();
        for(DistrictVO district : districts){
            // Keeps only the districts whose city field equals this city's id, even though they
            // already come from the city's own list.
            if(city.getId() == district.getCity()){
                match_districts.add(district);
            }
        }
        return match_districts;
    }

}
