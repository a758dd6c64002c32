/*
 * Holds ten values for one record as a mutable object: an id, start and end city names, a sale
 * count, an image URL, express, travel type and theme names, a minimum price and a URL. Every
 * getter returns the stored field and every setter replaces it with no validation.
 */
package com.brivedex.yueyun.features.main.bean;

public class HomeTravelBean {

    /**
     * id and sale_num read 0 and min_price reads 0.0 until set, and every String field reads null
     * until set, so code that shows these values must handle null.
     */
    private int id;
    private String city_start_name;
    private String city_end_name;
    private int sale_num;
    private String image_url;
    private String express_name;
    private String travel_type_name;
    /**
     * Kept as one String although the name is plural; this class does no splitting, so breaking it
     * into parts is left to callers.
     */
    private String theme_names;
    /**
     * A double, so a price such as 0.1 is held as its nearest binary value; format it before
     * showing it.
     */
    private double min_price;
    private String url;

    public String getCity_start_name() {
        return city_start_name;
    }

    public void setCity_start_name(String city_start_name) {
        this.city_start_name = city_start_name;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getTravel_type_name() {
        return travel_type_name;
    }

    public void setTravel_type_name(String travel_type_name) {
        this.travel_type_name = travel_type_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public String getTheme_names() {
        return theme_names;
    }

    public void setTheme_names(String theme_names) {
        this.theme_names = theme_names;
    }

    public String getCity_end_name() {
        return city_end_name;
    }

    public void setCity_end_name(String city_end_name) {
        this.city_end_name = city_end_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
