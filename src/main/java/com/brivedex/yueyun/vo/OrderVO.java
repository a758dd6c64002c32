/*
 * Models one ticket order: identity and status, money amounts, schedule and stations, and nested
 * objects for category, ticket collector, tickets, insurance orders, promotions and review.
 * Equality and hashing use only id. Two instances with the same id therefore count as the same
 * order in lists and hash collections, even if every other field differs. Amounts mostly use
 * BigDecimal, with localAmount as a display string beside amount. Nothing here validates fields,
 * so any of them may be null or zero when the source left it out.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 车票订单
 */
public class OrderVO {
    /**
     * Order id, and the only field read by equals and hashCode. Changing it through setId while
     * the order is held in a HashSet or used as a HashMap key leaves it in the wrong bucket, so
     * later lookups miss it.
     */
    private long id;
    /** 往返订单的父订单id，0 表示单程订单 */
    private int fatherId;
    /** 订单号 */
    private String orderNo;
    /** 订单状态 */
    private int status;
    /** 状态描述 */
    private String statusStr;
    /** 状态提示 */
    private String statusTipStr;
    /** 总额 */
    private BigDecimal amount;
    /** 总额（展示用） */
    private String localAmount;
    /** 实付金额 */
    private BigDecimal pay;
    /** 票价 */
    private BigDecimal ticketPrice;
    /** 车票数量 */
    private int ticketNum;
    /** 服务费 */
    private BigDecimal serviceFee;
    /** 保险份数 */
    private int insuranceNum;
    /** 保险单价 */
    private BigDecimal insuranceprice;
    /** 剩余支付时间（毫秒） */
    private Long overTimeSec;
    /** 提示信息 */
    private String message;
    /** 是否显示退票按钮 */
    private boolean returnBtnShow;
    /** 班次号 */
    private String scheduleCode;
    /** 发车日期 yyyy-MM-dd */
    private String scheduleDate;
    /** 发车时间 HH:mm */
    private String scheduleTime;
    /**
     * The start station is described by city, name and code, while the end station has only city
     * and name.
     */
    private String startStationCity;
    private String startStationName;
    private String startStationCode;
    private String endStationCity;
    private String endStationName;
    /** 途经站 */
    private String bywayStationName;
    /** 车型 */
    private String operType;
    /** 订单类别 */
    private OrderCategoryVO category;
    /** 扩展信息json（packages 套餐） */
    private String extra;
    /** 取票人 */
    private PassengerVO passenger;
    /** 车票 */
    private List<OrderItemVO> items;
    /** 保险订单 */
    private List<InsuranceOrderVO> insurances;
    /** 使用的优惠活动 */
    private List<MemberPromotionActivityVO> memberPromotionActivitys;
    /** 评价 */
    private OrderEvaluationVo orderEvaluationVo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns an int even though this order's own id is a long; it matches RoundOrderVO, whose id
     * is also an int.
     */
    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the numeric status code. statusStr and statusTipStr carry the matching text, and
     * nothing here keeps the three consistent.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusTipStr() {
        return statusTipStr;
    }

    public void setStatusTipStr(String statusTipStr) {
        this.statusTipStr = statusTipStr;
    }

    /**
     * Returns the total as BigDecimal; localAmount holds a separate display string that is not
     * derived from it here.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    /**
     * Returns the amount paid, which is stored apart from amount and never computed from it in
     * this class.
     */
    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * The ticket count is stored as given and is not checked against the size of the items list.
     */
    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getInsuranceNum() {
        return insuranceNum;
    }

    public void setInsuranceNum(int insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    /**
     * Per-unit insurance price. Together with insuranceNum it describes the insurance part, while
     * the insurances list holds the separate insurance orders.
     */
    public BigDecimal getInsuranceprice() {
        return insuranceprice;
    }

    public void setInsuranceprice(BigDecimal insuranceprice) {
        this.insuranceprice = insuranceprice;
    }

    /**
     * Returns null when no remaining time was given, so unboxing it directly to long throws
     * NullPointerException.
     */
    public Long getOverTimeSec() {
        return overTimeSec;
    }

    public void setOverTimeSec(Long overTimeSec) {
        this.overTimeSec = overTimeSec;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stored as given and not derived from status here.
     */
    public boolean isReturnBtnShow() {
        return returnBtnShow;
    }

    public void setReturnBtnShow(boolean returnBtnShow) {
        this.returnBtnShow = returnBtnShow;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    /**
     * Date and time are two separate strings in the formats noted on their fields, so a full
     * departure moment needs both joined and parsed.
     */
    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getStartStationCity() {
        return startStationCity;
    }

    public void setStartStationCity(String startStationCity) {
        this.startStationCity = startStationCity;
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

    public String getEndStationCity() {
        return endStationCity;
    }

    public void setEndStationCity(String endStationCity) {
        this.endStationCity = endStationCity;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getBywayStationName() {
        return bywayStationName;
    }

    public void setBywayStationName(String bywayStationName) {
        this.bywayStationName = bywayStationName;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public OrderCategoryVO getCategory() {
        return category;
    }

    public void setCategory(OrderCategoryVO category) {
        this.category = category;
    }

    /**
     * Returns the raw JSON; the packages entry must be parsed out by the caller.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PassengerVO getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerVO passenger) {
        this.passenger = passenger;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no tickets were set.
     */
    public List<OrderItemVO> getItems() {
        return items;
    }

    public void setItems(List<OrderItemVO> items) {
        this.items = items;
    }

    public List<InsuranceOrderVO> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<InsuranceOrderVO> insurances) {
        this.insurances = insurances;
    }

    public List<MemberPromotionActivityVO> getMemberPromotionActivitys() {
        return memberPromotionActivitys;
    }

    public void setMemberPromotionActivitys(List<MemberPromotionActivityVO> memberPromotionActivitys) {
        this.memberPromotionActivitys = memberPromotionActivitys;
    }

    public OrderEvaluationVo getOrderEvaluationVo() {
        return orderEvaluationVo;
    }

    public void setOrderEvaluationVo(OrderEvaluationVo orderEvaluationVo) {
        this.orderEvaluationVo = orderEvaluationVo;
    }

    /**
     * 同一id即为同一订单（列表间按订单匹配，如 contains / remove）
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, skipping the type check.
        if (this == o) return true;
        // instanceof rejects null and other types but accepts subclasses of OrderVO, which are
        // then compared by id alone.
        if (!(o instanceof OrderVO)) return false;
        // Only id is compared, so two orders that both keep the default id 0 are equal.
        return id == ((OrderVO) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same formula as
        // Long.hashCode. For id 4294967297 (high half 1, low half 1) the XOR gives 4294967296,
        // which casts to int 0.
        return (int) (id ^ (id >>> 32));
    }
}
