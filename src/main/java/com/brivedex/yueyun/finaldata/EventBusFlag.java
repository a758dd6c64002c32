/*
 * Holds integer flags numbered consecutively from 10000 to 10007, one for each event named in its
 * comment; a new flag needs an unused value so the events stay distinguishable.
 */
package com.brivedex.yueyun.finaldata;

public class EventBusFlag {

	// 选择礼券成功
	public static final int SELECT_PRIVILEGE_SUCCESS = 10000;

	// 选择保险成功
	public static final int SELECT_INSURANCE_SUCCESS = 10001;

	// 跳转到包车订单列表页
	public static final int TO_RENT_CAR_ORDER_LIST = 10002;

	// 刷新包车订单列表
	public static final int LOAD_RENT_CAR_ORDER_LIST = 10003;

	// 支付包车订单成功
	public static final int PAY_RENT_CAR_ORDER_SUCCESS = 10004;

	// 评价包车订单成功
	public static final int EVALUATE_RENT_CAR_ORDER_SUCCESS = 10005;

	// 保险刷新成功
	public static final int INSURANCE_REFRESH_SUCCESS = 10006;

	// 专车订单支付成功
	public static final int PAY_SPECIAL_CAR_SUCCESS = 10007;

}
