/*
 * Holds one coupon grant for a member: the promotion it comes from, the number of coupons, when it
 * was added and when it expires. It also carries client-side fields for selection, for whether it
 * can be picked and for the reason when it cannot, plus the ID-card and mobile lists.
 * isOnValidTime does not return its backing field. It computes validity from addTime and
 * expiringTime against the current clock.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;
import java.util.List;

public class MemberPromotionActivityVO {
    private long id;
    private PromotionActivityVO promotionActivity;//促销活动信息
    private int promotionNum;//优惠券数量
    private Date addTime;//加入时间
    private Date expiringTime;//截至时间
    //客户端显示用字段
    private boolean canSelect;//可否选择
    private boolean isSelect;//是否已选中
    //有效期
    private boolean isOnValidTime;//是否在有效时限内：1、有截至时间的，需要满足当前时间在(加入时间，截至时间)内；2、无截至时间的，需要满足晚于加入时间
    private String message;//不能选该优惠券的原因

    private List<String> limitIdcard;
    private List<String> limitMobile;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PromotionActivityVO getPromotionActivity() {
        return promotionActivity;
    }

    public void setPromotionActivity(PromotionActivityVO promotionActivity) {
        this.promotionActivity = promotionActivity;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getExpiringTime() {
        return expiringTime;
    }

    public void setExpiringTime(Date expiringTime) {
        this.expiringTime = expiringTime;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOnValidTime() {
        if(getExpiringTime() == null){//1、无截至时间的，需要满足晚于加入时间
            // addTime must be non-null. The bound is strict, so a grant whose addTime equals the
            // current millisecond is not yet valid.
            return getAddTime().getTime() < new Date().getTime();
        }else{//2、有截至时间的，需要满足当前时间在(加入时间，截至时间)内
            // Both bounds are strict. Example: addTime 1000 and expiringTime 5000 with the clock
            // at 3000 gives true, and with the clock at 5000 gives false. new Date() is created
            // twice, so the two comparisons can read clocks a few milliseconds apart.
            return getAddTime().getTime() < new Date().getTime() && getExpiringTime().getTime() > new Date().getTime();
        }
    }
    public void setOnValidTime(boolean onValidTime) {
        isOnValidTime = onValidTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public List<String> getLimitIdcard() {
        return limitIdcard;
    }

    public void setLimitIdcard(List<String> limitIdcard) {
        this.limitIdcard = limitIdcard;
    }

    public List<String> getLimitMobile() {
        return limitMobile;
    }

    public void setLimitMobile(List<String> limitMobile) {
        this.limitMobile = limitMobile;
    }
}
