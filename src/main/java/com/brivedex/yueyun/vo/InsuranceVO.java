/*
 * Describes one ride insurance option with an id, name, unit price, description and the ticket
 * price range it applies to, plus a selection flag. Price and range bounds are BigDecimal, so
 * compare them with compareTo rather than equals, since equals also checks scale: 5.0 and 5.00
 * differ under equals but compare as 0.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;

/**
 * 乘车保险
 */
public class InsuranceVO {
    /** id，-1 表示不购买保险 */
    private long id;
    private String name;
    /** 单价 */
    private BigDecimal price;
    /** 保险说明 */
    private String info;
    /** 适用票价下限 */
    private BigDecimal rangeLowerLimit;
    /** 适用票价上限 */
    private BigDecimal rangeTopLimit;
    /** 是否选中（本地状态） */
    private boolean select;

    /**
     * Returns the id; it is a primitive long, so an option whose id was never set reads 0, not -1.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the unit price as stored; it is null until setPrice is called.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public BigDecimal getRangeLowerLimit() {
        return rangeLowerLimit;
    }

    public void setRangeLowerLimit(BigDecimal rangeLowerLimit) {
        this.rangeLowerLimit = rangeLowerLimit;
    }

    public BigDecimal getRangeTopLimit() {
        return rangeTopLimit;
    }

    public void setRangeTopLimit(BigDecimal rangeTopLimit) {
        this.rangeTopLimit = rangeTopLimit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
