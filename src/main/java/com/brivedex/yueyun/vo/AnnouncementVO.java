/*
 * Plain bean for one announcement: id, title, body text, image, link and the time it was added,
 * each with a getter and a setter.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;

/**
 * 公告
 */
public class AnnouncementVO {
    private long id;
    private String title;
    private String content;
    private String image;
    private String url;
    private Date addTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
     * Returns the stored Date object itself, so changing it changes this announcement.
     */
    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
