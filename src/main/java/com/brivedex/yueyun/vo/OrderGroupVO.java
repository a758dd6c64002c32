/*
 * Ties a list of orders to one group id and a stored total; the amount is set directly and is
 * never summed from the orders here.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单组（去程+返程）
 */
public class OrderGroupVO {
    private long id;
    /** 总额 */
    private BigDecimal amount;
    /** 组内订单 */
    private List<OrderVO> orders;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<OrderVO> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderVO> orders) {
        this.orders = orders;
    }
}
