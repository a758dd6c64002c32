/*
 * Holds a single int id with plain accessors.
 */
package com.brivedex.yueyun.vo;

/**
 * 往返订单的父订单
 */
public class RoundOrderVO {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
