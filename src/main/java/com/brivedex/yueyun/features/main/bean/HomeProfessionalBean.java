/*
 * Holds a start id and name, an end id and name, a URL string, a price and a count as a mutable
 * object; each getter returns its field as stored and each setter overwrites it without checks.
 */
package com.brivedex.yueyun.features.main.bean;

public class HomeProfessionalBean {

    /**
     * The int fields read 0 and price reads 0.0 when never set, while the String fields read null.
     */
    private int start_id;
    private String startname;
    private int end_id;
    private String endname;
    private String url;
    /**
     * Kept as a double, so a decimal amount is stored as its nearest binary value exactly as
     * passed to the setter.
     */
    private double price;
    private int num;

    public int getStart_id() {
        return start_id;
    }

    public void setStart_id(int start_id) {
        this.start_id = start_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getEnd_id() {
        return end_id;
    }

    public void setEnd_id(int end_id) {
        this.end_id = end_id;
    }

    public String getStartname() {
        return startname;
    }

    public void setStartname(String startname) {
        this.startname = startname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndname() {
        return endname;
    }

    public void setEndname(String endname) {
        this.endname = endname;
    }
}
