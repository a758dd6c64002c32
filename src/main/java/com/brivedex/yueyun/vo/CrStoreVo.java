package com.brivedex.yueyun.vo;

/**
 * 租车订单中的取/还车门店
 */
public class CrStoreVo {
}
