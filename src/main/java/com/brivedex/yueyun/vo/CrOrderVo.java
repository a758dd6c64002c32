package com.brivedex.yueyun.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.Date;

/**租车订单
 */
public class CrOrderVo {

    /**
     * Rental order. canToPay and canEvaluate take the client-side rules from status, payWay,
     * isEvaluate and depositRecord, so those fields must be filled before either method is called.
     */
    private long id;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 订单阶段
     */
    private String stage;

    /**
     * 订单状态
     */
    private Integer status;

    /**
     * 是否已经评价（0-否）
     */
    private Integer isEvaluate;

    /**
     * 优惠券折扣
     */
    private BigDecimal promotion;

    /**
     * 取车区域
     */
    private AreaVO pickArea;

    /**
     * 取车方式
     */
    private Integer pickWay;

    /**
     * 取车门店
     */
    private CrStoreVo pickStore;


    /**
     * 取车地详细地址（包括路牌信息）
     */
    private String pickAddress;

    /**
     * 取车地址-经度
     */
    private Double pickLongitude;

    /**
     * 取车地址-纬度
     */
    private Double pickLatitude;

    /**
     * 还车区域
     */
    private AreaVO returnArea;

    /**
     * 还车方式
     */
    private Integer returnWay;

    /**
     * 还车门店
     */
    private CrStoreVo returnStore;

    /**
     * 还车地详细地址（包括路牌信息）
     */
    private String returnAddress;

    /**
     * 还车地址-经度
     */
    private Double returnLongitude;

    /**
     * 还车地址-纬度
     */
    private Double returnLatitude;

    /**
     * 取车时间
     */
    private Date pickTime;

    /**
     * 还车、回店时间
     */
    private Date returnTime;

    /**
     * 实际还车、回店时间
     */
    private Date realReturnTime;

    /**
     * 车型信息
     */
    private CrCarTypeVo carType;

    /**
     * 租车预分配车辆信息
     */
    private CrCarVo car;

    /**
     * 计费天数
     */
    private BigDecimal calDay;

    /**
     * 续租费
     */
    private BigDecimal reletFee;

    /**
     * 续租到期时间
     */
    private Date reletTime;

    /**
     * 调度时间
     */
    private Date dispatchTime;

    /**
     * 客户手机号
     */
    private String custTel;

    /**
     * 客户姓名
     */
    private String custName;

    /**
     * 支付方式（1-线上支付）
     */
    private Integer payWay;

    /**
     * 金额
     */
    private BigDecimal amount;

    /**
     * 支付
     */
    private BigDecimal pay;

    /**
     * 租金
     */
    private BigDecimal rent;

    /**
     * 柜台费
     */
    private BigDecimal counterFee;

    /**
     * 基础保费
     */
    private BigDecimal basicPremium;

    /**
     * 儿童安全座椅
     */
    private BigDecimal childSafetyFee;

    /**
     * 司机服务费
     */
    private BigDecimal matchDriverFee;

    /**
     * GPS费用
     */
    private BigDecimal GPSFee;

    /**
     * 不计免赔费
     */
    private BigDecimal deductible;

    /**
     * 加油费用
     */
    private BigDecimal refuelingFee;

    /**
     * 上门送车
     */
    private BigDecimal onSiteDeliverFee;

    /**
     * 上门取车
     */
    private BigDecimal onSitePickFee;

    /**
     * 异地还车费
     */
    private BigDecimal nonlocalReturnFee;

    /**
     * 违约费
     */
    private BigDecimal penaltyFee;

    /**
     * 违章费用
     */
    private BigDecimal illegalFee;

    /**
     * 超时费
     */
    private BigDecimal timeBreakFee;

    /**
     * 车辆损失费
     */
    private BigDecimal carLossFee;

    /**
     * 其他费用
     */
    private BigDecimal otherFee;

    /**
     * 备注
     */
    private String remark;

    /**
     * 过期时间
     */
    private Date overTime;
    /**
     * 剩余支付时间
     */
    private Long overTimeSec;

    /**
     * 押金记录
     */
    private CrOrderDepositRecordVo depositRecord;

    /**
     * 订单评价信息
     */
    private CrOrderEvaluationVo evaluation;


