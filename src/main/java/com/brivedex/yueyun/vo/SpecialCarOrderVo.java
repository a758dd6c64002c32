/*
 * Holds one private car order: paid amount, start and end places, departure time, and the payment
 * deadline. The deadline is stored either as an expiry Date or as remaining milliseconds.
 * getCountDownTime returns overTimeSec when present and otherwise the gap between overTime and the
 * device clock.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 专车订单
 */
public class SpecialCarOrderVo {
    /**
     * Order id; reads 0 until set.
     */
    private long id;
    /** 实付金额 */
    private BigDecimal pay;
    /** 出发时间（秒） */
    private String appointmentTime;
    /** 出发地 */
    private String locationBuilding;
    /** 目的地 */
    private String destinationBuilding;
    /** 过期时间 */
    private Date overTime;
    /** 剩余支付时间 */
    private Long overTimeSec;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getLocationBuilding() {
        return locationBuilding;
    }

    public void setLocationBuilding(String locationBuilding) {
        this.locationBuilding = locationBuilding;
    }

    public String getDestinationBuilding() {
        return destinationBuilding;
    }

    public void setDestinationBuilding(String destinationBuilding) {
        this.destinationBuilding = destinationBuilding;
    }

    public Date getOverTime() {
        return overTime;
    }

    public void setOverTime(Date overTime) {
        this.overTime = overTime;
    }

    public Long getOverTimeSec() {
        return overTimeSec;
    }

    /**
     * Null here makes getCountDownTime use overTime, which must then be set or the call throws
     * NullPointerException. For example, overTime 18:00:00 and a device clock of 17:58:00 give
     * 120000 ms.
     */
    public void setOverTimeSec(Long overTimeSec) {
        this.overTimeSec = overTimeSec;
    }

    /**
     * 计算订单支付的剩余时间
     * @return 还能支付的剩余毫秒数（如果<=0，则不能支付了）
     */
    public long getCountDownTime() {
        //如果接口直接指定了剩余时间，则直接使用
        if (overTimeSec != null) {
            // Returned unchanged on every call, so it does not tick down; callers must track
            // elapsed time themselves.
            return overTimeSec;
        } else {
            //根据当前时间与服务器的到期时间的差距，得到还能支付的剩余毫秒数
            return overTime.getTime() - new Date().getTime();
        }
    }
}
