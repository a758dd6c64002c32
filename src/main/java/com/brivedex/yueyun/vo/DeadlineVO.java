package com.brivedex.yueyun.vo;

/**退款时限信息
 */
public class DeadlineVO {
    /**可退款时长*/
    private String refundableTime;

}
