/*
 * Sorts cities by the lower-cased pinyin of their names, computing that pinyin once per city
 * before sorting.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;

/**
 * 城市按名称拼音排序
 */
public class CitySortTools {

    /**
     * 返回按拼音升序排好的新列表，原列表不变；拼音相同的保持原顺序
     */
    public static ArrayList<CityVO> get(ArrayList<CityVO> cityVOs) {
        ArrayList<CityVO> sorted = new ArrayList<>();
        // A null input gives an empty list, not null.
        if (cityVOs == null) {
            return sorted;
        }
        sorted.addAll(cityVOs);
        // An identity map lets two equal but distinct city objects each keep their own key, and
        // the comparator never has to recompute pinyin.
        final IdentityHashMap<CityVO, String> pinyins = new IdentityHashMap<>();
        for (CityVO cityVO : sorted) {
            pinyins.put(cityVO, PinYinTools.getPingYin(cityVO.getName()).toLowerCase());
        }
        Collections.sort(sorted, new Comparator<CityVO>() {
            @Override
            public int compare(CityVO o1, CityVO o2) {
                return pinyins.get(o1).compareTo(pinyins.get(o2));
            }
        });
        return sorted;
    }
}
