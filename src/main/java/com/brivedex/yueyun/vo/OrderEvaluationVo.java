/*
 * Holds one order review: its text, score, time, images as a JSON array string, and the reviewer.
 * Merchant replies reuse this same type inside the replys list, so a reply is itself an
 * OrderEvaluationVo and the structure can nest.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;
import java.util.List;

/**
 * 订单评价
 */
public class OrderEvaluationVo {
    /** 评价内容 */
    private String content;
    /** 评分 */
    private Integer evaluation;
    /** 评价时间 */
    private Date addTime;
    /** 图片地址的json数组 */
    private String images;
    /** 评价人 */
    private UserVO mainer;
    /** 商家回复 */
    private List<OrderEvaluationVo> replys;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the boxed score, which is null when none is set, so unboxing it to int without a
     * check throws NullPointerException.
     */
    public Integer getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(Integer evaluation) {
        this.evaluation = evaluation;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the raw JSON text; callers must parse it to get the image addresses.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public UserVO getMainer() {
        return mainer;
    }

    public void setMainer(UserVO mainer) {
        this.mainer = mainer;
    }

    public List<OrderEvaluationVo> getReplys() {
        return replys;
    }

    public void setReplys(List<OrderEvaluationVo> replys) {
        this.replys = replys;
    }
}
