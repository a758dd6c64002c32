/*
 * Wraps a single category name string, set and read through one accessor pair.
 */
package com.brivedex.yueyun.vo;

/**
 * 订单类别
 */
public class OrderCategoryVO {
    /** 类别名称（汽车票、定制路线等） */
    private String ticketName;

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }
}
