/*
 * Filters a flat list of CityVO entries for province and city pickers. Provinces and cities are
 * told apart by the type string, cities within one parent by parentId, and text search uses the
 * fuzzy field. The methods that return a list of cities pass their matches through
 * CitySortTools.get before returning. Each element needs a non-null value in whichever field the
 * method reads.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;

public class SelectCityTools {

    public static ArrayList<CityVO> getAllProvince(ArrayList<CityVO> cityVOArrayList) {
        ArrayList<CityVO> provices = new ArrayList<>();
        for (CityVO cityVO : cityVOArrayList) {
            if (cityVO.getType().equals("province")) {
                provices.add(cityVO);
            }
        }

        return provices;
    }

    /**
     * Matches on name alone, without checking the type, and returns the first entry in list order,
     * or null if none matches.
     */
    public static CityVO getProvinceByName(ArrayList<CityVO> cityVOArrayList, String name) {
        for (CityVO cityVO : cityVOArrayList) {
            if (cityVO.getName().equals(name)) {
                return cityVO;
            }
        }
        return null;
    }

    //获取所有城市
    public static ArrayList<CityVO> getAllCityVOs(ArrayList<CityVO> cityVOArrayList) {
        ArrayList<CityVO> cityVOs = new ArrayList<>();
        for (CityVO cityVO : cityVOArrayList) {
            if (cityVO.getType().equals("city")) {
                cityVOs.add(cityVO);
            }
        }

        return CitySortTools.get(cityVOs);
    }

    //获取广东省的城市
    public static ArrayList<CityVO> getGDCityVOs(ArrayList<CityVO> cityVOArrayList) {
        ArrayList<CityVO> cityVOs = new ArrayList<>();
        for (CityVO cityVO : cityVOArrayList) {
            if (cityVO.getParentId() == 19 && cityVO.getType().equals("city")) {
                cityVOs.add(cityVO);
            }
        }

        return CitySortTools.get(cityVOs);
    }

    public static ArrayList<CityVO> getCityVOsByName(ArrayList<CityVO> cityVOArrayList, String name) {
        ArrayList<CityVO> cityVOs = new ArrayList<>();
        for (CityVO cityVO : cityVOArrayList) {
            // Entries of any type can match, and an empty name matches every entry, since every
            // string contains the empty string.
            if (cityVO.getFuzzy().contains(name)) {
                cityVOs.add(cityVO);
            }
        }
        return CitySortTools.get(cityVOs);
    }

    /**
     * Works like getProvinceByName: it returns the first entry of any type with that name, or
     * null.
     */
    public static CityVO getCityVOByName(ArrayList<CityVO> cityVOArrayList, String name) {
        for (CityVO cityVO : cityVOArrayList) {
            if (cityVO.getName().equals(name)) {
                return cityVO;
            }
        }
        return null;
    }
}
