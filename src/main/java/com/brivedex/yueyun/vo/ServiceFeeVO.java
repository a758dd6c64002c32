/*
 * Holds the per-ticket fee and the on flag, both as strings, so callers compare isOpen with "1"
 * and parse fee before any arithmetic.
 */
package com.brivedex.yueyun.vo;

/**
 * 服务费
 */
public class ServiceFeeVO {
    /** 每张票的服务费 */
    private String fee;
    /** "1" 表示收取服务费 */
    private String isOpen;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
