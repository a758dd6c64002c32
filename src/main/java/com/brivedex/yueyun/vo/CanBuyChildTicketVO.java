/*
 * Holds whether a station sells child tickets, as a string flag and a reason.
 */
package com.brivedex.yueyun.vo;

/**
 * 车站是否可买儿童票
 */
public class CanBuyChildTicketVO {
    /** "1" 可买，"0" 不可买 */
    private String value;
    /** 原因 */
    private String reason;

    /**
     * Compare with "1" as a string; the value is not parsed to a number here.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
