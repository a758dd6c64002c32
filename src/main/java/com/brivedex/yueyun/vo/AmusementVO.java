package com.brivedex.yueyun.vo;

/**
 * 推荐/旅游/美食/特产/酒店等娱乐项目
 */
public class AmusementVO {
    private long id;
    private String title;
    private String text;
    private String image;
    /** 三方链接 */
    private String url;
    /** 0 站内资讯，1 三方链接 */
    private int thirdAmuse;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public int getThirdAmuse() {
        return thirdAmuse;
    }

    public void setThirdAmuse(int thirdAmuse) {
        this.thirdAmuse = thirdAmuse;
    }
}
