/*
 * Plain bean for one province or city entry with a parentId, a code, pinyin, a third-party code
 * and a combined search string. A city can also carry its stations and districts as lists. The
 * lists are set and returned as whole objects.
 */
package com.brivedex.yueyun.vo;

import java.util.List;

/**
 * 城市
 */
public class CityVO {
    /**
     * int here, and DistrictVO stores the city it belongs to as this same int type.
     */
    private int id;
    private String name;
    /** 城市编码 */
    private String code;
    /** 拼音 */
    private String pinyin;
    private int parentId;
    /** province / city */
    private String type;
    private String thirdCode;
    /** 模糊搜索用：名称.拼音.首字母 */
    private String fuzzy;
    /** 城市下的车站 */
    private List<StationVO> stations;
    /** 城市下的区县 */
    private List<DistrictVO> districts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public String getFuzzy() {
        return fuzzy;
    }

    public void setFuzzy(String fuzzy) {
        this.fuzzy = fuzzy;
    }

    /**
     * Returns the stored list itself, or null until a list is set.
     */
    public List<StationVO> getStations() {
        return stations;
    }

    public void setStations(List<StationVO> stations) {
        this.stations = stations;
    }

    /**
     * Returns the stored list itself, or null until a list is set.
     */
    public List<DistrictVO> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictVO> districts) {
        this.districts = districts;
    }
}