    /**
     * 计算订单支付的剩余时间
     * @return 还能支付的剩余时间（如果<=0，则不能支付了）
     */
    @JSONField(serialize = false) // computed; an order known by id only has no times yet
    public long getCountDownTime(){
        //如果接口直接指定了剩余时间，则直接使用
        if (overTimeSec != null) {
            // A non-null overTimeSec wins and is returned as is, so overTime may then be null.
            // Otherwise overTime must be set, or the fallback throws a NullPointerException. That
            // fallback is a millisecond difference: with overTime at 10:00:30 and now at 10:00:00
            // it gives 30000. Zero or less means payment is no longer possible.
            return overTimeSec;
        }else{
            //根据当前时间与服务器的到期时间的差距，得到还能支付的剩余毫秒数
            return overTime.getTime() - new Date().getTime();
        }
    }
    //判断是否可以支付
    public boolean canToPay(){
        //是否为【线上支付】
        boolean isOnLinePay = (getPayWay() == 1);
        // 1、是否【未交押金】
        boolean isOkPayDeposit = (getDepositRecord().getRentStatus() == 0);
        // 2、是否【已取消】
        boolean isOrderCanceled = (getStatus() == 51);

        //同时满足3个条件，才可支付，否则不可支付
        return (isOnLinePay && isOkPayDeposit && !isOrderCanceled);
    }
    //判断是否可以评价
    public boolean canEvaluate(){

        // 1、订单状态是否为41
        boolean isStatusEvaluable = (getStatus() == 41);

        // 2、是否【未评价】
        boolean isNotEvaluated = (getIsEvaluate() == 0);

        //同时满足2个条件，才可评价，否则不可评价
        return (isStatusEvaluable && isNotEvaluated);
    }

    public BigDecimal getPromotion() {
        return promotion;
    }

    public void setPromotion(BigDecimal promotion) {
        this.promotion = promotion;
    }

    public AreaVO getPickArea() {
        return pickArea;
    }

