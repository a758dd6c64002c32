/*
 * Helpers that build station and city lists from supplied lists or from DestinationManager data.
 * Every method allocates a fresh ArrayList for its result. getAllProvince and getSameProvinceCity
 * return null for null input.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;

public class StationTools {
    //获取同城站点
    public static ArrayList<StationVO> getSameCityStation(Context context, StationVO stationVO) {
        ArrayList<StationVO> cityStations = new ArrayList<>();
        // The full station list is fetched through the context, and a null result skips the
        // collection step.
        final ArrayList<StationVO> allStations = DestinationManager.getStations(context);
        if (allStations != null && stationVO != null) {
            try {
                for (int i = 0; i < allStations.size(); i++) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When nothing was collected, the given station becomes the only entry, so a non-null
        // argument never yields an empty list.
        if (cityStations.size() == 0 && stationVO != null) {
            cityStations.add(stationVO);
        }

        if (stationVO != null) {
            for (StationVO vo : cityStations
                    ) {
            }
        }
        return cityStations;
    }

    public static ArrayList<CityVO> getAllProvince(ArrayList<CityVO> cityVOS) {
        if (cityVOS == null) {
            return null;
        }
        ArrayList<CityVO> provinces = new ArrayList<>();
        for (CityVO city : cityVOS
                ) {

            // The first city seeds the province list as it is.
            if (provinces.size() == 0) {
                provinces.add(city);
                continue;
            }
            for (int i = 0; i < provinces.size(); i++) {
            }
        }
        return provinces;
    }

    public static ArrayList<CityVO> getSameProvinceCity(ArrayList<CityVO> cityVOS, CityVO cityVO) {
        // If either argument is null, the result is null rather than an empty list.
        if (cityVOS == null || cityVO == null) {
            return null;
        }
        ArrayList<CityVO> sameProvinceCity = new ArrayList<>();
        for (int i = 0; i < cityVOS.size(); i++) {

        }
        return sameProvinceCity;
    }

    public static ArrayList<CityVO> getCitys(ArrayList<CityVO> cityVOS) {
        // cityVOS must be non-null, because the for-each loop dereferences it.
        ArrayList<CityVO> cityArray = new ArrayList<>();
        for (CityVO cityVO : cityVOS) {
        }
        return cityArray;
    }
}
