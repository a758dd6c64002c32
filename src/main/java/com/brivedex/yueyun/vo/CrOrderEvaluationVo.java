/*
 * Plain bean for a car-rental order review: the review text and an integer score.
 */
package com.brivedex.yueyun.vo;

/**
 * 租车订单评价
 */
public class CrOrderEvaluationVo {
    /** 评价内容 */
    private String content;
    /** 评分 */
    private int evaluation;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The score's range is not checked in this class.
     */
    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }
}
