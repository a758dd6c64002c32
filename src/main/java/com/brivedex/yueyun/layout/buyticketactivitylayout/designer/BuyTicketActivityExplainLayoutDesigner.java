/*
 * Builds the order-details card of the ticket purchase screen out of plain views and
 * ItemMessageLayout rows. getWidgets creates every view and takes the container from designer.
 * setWidgets then sizes and stacks those views, and because it reads the fields getWidgets filled,
 * getWidgets must run first. The rows sit in a white rounded card in the order they are added,
 * with thin background-coloured dividers between them, and a separate tip block goes below the
 * card. Several rows are built but left GONE, and the public fields let other code fill in texts,
 * give the grid an adapter and show hidden rows.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.InsuranceGridAdapter;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.SelectItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.view.FullHeightGridView;
import com.brivedex.yueyun.vo.InsuranceVO;

import java.util.List;

public class BuyTicketActivityExplainLayoutDesigner extends LayoutDesigner {


    // ! layout
    private LinearLayout layout;

    //订票信息
    private LinearLayout contentLayout;
    /**
     * Row shown in setWidgets with the label for choosing a coupon (选择优惠券).
     */
    public ItemMessageLayout selectPrivilegeLayout;
    // add 分隔线
    private View lineView2;
    //保险
    public ItemMessageLayout selectInsuranceLayout;
    // add 分隔线
    private View lineView1;
    //服务费
    public ItemMessageLayout serviceFeeLayout;
    // add 分隔线
    public View lineView3;
    //购票回程
    public SelectItemLayout isBuyReturnTicketLayout;

    //购票协议
    public ItemMessageLayout explainLayout;
    // add 分隔线
    private View lineView;
    //购票特别说明
    public ItemMessageLayout couponLayout;
    // add 分隔线
    private View lineView4;
    //保险
    public ItemMessageLayout insuranceTip1Layout;
    // add 分隔线
    private View lineView5;
    //保险
    public ItemMessageLayout insuranceTip2Layout;
    //分隔线
    private View lineViewsf;
    //保险列表
    public FullHeightGridView insuranceGv;
    /**
     * Neither this list nor the adapter below is assigned in this class, so both stay null unless
     * other code sets them; insuranceGv gets no adapter here either.
     */
    public List<InsuranceVO> insuranceVOS;
    public InsuranceGridAdapter insuranceGridAdapter;

    //提示
    private LinearLayout tipLayout;
    /**
     * These three texts are styled in initializeTipLayout but given no text in this class.
     */
    public TextView tipTextView, tip1TextView, tip2TextView;

    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {

        // The designer's content layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        layout = (LinearLayout) designer.getContentLayout();

        // Views are only created here; their on-screen order comes from the order of the addView
        // calls in setWidgets, not from this order.
        contentLayout = new LinearLayout(context);
        selectPrivilegeLayout = new ItemMessageLayout(context);
        lineView2 = new View(context);
        selectInsuranceLayout = new ItemMessageLayout(context);
        lineView1 = new View(context);
        explainLayout = new ItemMessageLayout(context);
        lineView = new View(context);
        couponLayout = new ItemMessageLayout(context);

        lineView4 = new View(context);
        insuranceTip1Layout = new ItemMessageLayout(context);
        lineView5 = new View(context);
        insuranceTip2Layout = new ItemMessageLayout(context);
        insuranceGv = new FullHeightGridView(context);

        serviceFeeLayout = new ItemMessageLayout(context);
        lineViewsf = new View(context);
        lineView3 = new View(context);
        isBuyReturnTicketLayout = new SelectItemLayout(context);

        tipLayout = new LinearLayout(context);
        tipTextView = new TextView(context);
        tip1TextView = new TextView(context);
        tip2TextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {

        layout.setOrientation(LinearLayout.VERTICAL);
        // Position and size are applied only when all four of x, y, w and h are nonzero; for
        // example, x of 0 with the others set skips the call and leaves the layout's existing
        // params untouched.
        if (x != 0 && y != 0 && w != 0 && h != 0) {
            new XPxArea(layout).set(x, y, w, h);
        }

        // contentLayout carries the rounded white background, so every row added to it afterwards
        // appears inside the card, in call order.
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(lineViewsf);
        lineViewsf.setBackgroundColor(XColor.BACKGROUND);
        // Dividers are centred and four paddings narrower than the screen; with screenW 1080 and
        // padding 20 that is 1000 wide, and space * 2 tall.
        new XPxArea(lineViewsf).set(XPxArea.Definition.CENTER, 0, screenW - padding * 4, space * 2);

        contentLayout.addView(serviceFeeLayout);
        serviceFeeLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        serviceFeeLayout.showData(-1, "服务费", false);
        serviceFeeLayout.setBackgroundResource(R.drawable.sha_white_r5);
        serviceFeeLayout.setupCoverImageViewToTextRight(R.mipmap.info_icon_2x);
        serviceFeeLayout.showRight("");
        serviceFeeLayout.setupRightTextStyleRed();

        contentLayout.addView(selectInsuranceLayout);
        selectInsuranceLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        selectInsuranceLayout.showData(-1, "乘车保险", false);
        selectInsuranceLayout.setBackgroundResource(R.drawable.sha_white_r5);
        selectInsuranceLayout.setupCoverImageViewToTextRight(R.mipmap.info_icon_2x);

        //保险列表
        contentLayout.addView(insuranceGv);
        insuranceGv.setBackgroundResource(R.color.bg_white);
        new XPxArea(insuranceGv).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);


        contentLayout.addView(lineView2);
        lineView2.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView2).set(XPxArea.Definition.CENTER, 0, screenW - padding * 4, space * 2);

        contentLayout.addView(selectPrivilegeLayout);
        selectPrivilegeLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        selectPrivilegeLayout.showData(-1, "选择优惠券", true);
        selectPrivilegeLayout.setBackgroundResource(R.drawable.sha_white_r5);

        contentLayout.addView(lineView1);
        lineView1.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView1).set(XPxArea.Definition.CENTER, 0, screenW - padding * 4, space * 2);

        contentLayout.addView(explainLayout);
        explainLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        explainLayout.showData(-1, "购票协议", true);
        explainLayout.setBackgroundResource(R.drawable.sha_white_r5);

        contentLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView).set(XPxArea.Definition.CENTER, 0, screenW - padding * 4, space * 2);

        contentLayout.addView(couponLayout);
        couponLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        couponLayout.showData(-1, "广州地区购票特别说明", true);
        couponLayout.setBackgroundResource(R.drawable.sha_white_r5);


        // Must run here, after couponLayout is added, so that the two insurance-terms rows and
        // their dividers come right after it in the card.
        initInsuranceTipLayout();


        //分隔线
        contentLayout.addView(lineView3);
        lineView3.setBackgroundColor(XColor.BACKGROUND);
        // Unlike the centred dividers, this one spans the full width and is padding tall, which
        // sets the return-ticket row apart as its own block.
        new XPxArea(lineView3).set(0, 0, XPxArea.Definition.FILL_PARENT, padding);

        //购买返程票
        contentLayout.addView(isBuyReturnTicketLayout);
        isBuyReturnTicketLayout.initialize("购买回程票");
        isBuyReturnTicketLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(isBuyReturnTicketLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // The return-ticket row (购买回程票) and its divider are added but hidden; GONE takes no space,
        // so the card ends before them until both public views are made visible.
        lineView3.setVisibility(View.GONE);
        isBuyReturnTicketLayout.setVisibility(View.GONE);


        // Called last so that tipLayout is added to layout after contentLayout and sits below the
        // card rather than inside it.
        initializeTipLayout();


    }


    /**
     * Adds two insurance-terms rows to contentLayout, each after its own divider, then hides all
     * four views. These dividers are only two paddings narrower than the screen, wider than the
     * card's other dividers, and the rows take the full screenW instead of FILL_PARENT.
     */
    private void initInsuranceTipLayout() {

        //分隔线
        contentLayout.addView(lineView4);
        lineView4.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView4).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        //保险条款1
        contentLayout.addView(insuranceTip1Layout);
        insuranceTip1Layout.initialize(XPxArea.Definition.CENTER, 0, screenW, XPxArea.Definition.WRAP_CONTENT);
        insuranceTip1Layout.showData(-1, "乘客人身意外伤害保险条款", true);

        //分隔线
        contentLayout.addView(lineView5);
        lineView5.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView5).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        //保险条款2
        contentLayout.addView(insuranceTip2Layout);
        insuranceTip2Layout.initialize(XPxArea.Definition.CENTER, 0, screenW, XPxArea.Definition.WRAP_CONTENT);
        insuranceTip2Layout.showData(-1, "华夏乘意险投保须知", true);


        // All four start GONE, so by default the special-notes row is followed directly by
        // lineView3.
        lineView4.setVisibility(View.GONE);
        insuranceTip1Layout.setVisibility(View.GONE);
        lineView5.setVisibility(View.GONE);
        insuranceTip2Layout.setVisibility(View.GONE);

    }

    /**
     * Builds a block of three grey, small-font text views under the card; their texts are left
     * empty for other code to set through the public fields.
     */
    private void initializeTipLayout() {

        //提示
        layout.addView(tipLayout);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        // Two paddings of bottom padding leave room below the last tip line.
        tipLayout.setPadding(0, 0, 0, padding * 2);
        new XPxArea(tipLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        tipLayout.addView(tipTextView);
        new TextViewTools(tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        new XPxArea(tipTextView).set(padding, padding, XPxArea.Definition.WRAP_CONTENT);

        tipLayout.addView(tip1TextView);
        // Adds padding / 4 of extra spacing between lines, with multiplier 1; the first tip view
        // gets no extra line spacing.
        tip1TextView.setLineSpacing(padding / 4, 1);
        new TextViewTools(tip1TextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        // The second and third tips use padding / 2 as their top gap, half the first tip's gap of
        // padding.
        new XPxArea(tip1TextView).set(padding, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        tipLayout.addView(tip2TextView);
        tip2TextView.setLineSpacing(padding / 4, 1);
        new TextViewTools(tip2TextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        new XPxArea(tip2TextView).set(padding, padding / 2, XPxArea.Definition.WRAP_CONTENT);


    }

}
