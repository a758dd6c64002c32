/*
 * Builds the rental-car order detail screen. Only the root layout and top bar come from XML;
 * getWidgets creates every other view in code, and setWidgets assembles them. A scroll view fills
 * the space between the top bar and the submit bar. It holds the result section and a white card
 * containing the order info, 14 price-detail rows with a "fee details" header inserted after the
 * fourth, and a total row. The public fields, including itemLayouts, are what other code fills
 * with order data. The submit bar starts hidden.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.TicketDetailActivitySubmitLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderInfoLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderPriceDetailItemLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderResultLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

import java.util.ArrayList;

public class RentCarOrderDetailActivityDesigner extends ActivityDesigner
{
    private RelativeLayout layout;
    public XTopBar topBar;
    private ScrollView scrollView;
    private RelativeLayout scrollLayout;
    private LinearLayout contentLayout;
    public RentCarOrderResultLayout orderResultLayout;
    private LinearLayout orderContentLayout;
    public RentCarOrderInfoLayout orderInfoLayout;
    /**
     * itemLayouts holds the 14 price rows in creation order: index 0 is the first row and index 13
     * the last. The list is filled by initPriceDetail and is empty before setWidgets runs.
     */
    public ArrayList<RentCarOrderPriceDetailItemLayout> itemLayouts;
    private LinearLayout priceCountLayout;
    private TextView priceCountTipTv;
    /**
     * priceCountTv is styled but given no text here. The total amount has to be set on it from
     * outside.
     */
    public TextView priceCountTv;
    public TicketDetailActivitySubmitLayout submitLayout;

    @Override protected void design(Intent intent)
    {

    }

    @Override protected void getWidgets()
    {
        layout = designer.getViewById(R.id.activity_rentcarorderdetail_layout);
        topBar = designer.getViewById(R.id.activity_rentcarorderdetail_topbar);
        scrollView = new ScrollView(context);
        scrollLayout = new RelativeLayout(context);
        contentLayout = new LinearLayout(context);
        orderResultLayout = new RentCarOrderResultLayout(context);
        orderContentLayout = new LinearLayout(context);
        orderInfoLayout = new RentCarOrderInfoLayout(context);
        itemLayouts = new ArrayList<>();
        priceCountLayout = new LinearLayout(context);
        priceCountTipTv = new TextView(context);
        priceCountTv = new TextView(context);
        submitLayout = new TicketDetailActivitySubmitLayout(context);
    }

    @Override protected void setWidgets()
    {
        XTopBarTools.initializeGreen(context, topBar, "订单详情");
        layout.addView(scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        // The scroll view is anchored below the top bar and above submitLayout, so the content
        // scrolls between them and never slides under the bottom bar.
        new XPxArea(scrollView).topConnectBottom(topBar).bottomConnectTop(submitLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);
        scrollView.addView(scrollLayout);
        scrollLayout.setPadding(padding, padding, padding, padding);
        // scrollLayout's padding insets the card on all sides. That is one of the two paddings
        // subtracted from each price row's width later.
        new XPxArea(scrollLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);

        scrollLayout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(orderResultLayout);
        // initialize runs after the view has been added to its parent, and before its size is set.
        orderResultLayout.initialize();
        new XPxArea(orderResultLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(orderContentLayout);
        orderContentLayout.setOrientation(LinearLayout.VERTICAL);
        orderContentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        new XPxArea(orderContentLayout).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        orderContentLayout.addView(orderInfoLayout);
        orderInfoLayout.initialize();
        new XPxArea(orderInfoLayout).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The price rows go into orderContentLayout after orderInfoLayout, so they appear below
        // the order info inside the same white card.
        initPriceDetail();

        layout.addView(submitLayout);
        // The submit bar is added after the scroll view and set GONE. It takes no space until some
        // caller makes it visible.
        submitLayout.initialize(0.0, 2.14748364E09, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        submitLayout.setVisibility(View.GONE);
    }

    private void initPriceDetail()
    {
        // Rows are numbered 0 to 13. Row 0's price is shown in red. Rows 0 to 3 hide their divider
        // line. Once row 3 has been added, the header is inserted, so the card's children run:
        // info, rows 0-3, header, rows 4-13, total. Child positions in orderContentLayout are
        // therefore not itemLayouts indices; item 4 is child 6.
        for (int i = 0; i < 14; i++)
        {
            RentCarOrderPriceDetailItemLayout itemLayout = new RentCarOrderPriceDetailItemLayout(context);
            orderContentLayout.addView(itemLayout);
            itemLayouts.add(itemLayout);
            itemLayout.initialize();
            // The width is screenW - padding * 4, which takes off both the outer scrollLayout
            // padding and the row's own inset. For example, screenW 1080 with padding 30 gives
            // 960.
            new XPxArea(itemLayout).set(padding, 0.0, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);
            if(i == 0)
                itemLayout.uiDesigner.priceTv.setTextColor(XColor.TEXT_RED);
            // Because i <= 3 covers row 0 too, the first four rows all lose their divider, and
            // only rows 4 to 13 keep theirs.
            if (i <=3)
            {
                itemLayout.uiDesigner.lineV.setVisibility(View.GONE);
            }

            if (i == 3)
            {
                addSpaceLayout();
            }
        }

        // The total row is added after the loop, so it always sits last in the card, under row 13.
        // It holds the black "total" label followed by the yellow amount.
        orderContentLayout.addView(priceCountLayout);
        priceCountLayout.setPadding(0, padding, 0, padding);
        priceCountLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(priceCountLayout).set(XPxArea.Definition.CENTER, 0.0, XPxArea.Definition.WRAP_CONTENT);
        priceCountLayout.addView(priceCountTipTv);
        new TextViewTools(priceCountTipTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_BLACK);
        new XPxArea(priceCountTipTv).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        priceCountTipTv.setText("费用合计");

        priceCountLayout.addView(priceCountTv);
        new TextViewTools(priceCountTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_YELLOW);
        new XPxArea(priceCountTv).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds the "fee details" divider header. The grey label sits centred in a RelativeLayout.
     * One line runs from the left edge up to the label's left side, and the other from the label's
     * right side to the right edge. Both lines are space * 2 tall and vertically centred. The
     * label must be added first so the two lines can be connected to it.
     */
    private void addSpaceLayout()
    {
        RelativeLayout spaceLayout = new RelativeLayout(context);
        View lineView = new View(context);
        TextView msgTextview = new TextView(context);
        View lineView2 = new View(context);
        orderContentLayout.addView(spaceLayout);
        new XPxArea(spaceLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        spaceLayout.addView(msgTextview);
        msgTextview.setPadding(padding, 0, padding, 0);
        new TextViewTools(msgTextview).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GRAY_2);
        new XPxArea(msgTextview).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        msgTextview.setText("费用明细");

        spaceLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView).rightConnectLeft(msgTextview).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, space * 2);

        spaceLayout.addView(lineView2);
        lineView2.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView2).leftConnectRight(msgTextview).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, space * 2);
    }
}
