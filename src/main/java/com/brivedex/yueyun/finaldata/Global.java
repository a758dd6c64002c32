/*
 * Gathers app-wide values: storage paths taken from the Context, sizes scaled from the screen
 * dimensions reported by ScreenSizeTools, timing constants, and fixed Chinese notice texts for
 * refunds and insurance. Size helpers truncate toward zero when casting, so they return whole
 * pixel counts.
 */
package com.brivedex.yueyun.finaldata;

import android.content.Context;

import asum.xframework.xlayoutparam.utils.DensityUtils;

import com.brivedex.yueyun.tools.ScreenSizeTools;

public class Global {

	// 路径
	public static String localCachePath(Context context) {
		return context.getExternalCacheDir().getPath();
	}

	public static String localDownloadPath(Context context) {
		return context.getExternalFilesDir("update").getPath();
	}

	public static final String LOCAL_DATA_BASE_NAME = "yueyun";// 数据库名
	/**
	 * Not final, but INSURANCE_REFUND_TIP copies this value once when the class initialises, so
	 * reassigning it later does not change that tip; it must also stay declared above that
	 * constant.
	 */
	public static String PHONE = "000-00000000"; // 客服电话

	public static final int RIPPLE_ALPHA = 20;// 点击波纹透明度

	// 尺寸
	public static int padding(Context context) {
		// Truncated to an int, so on a screen 1080 wide the result is 32, not 32.4.
		return (int) (ScreenSizeTools.getW(context) * 0.03);
	}

	/**
	 * Cast to int before being returned as a double, so the fraction is dropped; a height of 1920
	 * gives 134.0, not 134.4.
	 */
	public static double topbarH(Context context) {
		return (int) (ScreenSizeTools.getH(context) * 0.07);
	}

	public static double topBarButtonH(Context context) {
		return (int) (ScreenSizeTools.getH(context) * 0.035);
	}

	/**
	 * Half of what dip2px returns for 1, using integer division, and never less than 1: an input
	 * of 1 gives 0 and is raised to 1, 3 gives 1, 4 gives 2.
	 */
	public static int space(Context context) {
		int v = DensityUtils.dip2px(context, 1) / 2;
		if (v < 1) {
			v = 1;
		}
		return v;
	}

	public static final String REFUND_ORDER_SUCCESS = "申请退票成功，退款将在3-15个工作日内返还，请留意";

	public static final int DURATION_SLOW = 1500;
	public static final int DURATION_FAST = 300;
	public static final int INTERVAL = 300;

	// 功能名
	public static final String FUNCTION_NAME = "定制出行";

	public static final String APPLY_FOR_REFUND = "1、示例客运旗下车站，全免退票手续费和服务费。\n" +
			"2、非示例客运旗下车站：2021年春运期间：发车前24小时以上退票，不收退票手续费和2元服务费，全额退还。发车前24小时以内退票，2小时以内退收取20%的票面金额手续费，2小时以上退收取10%的票面金额手续费，24小时以内退票，服务费2元不退还。";

	public static final String BUY_TICKET_TIME_LESS_THAN_30MIN_CONTENT_TIP = "尊敬的用户，您所购买的班次目前距离发车时间不足30分钟，请您确保有足够的时间到站检票上车。因车站等政策原因，我们无法提供该类订单的线上退票、改签服务，如需办理退票、改签，需于发车前自行前往发车站点的窗口进行办理。";

	// 保险
	public static final String insuranceTip1Title = "乘客人身意外伤害保险条款";
	public static final String insuranceTip2Title = "华夏乘意险投保须知";

	public static final String insuranceTip1Url = "http://203.0.113.1/pdfView?pdf=http%3A%2F%2F203.0.113.1%2Ffile%2Finsurance%2F%E4%B9%98%E5%AE%A2%E4%BA%BA%E8%BA%AB%E6%84%8F%E5%A4%96%E4%BC%A4%E5%AE%B3%E4%BF%9D%E9%99%A9%E6%9D%A1%E6%AC%BE.pdf";
	public static final String insuranceTip2Url = "http://203.0.113.1/pdfView?pdf=http%3A%2F%2F203.0.113.1%2Ffile%2Finsurance%2F%E5%8D%8E%E5%A4%8F%E4%B9%98%E6%84%8F%E9%99%A9%E6%8A%95%E4%BF%9D%E9%A1%BB%E7%9F%A5.pdf";
	public static String INSURANCE_REFUND_TIP = "1、请通过原购买渠道（如微信公众号、手机APP等）进行在线保险退保；\n\n" +
			"2、发车时间过后保险无法退换（发车时间是指平台/客运站的购票凭证的计划发车时间）；\n\n" +
			"3、如遇车辆晚点、取消或改换班车（当天改换班车原购买的保险仍有效）等特殊情况无法线上退保，可在购票后2天内致电示例出行客服（电话" + PHONE + "）进行人工退保；\n\n" +
			"4、退保成功后保险费将在15个工作日内退回支付账户内。";
}
