/*
 * Holds one station site's id, name, address, description, coordinates, image and phone, all plain
 * fields with no checks.
 */
package com.brivedex.yueyun.vo;

/**
 * 车站（站场）信息
 */
public class StationAreaVO {
    /**
     * Site id as a primitive int, so an unset id reads 0.
     */
    private int id;
    /** 名称 */
    private String title;
    /** 地址 */
    private String address;
    /** 简介 */
    private String content;
    /** 纬度 */
    private Double latitude;
    /** 经度 */
    private Double longitude;
    /** 图片 */
    private String logo;
    /** 电话 */
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a boxed Double that is null when no latitude was given, so map code must check it
     * before unboxing.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Boxed like latitude; a site can be placed on a map only when both values are non-null.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
