/*
 * Keeps two destination stores. The first is a station list read as JSON from the private
 * preferences file "yueyun_station". The second is a list of EndSearchVO entries in an
 * XDataManager Ware keyed "end_search_manager". addProvinces appends one entry per search, pairing
 * the searched station and city id with a province tree after filling fuzzy text and
 * station-to-city links. The lookups scan entries by station id or city id, or flatten every
 * entry's provinces or stations, and clear empties both stores.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.tools.PinYinTools;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.EndSearchVO;
import com.brivedex.yueyun.vo.ProvinceVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;

/**
 * 目的地管理器
 */
public class DestinationManager {

    private static SharedPreferences preferences;
    private static ArrayList<StationVO> stations;
    /**
     * Parses the stored JSON array, using "[]" when the key is absent. A parse failure is printed
     * and leaves stations unchanged.
     */
    public static void initialize(Context context){
        preferences = context.getSharedPreferences("yueyun_station", Context.MODE_PRIVATE);
        try{
            stations = (ArrayList<StationVO>) JSON.parseArray(preferences.getString("stations", "[]"),StationVO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static void record(Context context){
        preferences = context.getSharedPreferences("yueyun_station", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("stations", JSON.toJSONString(stations));
        editor.commit();
    }
    /**
     * Loads from preferences when stations is null, which includes the first call and the first
     * call after clear().
     */
    public static ArrayList<StationVO> getStations(Context context){
        if(stations==null){
            initialize(context);
        }
        return stations;
    }

    private static Ware<ArrayList<EndSearchVO>> endSearchHandler;
    public static void addProvinces(TicketSearchHistoryItemVO history,ArrayList<ProvinceVO> provinceVOs){
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        // Existing entries are read and the new one is appended, so entries accumulate; this
        // method never replaces an older entry for the same station or city.
        ArrayList<EndSearchVO> endSearchVOs = endSearchHandler.get();
        if (endSearchVOs==null){
            endSearchVOs = new ArrayList<EndSearchVO>();
        }
        if (provinceVOs!=null){
            for (ProvinceVO provinceVO : provinceVOs) {
                if (provinceVO.getChildren()!=null){
                    for (CityVO cityVO : provinceVO.getChildren()) {
                        if (cityVO.getStations()!=null){
                            for (StationVO stationVO : cityVO.getStations()) {
                                // Uses the same fuzzy format as CityManager: name, full pinyin and
                                // initials joined by dots. Each station is also linked to its
                                // city, so the city can be read back from a station later.
                                stationVO.setFuzzy(stationVO.getName() + "." + PinYinTools.getPingYin(stationVO.getName()) + "."
                                        + PinYinTools.getPinYinHeadChar(stationVO.getName()));
                                stationVO.setCity(cityVO);
                            }
                        }
                    }
                }
            }
        }
        EndSearchVO endSearchVO = new EndSearchVO();
        if (history.getStation()!=null){
            endSearchVO.setStationVO(history.getStation());
        }
        // Precondition: history carries a city, or else a station whose getCity() is set, because
        // the city id is taken from one of the two.
        if (history.getCity() == null){
            endSearchVO.setCityId(history.getStation().getCity().getId());
        }else {
            endSearchVO.setCityId(history.getCity().getId());
        }
        endSearchVO.setProvinceVOs(provinceVOs);
        endSearchVOs.add(endSearchVO);
        endSearchHandler.set(endSearchVOs);
    }
    /**
     * Returns the provinces of the first entry whose station has the same id. Because entries are
     * appended, the oldest search wins: if station 7 was added twice, the first stored tree is
     * returned. Null means no match, a null station, or no stored data.
     */
    public static ArrayList<ProvinceVO> getProvinces(StationVO stationVO){
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        if (endSearchHandler.get() != null){
            for (EndSearchVO endSearchVO : endSearchHandler.get()) {
                if (endSearchVO.getStationVO() != null && stationVO != null) {
                    if (endSearchVO.getStationVO().getId() == stationVO.getId()) {
                        return endSearchVO.getProvinceVOs();
                    }
                }
            }
            return null;
        }else {
            return null;
        }
    }
    /**
     * Concatenates every entry's province list in entry order and keeps duplicates across entries.
     * When nothing is stored the result is an empty list, not null.
     */
    public static ArrayList<ProvinceVO> getAllCities(){
        ArrayList<ProvinceVO> cities = new ArrayList<ProvinceVO>();
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        if (endSearchHandler.get()!=null){
            for (int i = 0 ; i < endSearchHandler.get().size() ; i ++){
                if (endSearchHandler.get().get(i).getProvinceVOs()!=null){
                    cities.addAll(endSearchHandler.get().get(i).getProvinceVOs());
                }
            }
        }
        return cities;
    }
    /**
     * Flattens entries, then provinces, then cities, then stations into one list. Unlike
     * getAllCities, it returns null rather than an empty list when no entries are stored.
     */
    public static ArrayList<StationVO> getEndStations(){
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        ArrayList<StationVO> stations = new ArrayList<StationVO>();
        ArrayList<EndSearchVO> endSearchVOs = endSearchHandler.get();
        if (endSearchVOs!=null){
            for (int i = 0 ; i < endSearchVOs.size() ; i ++){
                if (endSearchVOs.get(i).getProvinceVOs()!=null){
                    for (int j = 0 ; j < endSearchVOs.get(i).getProvinceVOs().size() ; j ++){
                        if (endSearchVOs.get(i).getProvinceVOs().get(j).getChildren()!=null){
                            for (int k = 0 ; k < endSearchVOs.get(i).getProvinceVOs().get(j).getChildren().size() ; k ++){
                                if (endSearchVOs.get(i).getProvinceVOs().get(j).getChildren().get(k).getStations()!=null){
                                    stations.addAll(endSearchVOs.get(i).getProvinceVOs().get(j).getChildren().get(k).getStations());
                                }
                            }
                        }
                    }
                }
            }
            return stations;
        }else {
            return null;
        }
    }

    /**
     * Matches on the stored city id and skips entries whose id is 0, so a city with id 0 never
     * matches. As with the station lookup, the oldest matching entry wins.
     */
    public static ArrayList<ProvinceVO> getProvinces(CityVO cityVO){
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        if (endSearchHandler.get() != null){
            for (EndSearchVO endSearchVO : endSearchHandler.get()) {
                if (endSearchVO.getCityId() != 0 && cityVO != null) {
                    if (endSearchVO.getCityId() == cityVO.getId()) {
                        return endSearchVO.getProvinceVOs();
                    }
                }
            }
            return null;
        }else {
            return null;
        }
    }

    /**
     * Returns true when any entry was stored for a station with the same id; a null station or an
     * empty store gives false.
     */
    public static boolean haveEndStationData(StationVO stationVO){
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        if (endSearchHandler.get()!=null && stationVO!=null){
            for (EndSearchVO endSearchVO : endSearchHandler.get()) {
                // entries added by city only carry no station
                if (endSearchVO.getStationVO() != null && endSearchVO.getStationVO().getId() == stationVO.getId()){
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }
    /**
     * Resets the cached stations so the next getStations rereads preferences, and stores null in
     * the entry Ware. After that, the lookups return null, false or an empty list.
     */
    public static void clear(){
        stations = null;
        if (endSearchHandler==null){
            endSearchHandler = XDataManager.create("end_search_manager",EndSearchVO.class);
        }
        endSearchHandler.set(null);
    }
}
