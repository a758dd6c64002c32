/*
 * Plain bean for one advertisement: an id, title, image and target url, plus two fields that
 * decide where a tap leads. Each field has a getter and a setter.
 */
package com.brivedex.yueyun.vo;

/**
 * 广告
 */
public class AdVO {
    private long id;
    private String title;
    /** 图片地址 */
    private String image;
    /** 三方广告的链接 */
    private String url;
    /** 0 站内资讯，1 三方广告 */
    private int thirdAdv;
    /** app内特殊跳转（customRoute、specialCar、pinche、carRental），可为空 */
    private String appSpecialJump;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw int; callers compare it with 0 or 1 themselves.
     */
    public int getThirdAdv() {
        return thirdAdv;
    }

    public void setThirdAdv(int thirdAdv) {
        this.thirdAdv = thirdAdv;
    }

    public String getAppSpecialJump() {
        return appSpecialJump;
    }

    public void setAppSpecialJump(String appSpecialJump) {
        this.appSpecialJump = appSpecialJump;
    }
}
