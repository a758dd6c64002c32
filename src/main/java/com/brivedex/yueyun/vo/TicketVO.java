package com.brivedex.yueyun.vo;

import com.brivedex.yueyun.tools.JSONTools;

/**
 * 班次信息
 */
public class TicketVO {
    /** 服务费（json） */
    private String serviceFee;
    /**
     * 站点名称
     */
    private String name;
    /**
     * 开始站点的名称
     */
    private String startStationName;
    /**
     * 开始站点的编码
     */
    private String startStationCode;
    /**
     * 目的站点名称
     */
    private String destinationStationName;
    /**
     * 目的站点编号
     */
    private String destinationStationCode;
    /**
     * 车辆发车时间
     */
    private String departureTime;
    /**
     * 票价
     */
    private String price;
    /**
     * 是否有往返线路
     */
    private boolean isRound;
    /**
     * 往返票价格
     */
    private double roundTripPrice;
    /**
     * 剩余儿童票余量
     */
    private int childTicketsLeft;
    /**
     * 半票票价
     */
    private String halfPrice;
    /**
     * 途经站
     */
    private String nodes;
    /**
     * 可买票的剩余数量
     */
    private String ticketsLeft;
    /**
     * 分类归属，数值判断
     */
    private int categoryId;
    /**
     * 车辆类型
     */
    private String busType;
    /**
     * 扩展信息json（SchWaitStCode、SchDstNode、SchDstCity、buscode、runtime）
     */
    private String extra;
    /**
     * 距离
     */
    private String distance;
    /**
     * 班次号
     */
    private String ticketCode;
    /**
     * 发车日期
     */
    private String date;
    /**
     * 检票口
     */
    private String checkGate;
    /**
     * 发车时间的时间戳
     */
    private long schDateTime;
    /**
     * 学生票
     */
    private String stuPrice;
    /**
     * 优惠价
     */
    private String favoPrice;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否是闲时X班次（"1" 是）
     */
    private String isLineSchedule;

    /**
     * @return 解析后的服务费
     */
    public ServiceFeeVO getServiceFee() {
        return JSONTools.parseObjectByString(serviceFee, ServiceFeeVO.class);
    }

    /**
     * @return 未解析的服务费JSON字符串
     */
    public String getServiceFee(boolean raw) {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getStartStationCode() {
        return startStationCode;
    }

    public void setStartStationCode(String startStationCode) {
        this.startStationCode = startStationCode;
    }

    public String getDestinationStationName() {
        return destinationStationName;
    }

    public void setDestinationStationName(String destinationStationName) {
        this.destinationStationName = destinationStationName;
    }

    public String getDestinationStationCode() {
        return destinationStationCode;
    }

    public void setDestinationStationCode(String destinationStationCode) {
        this.destinationStationCode = destinationStationCode;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 判断是否有往返线路
     */
    public boolean isRound() {
        return isRound;
    }

    public void setRound(boolean isRound) {
        this.isRound = isRound;
    }

    public double getRoundTripPrice() {
        return roundTripPrice;
    }

    public void setRoundTripPrice(double roundTripPrice) {
        this.roundTripPrice = roundTripPrice;
    }

    public int getChildTicketsLeft() {
        return childTicketsLeft;
    }

    public void setChildTicketsLeft(int childTicketsLeft) {
        this.childTicketsLeft = childTicketsLeft;
    }

    public String getHalfPrice() {
        return halfPrice;
    }

    public void setHalfPrice(String halfPrice) {
        this.halfPrice = halfPrice;
    }

    public String getNodes() {
        return nodes;
    }

    public void setNodes(String nodes) {
        this.nodes = nodes;
    }

    public String getTicketsLeft() {
        return ticketsLeft;
    }

    public void setTicketsLeft(String ticketsLeft) {
        this.ticketsLeft = ticketsLeft;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCheckGate() {
        return checkGate;
    }

    public void setCheckGate(String checkGate) {
        this.checkGate = checkGate;
    }

    public long getSchDateTime() {
        return schDateTime;
    }

    public void setSchDateTime(long schDateTime) {
        this.schDateTime = schDateTime;
    }

    /**
     * @return 学生票价，没有学生票（为空、格式不对或与全价相同）时为0
     */
    public float getStuPrice() {
        try {
            float sPrice = Float.parseFloat(stuPrice);
            if (sPrice > 0 && sPrice != Float.parseFloat(price)) {
                return sPrice;
            }
        } catch (Exception e) {
            // 价格为空或格式不对时视为没有学生票
        }

        return 0;
    }

    public void setStuPrice(String stuPrice) {
        this.stuPrice = stuPrice;
    }

    public String getFavoPrice() {
        return favoPrice;
    }

    public void setFavoPrice(String favoPrice) {
        this.favoPrice = favoPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsLineSchedule() {
        return isLineSchedule;
    }

    public void setIsLineSchedule(String isLineSchedule) {
        this.isLineSchedule = isLineSchedule;
    }

    /**
     * @return 实际计算用的单价：有优惠价时取优惠价，否则取票价
     */
    public float getLocalCalPrice() {
        if (getFavoPrice() != null && !getFavoPrice().trim().isEmpty()) {
            return Float.parseFloat(getFavoPrice());
        } else {
            return Float.parseFloat(getPrice());
        }
    }
}
