/*
 * Describes one station with ids for itself, its city and its district, a name, a fuzzy search
 * key, a category flag, a linked city object and a selection flag. The three-argument constructor
 * sets only id, name and city. It leaves areaId and categoryId at 0, the other strings null and
 * select false.
 */
package com.brivedex.yueyun.vo;

/**
 * 车站
 */
public class StationVO {
    /** 车站id，-1 表示“全部站点/不限” */
    private int id;
    private String name;
    /** 所属城市的id */
    private int areaId;
    /** 1 下单时逐项提交班次信息，否则以ticket json提交 */
    private int categoryId;
    /** 所属区县的id */
    private String districtId;
    /**
     * Kept as an opaque string and not read anywhere in this class.
     */
    private String thirdCode;
    /** 模糊搜索用：名称.拼音.首字母 */
    private String fuzzy;
    /** 所属城市（本地关联） */
    private CityVO city;
    /** 是否选中（本地状态） */
    private boolean select;

    public StationVO() {

    }

    /**
     * areaId is not filled from the city object here, so the two can disagree unless a caller sets
     * both.
     */
    public StationVO(int id, String name, CityVO city) {
        this.id = id;
        this.name = name;
        this.city = city;
    }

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

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the district id, kept as a String while areaId is an int.
     */
    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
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

    public CityVO getCity() {
        return city;
    }

    public void setCity(CityVO city) {
        this.city = city;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
