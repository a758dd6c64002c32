/*
 * Manages two city lists, the start cities and all cities, plus the chosen city code and city id,
 * each held in an XDataManager Ware that is created lazily. Before storing a list, each setter
 * builds fuzzy search text for every city and station from its name, full pinyin and pinyin
 * initials. setCitys also links each station back to its city. getAllCitys keeps an in-memory copy
 * that setAllCitys resets, and getCityByCode searches that copy by id.
 */
package com.brivedex.yueyun.manager;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.brivedex.yueyun.tools.PinYinTools;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;

/**
 * 城市管理器
 */
public class CityManager {

    /**
     * Cache for getAllCitys, filled on first read. setAllCitys clears it, so the next read
     * returns the newly stored list.
     */
    private static ArrayList<CityVO> allCitys;
    private static Ware<ArrayList<CityVO>> startCitysHandler;
    public static ArrayList<CityVO> getCitys(){
        if (startCitysHandler==null){
            startCitysHandler = XDataManager.create("city_manager",CityVO.class);
        }
        return startCitysHandler.get();
    }
    /**
     * Returns true whenever the start-city Ware returns any list, including an empty one.
     */
    public static boolean haveStartCityData(){
        if(getCitys()==null){
            return false;
        }
        return true;
    }
    public static void setCitys(ArrayList<CityVO> citys){
        if (startCitysHandler==null){
            startCitysHandler = XDataManager.create("city_manager",CityVO.class);
        }
        if (citys!=null){
            for (CityVO cityVO : citys) {
                // The fuzzy text joins the name, its full pinyin and its pinyin initials with
                // dots, so a search can match any of the three forms.
                cityVO.setFuzzy(cityVO.getName() + "." + PinYinTools.getPingYin(cityVO.getName()) + "."
                        + PinYinTools.getPinYinHeadChar(cityVO.getName()));
                if (cityVO.getStations() != null) {
                    for (StationVO stationVO : cityVO.getStations()) {
                        stationVO.setFuzzy(stationVO.getName() + "." + PinYinTools.getPingYin(stationVO.getName()) + "."
                                + PinYinTools.getPinYinHeadChar(stationVO.getName()));
                        // Only the start-city list gets this back-link; setAllCitys fills fuzzy
                        // text but leaves each station's city unset.
                        stationVO.setCity(cityVO);
                    }
                }
            }
        }
        startCitysHandler.set(citys);
    }

    private static Ware<ArrayList<CityVO>> allCitysHandler;

    public static void setAllCitys(ArrayList<CityVO> citys){
        if (allCitysHandler==null){
            allCitysHandler = XDataManager.create("all_city_manager",CityVO.class);
        }
        if (citys!=null){
            for (CityVO cityVO : citys) {
                cityVO.setFuzzy(cityVO.getName() + "." + PinYinTools.getPingYin(cityVO.getName()) + "."
                        + PinYinTools.getPinYinHeadChar(cityVO.getName()));
                if (cityVO.getStations() != null) {
                    for (StationVO stationVO : cityVO.getStations()) {
                        stationVO.setFuzzy(stationVO.getName() + "." + PinYinTools.getPingYin(stationVO.getName()) + "."
                                + PinYinTools.getPinYinHeadChar(stationVO.getName()));
                    }
                }
            }
        }
        allCitysHandler.set(citys);
        allCitys = null;
    }

    public static ArrayList<CityVO> getAllCitys(){
        if (allCitysHandler==null){
            allCitysHandler = XDataManager.create("all_city_manager",CityVO.class);
        }
        // Once the copy is filled, later calls return it without reading the Ware again until
        // setAllCitys resets it.
        if (allCitys!=null){
            return allCitys;
        }
        allCitys =  allCitysHandler.get();
        return allCitys;
    }

    /**
     * Does a linear scan by id and returns the first match, or null when no city matches. After
     * the first call, each getAllCitys call here is served from the cached copy.
     */
    public static CityVO getCityByCode(int id){
        for (int i = 0 ; i < getAllCitys().size() ; i ++){
            if (id == getAllCitys().get(i).getId()){
                return getAllCitys().get(i);
            }
        }
        return null;
    }
    public static String city;

    private static Ware<String> cityCodeHandler;

    /**
     * 返回城市编码
     */
    public static String getCityCode(){
        // The code Ware, unlike the id Ware, is created with a third argument, "231". Both code
        // accessors pass that same argument.
        if (cityCodeHandler==null){
            cityCodeHandler = XDataManager.create("city_code_manager",String.class,"231");
        }
        return cityCodeHandler.get();
    }
    public static void setCityCode(String cityCode){
        if (cityCodeHandler==null){
            cityCodeHandler = XDataManager.create("city_code_manager",String.class,"231");
        }
        cityCodeHandler.set(cityCode);
    }

    private static Ware<String> cityIdHandler;
    /**
     * The city id is kept under its own key, separate from the city code, and its Ware is created
     * without the extra argument.
     */
    public static void setCityId(String cityId){
        if (cityIdHandler==null){
            cityIdHandler = XDataManager.create("city_id_manager",String.class);
        }
        cityIdHandler.set(cityId);
    }
    public static String getCityId(){
        if (cityIdHandler==null){
            cityIdHandler = XDataManager.create("city_id_manager",String.class);
        }
        return cityIdHandler.get();
    }
}
