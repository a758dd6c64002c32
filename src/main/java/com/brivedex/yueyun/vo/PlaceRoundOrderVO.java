/*
 * Groups one RoundOrderVO with a list of OrderVO objects so they travel together as a single order
 * payload.
 */
package com.brivedex.yueyun.vo;

import java.util.List;

public class PlaceRoundOrderVO {
    private RoundOrderVO fatherOrder;
    private List<OrderVO> sonOrder;

    public RoundOrderVO getFatherOrder() {
        return fatherOrder;
    }

    public void setFatherOrder(RoundOrderVO fatherOrder) {
        this.fatherOrder = fatherOrder;
    }

    public List<OrderVO> getSonOrder() {
        return sonOrder;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show here.
     */
    public void setSonOrder(List<OrderVO> sonOrder) {
        this.sonOrder = sonOrder;
    }
}
