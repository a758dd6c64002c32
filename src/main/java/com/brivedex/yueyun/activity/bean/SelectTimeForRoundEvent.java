/*
 * Carries the chosen return date; the Date is stored as passed, without a copy.
 */
package com.brivedex.yueyun.activity.bean;

import java.util.Date;

/**
 * 选择返程日期后通过EventBus发出的事件
 */
public class SelectTimeForRoundEvent {
    private Date date;

    public SelectTimeForRoundEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
