package com.brivedex.yueyun.vo;

/**
 * 租车订单中的取/还车区域
 */
public class AreaVO {
}
