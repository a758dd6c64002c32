/*
 * Describes one private car coupon with a title, amount, minimum amount, validity start and end,
 * and a remark. Every field is a String, so amounts must be parsed, and times compared only after
 * parsing. Nothing here checks that start comes before end.
 */
package com.brivedex.yueyun.vo;

/**
 * 专车优惠券
 */
public class SpecialCarCouponVo {
    private String title;
    /**
     * Amount as text; it is not checked against minAmount.
     */
    private String amount;
    private String minAmount;
    private String startTime;
    private String endTime;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
