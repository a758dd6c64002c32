/*
 * Lays out the order detail screen. getWidgets resolves the title bar, a swipe-refresh container
 * holding a scroll view, and a stack of order sections from the inflated layout, plus a share icon
 * created in code. setWidgets styles and positions everything and hides the share icon, scroll
 * view, price panel, submit bar, divider row, pass-station text and travel-package link; no code
 * in this class shows them again. The refresh container is anchored between the bottom of the
 * title bar and the top of the submit bar, and the price panel also ends at the submit bar's top.
 * The order-info and QR-code sections come in pairs that get identical settings.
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

public class RoundOrderDetailActivityDesigner extends ActivityDesigner {
    /**
     * Public fields can be reached from outside this class; the private scroll container,
     * dashed-line text and the two circle views are only styled here.
     */
    public XTopBar topBar;
    public ImageView shareIv;
    public SwipeRefreshLayout refreshLayout;
    public ScrollView scrollView;
    private RelativeLayout scrollLayout;
    public OrderStatusLayout orderStatusLayout;
    public OrderInfoLayout orderInfoLayout;
    public OrderInfoLayout backOrderInfoLayout;
    public TicketDetailActivityQRCodeLayout qrCodeLayout;
    public TicketDetailActivityQRCodeLayout backQrCodeLayout;
    public RelativeLayout lineLayout;
    private View leftCircleView;
    private View rightCircleView;
    private TextView lineTextView;
    public TextView passStationTextView;
    public PassengerInfoLayout passengerInfoLayout;
    public OrderDetailActivityExplainItemLayout insuranceExplainLayout;
    public OrderDetailActivityExplainItemLayout privilegeExplainLayout;
    public LinearLayout activity_ticketdetail_service_fee_ll;
    public ItemMessageLayout serviceFeeLayout;//服务费用
    public TextView activity_ticketdetail_service_fee_ll_tip_tv;//服务费
    public View serviceFeeLineView;
    public OrderDetailActivityOrderNoLayout orderNoLayout;
    public IconTextLayout refundOrderTipLayout;//退款单
    public MTextView lookTravelPackageTextView;
    public OrderEvaluationLayout orderEvaluationLayout;
    public MTextView cancelOrderTv;
    public PriceDetailLayout priceDetailLayout;
    public TicketDetailActivitySubmitLayout submitLayout;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_ticketdetail_topBar);
        // Not in the inflated layout: created here and only placed into the title bar by
        // setWidgets.
        shareIv = new ImageView(context);
        refreshLayout = (SwipeRefreshLayout) designer.getViewById(R.id.activity_ticketdetail_refresh_layout);
        scrollView = (ScrollView) designer.getViewById(R.id.activity_ticketdetail_scrollView);
        scrollLayout = (RelativeLayout) designer.getViewById(R.id.activity_ticketdetail_scroll_layout);
        orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.activity_ticketdetail_order_type_layout);
        orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.activity_ticketdetail_order_layout);
        backOrderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.activity_ticketdetail_back_order_layout);
        qrCodeLayout = (TicketDetailActivityQRCodeLayout) designer.getViewById(R.id.activity_ticketdetail_order_qrCode_layout);
        backQrCodeLayout = (TicketDetailActivityQRCodeLayout) designer.getViewById(R.id.activity_ticketdetail_back_order_qrCode_layout);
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
        XTopBar2Tools.initializeFullScreen(context, topBar, "订单详情", true, true);

        // The share icon is added to the bar's right side and hidden at once; it stays GONE unless
        // code outside this class shows it.
        XTopBar2Tools.addToRight(topBar, shareIv, R.drawable.buttonstyle_share, 1);
        shareIv.setVisibility(View.GONE);
        refundOrderTipLayout.setBackgroundColor(XColor.LUCENCY);
        // COMPLEX_UNIT_PX makes the FontSize.s21 value count as raw pixels, the same unit sizePx
        // uses elsewhere in this class.
        refundOrderTipLayout.getTextTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s21(context));
        refundOrderTipLayout.getTextTv().setTextColor(ContextCompat.getColor(YueYunApplication.getCardPoolContext(), R.color.hint_text_gray));
        // The tip text sits padding / 2 in from the left and is centred vertically.
        new XPxArea(refundOrderTipLayout.getTextTv())
                .set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // The icon is a square 0.025 * screenH on each side, so on a 1920 px tall screen it is 48
        // px.
        new XPxArea(refundOrderTipLayout.getIconIv())
                .set(0, XPxArea.Definition.CENTER, 0.025 * screenH, 0.025 * screenH);

        cancelOrderTv.setBackgroundResource(R.drawable.hollow_theme_whitebg_green_stroke_5);

        // The price panel fills its parent but starts hidden. Its bottom is tied to the submit
        // bar's top, so when shown it covers the area above that bar.
        priceDetailLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
        priceDetailLayout.setVisibility(View.GONE);
        new XPxArea(priceDetailLayout)
                .bottomConnectTop(submitLayout);

        // The submit bar also starts hidden; both the price panel and the refresh container are
        // anchored to it.
        submitLayout.setVisibility(View.GONE);
        submitLayout.initialize(0, 2.14748364E9, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // setEnabled(false) turns off the pull-to-refresh gesture. The container is still used for
        // positioning: it stretches from the bottom of the title bar to the top of the submit bar.
        refreshLayout.setEnabled(false);
        new XPxArea(refreshLayout)
                .topConnectBottom(topBar)
                .bottomConnectTop(submitLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        // The scroll view that holds every order section starts hidden, so none of those sections
        // can be seen until code outside this class makes it visible.
        scrollView.setVisibility(View.GONE);
        //取消垂直滚动条
        scrollView.setVerticalScrollBarEnabled(false);
        // Bottom padding keeps the last section from ending flush with the end of the scroll
        // content.
        scrollLayout.setPadding(0, 0, 0, padding);
        // The status header is sized to screenW and passes 0 as its second argument. The sections
        // after it use FILL_PARENT, pass padding there, and get white backgrounds.
        orderStatusLayout.initialize(0, 0, screenW, XPxArea.Definition.WRAP_CONTENT);
        orderInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        orderInfoLayout.setBackgroundResource(R.color.background_white);
        // Same settings as orderInfoLayout, so the two info sections look alike.
        backOrderInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        backOrderInfoLayout.setBackgroundResource(R.color.background_white);

        qrCodeLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // The divider row's setup is grouped in initializeLineLayout. It only touches lineLayout
        // and its three children, so being called between the two QR sections changes nothing
        // about them.
        initializeLineLayout();

        // Same settings as qrCodeLayout.
        backQrCodeLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        new TextViewTools(passStationTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(context));
        // Gray s20 text, inset by padding and screenW - padding * 2 wide, hidden until other code
        // shows it.
        new XPxArea(passStationTextView)
                .set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        passStationTextView.setVisibility(View.GONE);

        passengerInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        passengerInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        insuranceExplainLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        insuranceExplainLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        privilegeExplainLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        privilegeExplainLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // The service-fee wrapper, its tip label and the fee row all get a white background.
        activity_ticketdetail_service_fee_ll.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(activity_ticketdetail_service_fee_ll)
                .set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        activity_ticketdetail_service_fee_ll_tip_tv.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new TextViewTools(activity_ticketdetail_service_fee_ll_tip_tv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        // The tip label sits padding in from the left and is centred vertically.
        new XPxArea(activity_ticketdetail_service_fee_ll_tip_tv)
                .set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        serviceFeeLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The fee row takes only its content size and is centred vertically.
        serviceFeeLayout.initialize(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);

        orderNoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        orderNoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // White text on a transparent background, inset by padding and screenW - padding * 2 wide;
        // it stays hidden until other code shows it.
        lookTravelPackageTextView.setText("查看旅游套票");
        lookTravelPackageTextView.setPadding(0, padding, 0, padding);
        lookTravelPackageTextView.setBackgroundResource(R.color.lucency);
        new TextViewTools(lookTravelPackageTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        new XPxArea(lookTravelPackageTextView)
                .set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        lookTravelPackageTextView.setVisibility(View.GONE);

        // The evaluation section spans the full screen width, like the status header.
        orderEvaluationLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);

    }

    /**
     * Builds a hidden divider row padding * 2 tall: a white bar inset padding from each screen
     * side, a centred dashed line inside it, and a circle at each end. The dash is screenW -
     * padding * 4 wide, which is padding narrower on each side than the row. With screenW 1080 and
     * padding 30 the row is 1020 px and the dash 960 px, leaving 30 px at each end.
     */
    private void initializeLineLayout() {
        lineLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(lineLayout)
                .set(padding, 0, screenW - padding * 2, padding * 2);
        lineLayout.setVisibility(View.GONE);

        lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
        // Dashed strokes from shape drawables can render as a solid line under hardware
        // acceleration, so this view is switched to software drawing.
        lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, lineTextView.getPaint());//软件绘制虚线
        new XPxArea(lineTextView)
                .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);

        leftCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // The left circle is padding * 2 in size, the same as the row height, and starts at x =
        // -padding, so half its width lies left of the row's edge. With padding 30 it spans from
        // -30 to 30.
        new XPxArea(leftCircleView)
                .set(-padding, 0, padding * 2);

        rightCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // The translation moves the right circle padding further right after layout, the
        // counterpart of the left circle's negative x.
        rightCircleView.setTranslationX(padding);
        new XPxArea(rightCircleView)
                .set(2.147483641E9, 0, padding * 2);
    }

    /**
     * The Intent is not used; all setup is done in getWidgets and setWidgets.
     */
    @Override
    protected void design(Intent intent) {
    }
}
