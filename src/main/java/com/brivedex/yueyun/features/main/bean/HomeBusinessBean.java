/*
 * Holds one record of five values (a name, an image name, an id, a URL string and a sort number)
 * as a mutable object whose getters and setters pass values through without any checks.
 */
package com.brivedex.yueyun.features.main.bean;

public class HomeBusinessBean {

    private String business_name;
    private String business_image_name;
    /**
     * id and sort_no read 0 until set, and each String field reads null until set; nothing in this
     * class orders instances by sort_no.
     */
    private int id;
    private String business_url;
    private int sort_no;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public String getBusiness_image_name() {
        return business_image_name;
    }

    public void setBusiness_image_name(String business_image_name) {
        this.business_image_name = business_image_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }
}
