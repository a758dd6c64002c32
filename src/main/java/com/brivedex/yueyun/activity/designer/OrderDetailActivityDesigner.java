/*
 * Lays out the order detail screen. It takes nearly every widget from the XML layout by id and
 * creates only the share icon in code, which it places on the right of the top bar. getWidgets
 * must run first, and setWidgets then styles and positions each section, mostly at full width with
 * a padding gap above it. Several views start as View.GONE and stay hidden until other code
 * changes their visibility: the share icon, scroll view, price detail, submit bar, route line,
 * pass-station text and travel package button.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.layout.TicketDetailActivityQRCodeLayout;
import com.brivedex.yueyun.layout.TicketDetailActivitySubmitLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderDetailActivityExplainItemLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderDetailActivityOrderNoLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderEvaluationLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderInfoLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderStatusLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PassengerInfoLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class OrderDetailActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;  //标题栏
    public ImageView shareIv;   // 分享icon
    public SwipeRefreshLayout refreshLayout;    // 刷新布局
    public ScrollView scrollView;   // 滚动布局视图
    private RelativeLayout scrollLayout;    // 滚动布局

    public OrderStatusLayout orderStatusLayout; // 订单类型布局
    public OrderInfoLayout orderInfoLayout; // 订单信息布局
    public TicketDetailActivityQRCodeLayout qrCodeLayout;   // 二维码布局
    public RelativeLayout lineLayout;   // 线布局
    private View leftCircleView;    // 线左真圆
    private View rightCircleView;   // 线右真圆
    private TextView lineTextView;  // 线文本视图
    public TextView passStationTextView;    // 过站
    public PassengerInfoLayout passengerInfoLayout; // 乘客信息布局
    public OrderDetailActivityExplainItemLayout insuranceExplainLayout; // 保险说明布局
    public OrderDetailActivityExplainItemLayout privilegeExplainLayout; // 优惠说明布局
    public LinearLayout activity_ticketdetail_service_fee_ll;   //服务费布局
    public TextView activity_ticketdetail_service_fee_ll_tip_tv;  //服务费提示信息
    public ItemMessageLayout serviceFeeLayout; // 服务费布局
    public View serviceFeeLineView; // 服务费线视图
    public OrderDetailActivityOrderNoLayout orderNoLayout;  // 订单编号布局
    public IconTextLayout refundOrderTipLayout; // 退票提示布局
    public MTextView lookTravelPackageTextView; // 查看旅游套票
    public OrderEvaluationLayout orderEvaluationLayout; // 订单评价布局
    public MTextView cancelOrderTv; // 取消订单tv
    /**
     * Starts hidden and is anchored so that its bottom meets the top of submitLayout.
     */
    public PriceDetailLayout priceDetailLayout;
    /**
     * Starts hidden, and both refreshLayout and priceDetailLayout are anchored to its top.
     */
    public TicketDetailActivitySubmitLayout submitLayout;

    @Override
    protected void design(Intent intent) {
    }

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_ticketdetail_topBar);
        // The only widget built in code here; setWidgets adds it to the top bar instead of taking
        // it from the XML.
        shareIv = new ImageView(context);
        refreshLayout = (SwipeRefreshLayout) designer.getViewById(R.id.activity_ticketdetail_refresh_layout);
        scrollView = (ScrollView) designer.getViewById(R.id.activity_ticketdetail_scrollView);
        scrollLayout = (RelativeLayout) designer.getViewById(R.id.activity_ticketdetail_scroll_layout);

        orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.activity_ticketdetail_order_type_layout);
        orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.activity_ticketdetail_order_layout);
        qrCodeLayout = (TicketDetailActivityQRCodeLayout) designer.getViewById(R.id.activity_ticketdetail_order_qrCode_layout);
        lineLayout = (RelativeLayout) designer.getViewById(R.id.activity_ticketdetail_line_layout);
        leftCircleView = designer.getViewById(R.id.activity_ticketdetail_left_circleView);
        rightCircleView = designer.getViewById(R.id.activity_ticketdetail_right_circleView);
        lineTextView = (TextView) designer.getViewById(R.id.activity_ticketdetail_line_textView);
        passStationTextView = (TextView) designer.getViewById(R.id.activity_ticketdetail_passStation_textView);

        passengerInfoLayout = (PassengerInfoLayout) designer.getViewById(R.id.activity_ticketdetail_passengerInfo_layout);

        insuranceExplainLayout = (OrderDetailActivityExplainItemLayout) designer.getViewById(R.id.activity_ticketdetail_insurance_explain_layout);
        privilegeExplainLayout = (OrderDetailActivityExplainItemLayout) designer.getViewById(R.id.activity_ticketdetail_privilege_explain_layout);

        activity_ticketdetail_service_fee_ll = (LinearLayout) designer.getViewById(R.id.activity_ticketdetail_service_fee_ll);
        serviceFeeLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_ticketdetail_service_fee_layout);
        activity_ticketdetail_service_fee_ll_tip_tv = (TextView) designer.getViewById(R.id.activity_ticketdetail_service_fee_ll_tip_tv);
        serviceFeeLineView = designer.getViewById(R.id.activity_ticketdetail_service_fee_line_view);

        orderNoLayout = (OrderDetailActivityOrderNoLayout) designer.getViewById(R.id.activity_ticketdetail_orderno_layout);
        refundOrderTipLayout = (IconTextLayout) designer.getViewById(R.id.orderdetail_refund_order_tip_layout);
        lookTravelPackageTextView = (MTextView) designer.getViewById(R.id.activity_ticketdetail_looktravelpackage_textview);
        orderEvaluationLayout = (OrderEvaluationLayout) designer.getViewById(R.id.activity_ticketdetail_orderno_evaluation_layout);
        cancelOrderTv = (MTextView) designer.getViewById(R.id.orderdetail_cancel_order_tv);

        priceDetailLayout = (PriceDetailLayout) designer.getViewById(R.id.priceDetail_layout);
        submitLayout = (TicketDetailActivitySubmitLayout) designer.getViewById(R.id.activity_ticketdetail_submit_layout);
    }

    @Override
    protected void setWidgets() {
        //标题
        XTopBar2Tools.initializeFullScreen(context, topBar, "订单详情", true, true);
        //分享
        XTopBar2Tools.addToRight(topBar, shareIv, R.drawable.buttonstyle_share, 1);
        // The icon is added to the bar but hidden until other code shows it.
        shareIv.setVisibility(View.GONE);

        refundOrderTipLayout.setBackgroundColor(XColor.LUCENCY);
        // FontSize.s21 already gives pixels, so COMPLEX_UNIT_PX stops the value from being scaled
        // a second time as sp.
        refundOrderTipLayout.getTextTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s21(context));
        refundOrderTipLayout.getTextTv().setTextColor(ContextCompat.getColor(YueYunApplication.getCardPoolContext(), R.color.hint_text_gray));
        // The tip text starts padding / 2 from the left, for example 15 px when padding is 30, and
        // is centered vertically.
        new XPxArea(refundOrderTipLayout.getTextTv()).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        //图标
        new XPxArea(refundOrderTipLayout.getIconIv()).set(0.0, XPxArea.Definition.CENTER, screenH * 0.025D, screenH * 0.025D);

        cancelOrderTv.setBackgroundResource(R.drawable.hollow_theme_whitebg_green_stroke_5);
        priceDetailLayout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
        priceDetailLayout.setVisibility(View.GONE);
        // The bottom of priceDetailLayout meets the top of submitLayout, so the panel sits just
        // above the submit bar.
        new XPxArea(priceDetailLayout).bottomConnectTop(submitLayout);
        submitLayout.setVisibility(View.GONE);
        submitLayout.initialize(0.0, 2.14748364E9, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        //刷新布局
        refreshLayout.setEnabled(false);
        // With swipe refresh disabled, this layout only frames the content: it fills the width
        // between the bottom of topBar and the top of submitLayout.
        new XPxArea(refreshLayout).topConnectBottom(topBar).bottomConnectTop(submitLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);
        scrollView.setVisibility(View.GONE);
        scrollView.setVerticalScrollBarEnabled(false);
        // The bottom padding leaves one padding gap below the last section inside the scroll.
        scrollLayout.setPadding(0, 0, 0, padding);

        //订单类型
        orderStatusLayout.initialize(0.0, 0.0, screenW, XPxArea.Definition.WRAP_CONTENT);

        //订单布局
        orderInfoLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        orderInfoLayout.setBackgroundResource(R.color.background_white);
        //二维码布局
        qrCodeLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The route line row gets its style and size in initializeLineLayout and starts hidden.
        initializeLineLayout();
        //过站
        new TextViewTools(passStationTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        // The same inset as the travel package button: padding on each side of screenW.
        new XPxArea(passStationTextView).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        passStationTextView.setVisibility(View.GONE);
        //乘客信息布局
        passengerInfoLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        passengerInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        //保险说明
        insuranceExplainLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        insuranceExplainLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //优惠券说明
        privilegeExplainLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        privilegeExplainLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // 服务费布局
        activity_ticketdetail_service_fee_ll.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The service fee row sits one padding below its anchor at full width; its tip text and
        // serviceFeeLayout are both centered vertically inside it.
        new XPxArea(activity_ticketdetail_service_fee_ll).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        activity_ticketdetail_service_fee_ll_tip_tv.setBackgroundColor(XColor.BACKGROUND_WHITE);
        //标题
        new TextViewTools(activity_ticketdetail_service_fee_ll_tip_tv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(activity_ticketdetail_service_fee_ll_tip_tv).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        serviceFeeLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        serviceFeeLayout.initialize(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);

        orderNoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        orderNoLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        //查看旅游套票
        lookTravelPackageTextView.setText("查看旅游套票");
        lookTravelPackageTextView.setPadding(0, padding, 0, padding);
        lookTravelPackageTextView.setBackgroundResource(R.color.lucency);
        //标题
        new TextViewTools(lookTravelPackageTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Width screenW - padding * 2 starting at x padding: for example, 1020 px from x 30 on a
        // 1080 px screen with padding 30, leaving equal margins.
        new XPxArea(lookTravelPackageTextView).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        lookTravelPackageTextView.setVisibility(View.GONE);
        //评价
        orderEvaluationLayout.initialize(0.0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * 线Layout初始布局
     */
    private void initializeLineLayout() {
        // Builds a dashed divider between two circles. lineLayout is padding * 2 tall and inset by
        // padding. The dashed line is centered and is padding narrower at each end, and a circle
        // padding * 2 across sits at each end. With screenW 1080 and padding 30, lineLayout is
        // 1020 wide and 60 tall, and the dashed line is 960 wide with 30 px free at each end.
        lineLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(lineLayout).set(padding, 0.0, screenW - padding * 2, padding * 2);
        lineLayout.setVisibility(View.GONE);
        lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
        // The software layer lets the dashed shape background draw as dashes; with hardware
        // acceleration, Android can render a dashed stroke as a solid line.
        lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, lineTextView.getPaint());
        new XPxArea(lineTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);
        leftCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // An x of -padding with a size of padding * 2 puts the left circle's center on the
        // container's left edge, so half of it overhangs: with padding 30 it spans -30 to 30.
        new XPxArea(leftCircleView).set(-padding, 0.0, padding * 2);
        rightCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // Shifts the right circle padding pixels to the right after layout; translation moves only
        // where it is drawn, not its layout position.
        rightCircleView.setTranslationX(padding);
        new XPxArea(rightCircleView).set(2.147483641E9, 0.0, padding * 2);
    }
}
