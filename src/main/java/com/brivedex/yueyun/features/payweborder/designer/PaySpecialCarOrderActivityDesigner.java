/*
 * Sets up the widgets of the order payment screen. getWidgets looks each view up by resource id
 * and stores it in a field; setWidgets then styles and places those views, so it relies on
 * getWidgets having run first. Views are stacked with XPxArea anchors: the top bar, then the order
 * status and order info layouts, then the pay-way layout, while the price detail layout sits just
 * above the bottom pay bar. The remaining-time text, pay-type tip, price detail layout and
 * progress bar all start GONE, and design does nothing.
 */
package com.brivedex.yueyun.features.payweborder.designer;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.ActivityDesigner;
import com.brivedex.yueyun.features.payweborder.OrderInfoLayout;
import com.brivedex.yueyun.features.payweborder.OrderStatusLayout;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class PaySpecialCarOrderActivityDesigner extends ActivityDesigner {

	public XTopBar topBar;
	public TextView remainTimeTextView;// 剩余时间 TextView
	public OrderStatusLayout orderStatusLayout;
	public OrderInfoLayout orderInfoLayout;
	public TextView payTypeTipTextView; // 请选择支付方式
	public PayTicketActivityPayWayLayout payWayLayout;
	public PriceDetailLayout priceDetailLayout;

	/**
	 * Private because, unlike the other views, it is only styled here: it is the bottom bar
	 * holding the pay button and the anchor that the price detail layout sits above.
	 */
	private RelativeLayout payLayout;
	public MTextView payTextView; // 支付按钮
	public ProgressBar payingProgressBar; // 支付时等待框

	/**
	 * Each cast must match the view type declared under that id in the layout, or a
	 * ClassCastException is thrown here.
	 */
	@Override
	protected void getWidgets() {
		topBar = (XTopBar) designer.getViewById(R.id.activity_payweborder_topBar);
		remainTimeTextView = (TextView) designer.getViewById(R.id.activity_payweborder_remainTime_TextView);
		orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.order_status_layout);
		orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.order_info_layout);
		payTypeTipTextView = (TextView) designer.getViewById(R.id.activity_payweborder_payTypeTip_TextView);
		payWayLayout = (PayTicketActivityPayWayLayout) designer.getViewById(R.id.activity_payweborder_payWay_Layout);
		priceDetailLayout = (PriceDetailLayout) designer.getViewById(R.id.priceDetail_layout);
		payLayout = (RelativeLayout) designer.getViewById(R.id.activity_payweborder_pay_layout);
		payTextView = (MTextView) designer.getViewById(R.id.activity_payweborder_pay_TextView);
		payingProgressBar = (ProgressBar) designer.getViewById(R.id.activity_payweborder_paying_progressBar);
	}

	@Override
	protected void setWidgets() {
		XTopBar2Tools.initializeFullScreen(context,topBar,"支付订单",true,true);

		remainTimeTextView.setPadding(0, padding, 0, padding);
		remainTimeTextView.setBackgroundColor(XColor.BACKGROUND);
		new TextViewTools(remainTimeTextView).defaulPadding(false).grav(Gravity.CENTER)
				.textColor(Color.RED).sizePx(FontSize.s20(context));
		// This text and the order status layout both anchor their tops to the top bar, so they
		// start from the same row.
		new XPxArea(remainTimeTextView).topConnectBottom(topBar).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		remainTimeTextView.setVisibility(View.GONE);

		// Starts directly under the top bar with no offset; the order info layout is then chained
		// below it.
		orderStatusLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		new XPxArea(orderStatusLayout).topConnectBottom(topBar);

		orderInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		new XPxArea(orderInfoLayout).topConnectBottom(orderStatusLayout);
		orderInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

		payTypeTipTextView.setText("请选择支付方式");
		payTypeTipTextView.setPadding(padding, padding/2, 0, padding/2);
		new TextViewTools(payTypeTipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2)
				.sizePx(FontSize.s20(context));
		new XPxArea(payTypeTipTextView).topConnectBottom(orderInfoLayout)
				.set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		payTypeTipTextView.setVisibility(View.GONE);

		payWayLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
		payWayLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		// Anchored to the order info layout rather than to the pay-type tip, so keeping the tip
		// GONE leaves no gap above the pay options.
		new XPxArea(payWayLayout).topConnectBottom(orderInfoLayout);

		priceDetailLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
		priceDetailLayout.setVisibility(View.GONE);
		// Pinned to the top of the pay bar rather than to the views above, so when made visible it
		// rises from the bottom bar and is independent of the content stack.
		new XPxArea(priceDetailLayout).bottomConnectTop(payLayout);

		payLayout.setPadding(padding, padding/2, padding, padding/2);
		new XPxArea(payLayout).set(0, 2.14748364E9, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		payLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		ViewUtils.addShadow(payLayout,6);
		payTextView.setText("确认支付");
		payTextView.setPadding(0, padding, 0, padding);
		payTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
		new TextViewTools(payTextView).defaulPadding(false).grav(Gravity.CENTER)
				.textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
		// Inset by padding on the left and two paddings narrower than the screen, giving equal
		// side margins; with screenW 1080 and padding 32 it starts at 32 and is 1016 wide.
		new XPxArea(payTextView).set(padding, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

		// Centred and hidden; it is placed independently of the pay text so showing it does not
		// move the button.
		new XPxArea(payingProgressBar).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
		payingProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected void design(Intent intent) {
	}
}
