/*
 * Carries one bus schedule for ticket search and ordering, with most values kept as strings and
 * converted on demand. getServiceFee parses the stored JSON into a ServiceFeeVO. getStuPrice turns
 * the student price into a float and drops it when it equals the normal price, and
 * getLocalCalPrice picks the favourable price over the normal one. The other members are plain
 * accessors, and toString prints most fields.
 */
package com.brivedex.yueyun.vo;

import com.brivedex.yueyun.tools.JSONTools;

/**
 * 班次信息,若车票V表需要展示属性稍有出入，
 * 可在继承本类的同时重写相应的属性来实现定制
 *
 */
public class TicketRoundVO {
    /**
     * Raw JSON text. getServiceFee() parses it on each call, and getServiceFee(boolean) returns it
     * unparsed.
     */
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
    private String isRound;
    /**
     * <p>
     * 闲时X：对于双向线路
     * 若A->B ,此时为A->B价格
     * 若B->A，此时为B->A价格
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
     * 每站所需时间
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
     * 是否需要检票
     */
    private String extra;
    /**
     * 距离
     */
    private String distance;
    /**
     * 票据号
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
     * 非数据库数据,发车时间的时间戳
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
     * @return the serviceFee
     */
    public ServiceFeeVO getServiceFee() {
        // Parses serviceFee through JSONTools on every call, and the result is not kept, so
        // changes to the returned object do not change the stored JSON string. What comes back for
        // null or bad JSON depends on JSONTools.
        return JSONTools.parseObjectByString(serviceFee, ServiceFeeVO.class);
    }

    /**
     * @return 未解析的服务费JSON字符串
     */
    public String getServiceFee(boolean raw) {
        // The raw flag is not read; any value returns the stored string, exactly as setServiceFee
        // wrote it.
        return serviceFee;
    }


    /**
     * isLineSchedule is a string flag declared further down; it is returned as stored.
     */
    public String getIsLineSchedule() {
        return isLineSchedule;
    }

    public void setIsLineSchedule(String isLineSchedule) {
        this.isLineSchedule = isLineSchedule;
    }

    /**
     * @param serviceFee the serviceFee to set
     */
    public void setServiceFee(String serviceFee) {

        // Stores the text without parsing, so malformed JSON shows up only when getServiceFee() is
        // called.
        this.serviceFee = serviceFee;
    }

    /**
     * 是否是闲时X班次
     */
    private String isLineSchedule;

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

    /**
     * schDateTime is a long kept apart from date and departureTime; setting those strings does not
     * update it.
     */
    public long getSchDateTime() {
        return schDateTime;
    }

    public void setSchDateTime(long schDateTime) {
        this.schDateTime = schDateTime;
    }

    /**
     * Returns the student price only when it parses to a value above 0 that differs from the
     * parsed normal price; otherwise it returns 0. For example, stuPrice "20" with price "25"
     * gives 20, and stuPrice "25" with price "25" gives 0. stuPrice "20" with price null also
     * gives 0, because parsing null throws and the exception is caught.
     */
    public float getStuPrice() {
        try {
            float sPrice = Float.parseFloat(stuPrice);
            // The && short-circuits, so price is parsed only when sPrice is above 0. A zero or
            // negative student price falls through to return 0 without reading price.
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

    /**
     * Prefers favoPrice when it holds any non-blank text, else price. Float.parseFloat trims
     * spaces itself, so " 18.5 " gives 18.5. Parse errors are not caught here: a non-numeric
     * favoPrice, or a blank favoPrice with a null or non-numeric price, throws to the caller.
     */
    public float getLocalCalPrice() {
        if (getFavoPrice() != null && !getFavoPrice().trim().isEmpty()) {
            return Float.parseFloat(getFavoPrice());
        } else {
            return Float.parseFloat(getPrice());
        }
    }

    /**
     * Prints the stored strings as they are, with serviceFee as raw JSON, under the label
     * TicketVO. isRound, roundTripPrice, childTicketsLeft and schDateTime are left out, so a new
     * field appears here only if appended explicitly.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TicketVO{");
        // serviceFee is read from the field, not through getServiceFee(), so no JSON parsing runs.
        builder.append("serviceFee=").append(serviceFee);
        builder.append(", name='").append(name).append('\'');
        builder.append(", startStationName='").append(startStationName).append('\'');
        builder.append(", startStationCode='").append(startStationCode).append('\'');
        builder.append(", destinationStationName='").append(destinationStationName).append('\'');
        builder.append(", destinationStationCode='").append(destinationStationCode).append('\'');
        builder.append(", departureTime='").append(departureTime).append('\'');
        builder.append(", price='").append(price).append('\'');
        builder.append(", halfPrice='").append(halfPrice).append('\'');
        builder.append(", nodes='").append(nodes).append('\'');
        builder.append(", ticketsLeft='").append(ticketsLeft).append('\'');
        builder.append(", categoryId=").append(categoryId);
        builder.append(", busType='").append(busType).append('\'');
        builder.append(", extra='").append(extra).append('\'');
        builder.append(", distance='").append(distance).append('\'');
        builder.append(", ticketCode='").append(ticketCode).append('\'');
        builder.append(", date='").append(date).append('\'');
        builder.append(", checkGate='").append(checkGate).append('\'');
        builder.append(", stuPrice='").append(stuPrice).append('\'');
        builder.append(", favoPrice='").append(favoPrice).append('\'');
        builder.append(", remark='").append(remark).append('\'');
        builder.append(", isLineSchedule='").append(isLineSchedule).append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * 判断是否是往返票
     *
     * @return
     */
    public String getIsRound() {
        // Returns the flag string as stored; nothing here turns it into a boolean, so callers
        // compare the text themselves.
        return isRound;
    }

    /**
     * 设置表示是否是往返票的标识
     *
     * @param isRound
     */
    public void setIsRound(String isRound) {
        this.isRound = isRound;
    }

    /**
     * 获取往返票的价格
     *
     * @return <p>
     * 闲时X：对于双向线路
     * 若A->B ,此时为A->B价格
     * 若B->A，此时为B->A价格
     */
    public double getRoundTripPrice() {
        // A double, unlike price and halfPrice, which are strings, so it needs no parsing but
        // reads 0.0 when never set.
        return roundTripPrice;
    }

    public void setRoundTripPrice(double roundTripPrice) {
        this.roundTripPrice = roundTripPrice;
    }

    /**
     * @return 剩余儿童票余量
     */
    public int getChildTicketsLeft() {
        // An int that reads 0 when never set, while ticketsLeft is a string that stays null until
        // set.
        return childTicketsLeft;
    }

    /**
     * @param childTicketsLeft 剩余儿童票余量
     */
    public void setChildTicketsLeft(int childTicketsLeft) {
        this.childTicketsLeft = childTicketsLeft;
    }
}
