/*
 * Models a province node holding an id, a name, two counts, an initial-letter key and its list of
 * CityVO children, forming the top of a province-city tree. The three constructors fill all
 * fields, only id and name, or none.
 */
package com.brivedex.yueyun.vo;

import java.util.ArrayList;

/**
 * 有关省的vo类
 */

public class ProvinceVO{
    private int id;
    private String name;
    private int runchenNum;
    private int staNum;
    /** 首字母 */
    private String fuzzy;
    private ArrayList<CityVO> children;

    public ProvinceVO(){

    }

    public ProvinceVO(int id, String name, int runchenNum, int staNum, String fuzzy, ArrayList<CityVO> children) {
        this.id = id;
        this.name = name;
        this.runchenNum = runchenNum;
        this.staNum = staNum;
        this.fuzzy = fuzzy;
        this.children = children;
    }

    /**
     * Leaves runchenNum and staNum at 0 and fuzzy and children null, so callers that walk children
     * must check for null.
     */
    public ProvinceVO(int id, String name) {
        this.id = id;
        this.name = name;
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

    public int getRunchenNum() {
        return runchenNum;
    }

    public void setRunchenNum(int runchenNum) {
        this.runchenNum = runchenNum;
    }

    public int getStaNum() {
        return staNum;
    }

    public void setStaNum(int staNum) {
        this.staNum = staNum;
    }

    public String getFuzzy() {
        return fuzzy;
    }

    public void setFuzzy(String fuzzy) {
        this.fuzzy = fuzzy;
    }

    public ArrayList<CityVO> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list itself; no copy is taken.
     */
    public void setChildren(ArrayList<CityVO> children) {
        this.children = children;
    }
}
