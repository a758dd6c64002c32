/*
 * Holds one province, its list of cities, and a locally kept selection flag for the
 * station-selection screen; each city in turn carries its own selection and hot flags.
 */
package com.brivedex.yueyun.activity.bean;

import java.util.List;

/**
 * 选择站点页面的省份及其城市
 */
public class SelectProvinceBean {
    private int id;
    private String name;
    /**
     * The setter stores and the getter returns this same list object, so changes made through
     * either are shared. It stays null until it is set.
     */
    private List<CitysBean> citys;
    /** 是否选中（本地状态） */
    private boolean select;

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

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 省份下的城市
     */
    public static class CitysBean {
        /**
         * id and name are plain values; select and hot only change through their setters and start
         * as false.
         */
        private int id;
        private String name;
        /** 是否选中（本地状态） */
        private boolean select;
        /** 是否热门城市（本地状态） */
        private boolean hot;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }
    }
}
