/*
 * Carries one feedback entry with its type, text, reply, status text and submission time. Every
 * field is set and read through plain accessors, with no checks.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;

/**
 * 意见反馈
 */
public class FeedbackVo {
    /**
     * Numeric id of the entry; as a primitive long it reads 0 until set.
     */
    private long id;
    /** 反馈类型 */
    private String type;
    /** 反馈内容 */
    private String content;
    /** 回复 */
    private String reply;
    /** 状态描述 */
    private String statusStr;
    /** 提交时间 */
    private Date addTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Returns the stored Date object itself, so changing that object afterwards also changes this
     * entry's time.
     */
    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
