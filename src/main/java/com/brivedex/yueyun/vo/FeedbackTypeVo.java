/*
 * Holds one feedback type as a display name plus the value sent on submission, read and written
 * through plain accessors.
 */
package com.brivedex.yueyun.vo;

/**
 * 反馈类型
 */
public class FeedbackTypeVo {
    private String name;
    /** 提交时使用的值 */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
