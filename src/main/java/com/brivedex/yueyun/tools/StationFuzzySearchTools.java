/*
 * Matches typed station text against the fuzzy keys of known stations and returns the matching
 * StationVO objects in source order. dispose searches the stations of every city held by
 * CityManager, while disposeDestination searches the end-station list from DestinationManager.
 * Both return null for null or empty input, and both skip stations whose fuzzy key is null.
 */
package com.brivedex.yueyun.tools;

import android.util.Log;

import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;
import java.util.List;

public class StationFuzzySearchTools {
    public static List<StationVO> dispose(String inputStation) {
        // With no start-city data there is nothing to search, so null comes back instead of an
        // empty list, and callers must handle both.
        if (CityManager.haveStartCityData() == false || inputStation == null || inputStation.length() == 0) {
            return null;
        }
        List<StationVO> stations = new ArrayList<>();
        for (int i = 0 ; i < CityManager.getCitys().size() ; i++) {
            List<StationVO> stationVOList = CityManager.getCitys().get(i).getStations();
            if (stationVOList == null) {
                continue;
            }
            for (int j = 0 ; j < stationVOList.size() ; j++) {
                StationVO stationVO = stationVOList.get(j);
                String fuzzy = stationVO.getFuzzy();
                if (fuzzy == null) {
                    continue;
                }
                // Matching works in both directions: with fuzzy key "abc", the inputs "ab" and
                // "abcd" both match.
                if (inputStation.contains(fuzzy) || fuzzy.contains(inputStation)) {
                    stations.add(stationVOList.get(j));
                }
            }
        }
        return stations;
    }

    public static List<StationVO> disposeDestination(String inputStation) {
        if (inputStation == null || inputStation.length() == 0) {
            return null;
        }
        List<StationVO> stations = new ArrayList<>();
        List<StationVO> endStations = DestinationManager.getEndStations();
        if (endStations != null) {
            for (int i = 0 ; i < endStations.size() ; i++) {
                String fuzzy = endStations.get(i).getFuzzy();
                if (fuzzy == null) {
                    continue;
                }
                // Only a key that contains the input counts here, so key "abc" matches "ab" but
                // not "abcd". A null end-station list gives an empty list, not null.
                if (fuzzy.contains(inputStation)) {
                    stations.add(endStations.get(i));
                    Log.e("tag", "disposeDestination: " + endStations.get(i).getName());
                }
            }
        }
        return stations;
    }


}