    public void setPickArea(AreaVO pickArea) {
        this.pickArea = pickArea;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * canToPay treats 51 as cancelled, and canEvaluate requires 41. Both compare the unboxed
     * value, so a null status throws a NullPointerException instead of returning false.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * canEvaluate allows evaluation only when this is 0. The value is unboxed there, so null
     * throws.
     */
    public Integer getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(Integer isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public Integer getPickWay() {
        return pickWay;
    }

    public void setPickWay(Integer pickWay) {
        this.pickWay = pickWay;
    }

    public CrStoreVo getPickStore() {
        return pickStore;
    }

    public void setPickStore(CrStoreVo pickStore) {
        this.pickStore = pickStore;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    public Double getPickLongitude() {
        return pickLongitude;
    }

    public void setPickLongitude(Double pickLongitude) {
        this.pickLongitude = pickLongitude;
    }

    public Double getPickLatitude() {
        return pickLatitude;
    }

    public void setPickLatitude(Double pickLatitude) {
        this.pickLatitude = pickLatitude;
    }

    public AreaVO getReturnArea() {
        return returnArea;
    }

    public void setReturnArea(AreaVO returnArea) {
        this.returnArea = returnArea;
    }

    public Integer getReturnWay() {
        return returnWay;
    }

    public void setReturnWay(Integer returnWay) {
        this.returnWay = returnWay;
    }

    public CrStoreVo getReturnStore() {
        return returnStore;
    }

    public void setReturnStore(CrStoreVo returnStore) {
        this.returnStore = returnStore;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public Double getReturnLongitude() {
        return returnLongitude;
    }

    public void setReturnLongitude(Double returnLongitude) {
        this.returnLongitude = returnLongitude;
    }

    public Double getReturnLatitude() {
        return returnLatitude;
    }

    public void setReturnLatitude(Double returnLatitude) {
        this.returnLatitude = returnLatitude;
    }

    public Date getPickTime() {
        return pickTime;
    }

    public void setPickTime(Date pickTime) {
        this.pickTime = pickTime;
    }

    public Date getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
    }

    public Date getRealReturnTime() {
        return realReturnTime;
    }

    public void setRealReturnTime(Date realReturnTime) {
        this.realReturnTime = realReturnTime;
    }

    public CrCarTypeVo getCarType() {
        return carType;
    }

    public void setCarType(CrCarTypeVo carType) {
        this.carType = carType;
    }

    public CrCarVo getCar() {
        return car;
    }

    public void setCar(CrCarVo car) {
        this.car = car;
    }

    public BigDecimal getCalDay() {
        return calDay;
    }

    public void setCalDay(BigDecimal calDay) {
        this.calDay = calDay;
    }

    public BigDecimal getReletFee() {
        return reletFee;
    }

    public void setReletFee(BigDecimal reletFee) {
        this.reletFee = reletFee;
    }

    public Date getReletTime() {
        return reletTime;
    }

    public void setReletTime(Date reletTime) {
        this.reletTime = reletTime;
    }

    public Date getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(Date dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getCustTel() {
        return custTel;
    }

    public void setCustTel(String custTel) {
        this.custTel = custTel;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * canToPay allows payment only for payWay 1, which is online payment. A null payWay throws on
     * unboxing.
     */
    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPay() {
        return pay;
    }

    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    public BigDecimal getRent() {
        return rent;
    }

    public void setRent(BigDecimal rent) {
        this.rent = rent;
    }

    public BigDecimal getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(BigDecimal counterFee) {
        this.counterFee = counterFee;
    }

    public BigDecimal getBasicPremium() {
        return basicPremium;
    }

    public void setBasicPremium(BigDecimal basicPremium) {
        this.basicPremium = basicPremium;
    }

    public BigDecimal getChildSafetyFee() {
        return childSafetyFee;
    }

    public void setChildSafetyFee(BigDecimal childSafetyFee) {
        this.childSafetyFee = childSafetyFee;
    }

    public BigDecimal getMatchDriverFee() {
        return matchDriverFee;
    }

    public void setMatchDriverFee(BigDecimal matchDriverFee) {
        this.matchDriverFee = matchDriverFee;
    }

    public BigDecimal getGPSFee() {
        return GPSFee;
    }

    public void setGPSFee(BigDecimal GPSFee) {
        this.GPSFee = GPSFee;
    }

    public BigDecimal getDeductible() {
        return deductible;
    }

    public void setDeductible(BigDecimal deductible) {
        this.deductible = deductible;
    }

    public BigDecimal getRefuelingFee() {
        return refuelingFee;
    }

    public void setRefuelingFee(BigDecimal refuelingFee) {
        this.refuelingFee = refuelingFee;
    }

    public BigDecimal getOnSiteDeliverFee() {
        return onSiteDeliverFee;
    }

    public void setOnSiteDeliverFee(BigDecimal onSiteDeliverFee) {
        this.onSiteDeliverFee = onSiteDeliverFee;
    }

    public BigDecimal getOnSitePickFee() {
        return onSitePickFee;
    }

    public void setOnSitePickFee(BigDecimal onSitePickFee) {
        this.onSitePickFee = onSitePickFee;
    }

    public BigDecimal getNonlocalReturnFee() {
        return nonlocalReturnFee;
    }

    public void setNonlocalReturnFee(BigDecimal nonlocalReturnFee) {
        this.nonlocalReturnFee = nonlocalReturnFee;
    }

    public BigDecimal getPenaltyFee() {
        return penaltyFee;
    }

    public void setPenaltyFee(BigDecimal penaltyFee) {
        this.penaltyFee = penaltyFee;
    }

    public BigDecimal getIllegalFee() {
        return illegalFee;
    }

    public void setIllegalFee(BigDecimal illegalFee) {
        this.illegalFee = illegalFee;
    }

    public BigDecimal getTimeBreakFee() {
        return timeBreakFee;
    }

    public void setTimeBreakFee(BigDecimal timeBreakFee) {
        this.timeBreakFee = timeBreakFee;
    }

    public BigDecimal getCarLossFee() {
        return carLossFee;
    }

    public void setCarLossFee(BigDecimal carLossFee) {
        this.carLossFee = carLossFee;
    }

    public BigDecimal getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * getCountDownTime reads this only when overTimeSec is null.
     */
    public Date getOverTime() {
        return overTime;
    }

    public void setOverTime(Date overTime) {
        this.overTime = overTime;
    }

    /**
     * getCountDownTime uses this before overTime whenever it is non-null.
     */
    public Long getOverTimeSec() {
        return overTimeSec;
    }

    public void setOverTimeSec(Long overTimeSec) {
        this.overTimeSec = overTimeSec;
    }

    /**
     * canToPay dereferences this without a null check, so a record must be set first. Only a
     * rentStatus of 0 lets the order be paid.
     */
    public CrOrderDepositRecordVo getDepositRecord() {
        return depositRecord;
    }

    public void setDepositRecord(CrOrderDepositRecordVo depositRecord) {
        this.depositRecord = depositRecord;
    }

    public CrOrderEvaluationVo getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(CrOrderEvaluationVo evaluation) {
        this.evaluation = evaluation;
    }

}
