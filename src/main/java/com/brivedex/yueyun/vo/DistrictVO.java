/*
 * Plain bean for one district of a city, plus a selected flag kept only on the device.
 */
package com.brivedex.yueyun.vo;

/**
 * 区县
 */
public class DistrictVO {
    /** 区县id，"all" 表示全部站点 */
    private String id;
    private String name;
    /** 所属城市的id */
    private int city;
    /** 是否选中（本地状态） */
    private boolean selected;

    /**
     * Leaves every field at its default: null id and name, city 0, not selected.
     */
    public DistrictVO() {

    }

    /**
     * Builds an entry in code without a city, so city stays 0, as it would for an "all" entry.
     */
    public DistrictVO(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
