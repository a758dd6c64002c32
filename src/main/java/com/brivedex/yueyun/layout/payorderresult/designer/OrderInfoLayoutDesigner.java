/*
 * Builds an order summary card: a date row with an optional bus-type tag, a start row and a
 * destination row joined by a short vertical connector, a divider, and a bottom row with the order
 * number and the departure time. getWidgets creates every view and takes the designer's content
 * layout, which must be a RelativeLayout or the cast fails. setWidgets then adds and positions
 * those views, so it needs getWidgets to have run first. Each section is anchored below the one
 * before it. The public text views get their styling here but no content, so the caller fills them
 * in.
 */
package com.brivedex.yueyun.layout.payorderresult.designer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.statusBar.DensityUtil;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 订单信息
 */

public class OrderInfoLayoutDesigner extends LayoutDesigner {
    public TextView startCityTv;//启始城市名
    public TextView startTv;//详细起始地点
    public TextView endCityTv;//目的地城市
    public TextView endTv;//详细目的地点
    public TextView endTimeTv;//到达时间
    public TextView typeTagTv;//班车类型
    public TextView dateTv;//出发日期
    public TextView busTimeTv;//发车时间
    public TextView orderNoTv;//订单编号

    private RelativeLayout layout;
    private LinearLayout timeLL;
    private ImageView startPointIv;
    private ImageView endPointIv;
    private View passlineView;
    private View cutLineView;
    private RelativeLayout startRl;
    private RelativeLayout endRl;

    /**
     * Ignores its parameters; all setup happens in getWidgets and setWidgets.
     */
    @Override
    protected void design(Object... param) {
    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        orderNoTv = new TextView(context);
        timeLL = new LinearLayout(context);
        dateTv = new TextView(context);
        typeTagTv = new TextView(context);
        busTimeTv = new TextView(context);
        startRl = new RelativeLayout(context);
        startTv = new TextView(context);
        startPointIv = new ImageView(context);
        startCityTv = new TextView(context);
        passlineView = new View(context);
        endRl = new RelativeLayout(context);
        endTv = new TextView(context);
        endPointIv = new ImageView(context);
        endCityTv = new TextView(context);
        endTimeTv = new TextView(context);
        cutLineView = new View(context);
    }

    @Override
    protected void setWidgets() {
        // The bottom padding is doubled: with padding 20 there is 20px on three sides and 40px
        // below the order number row.
        layout.setPadding(padding, padding, padding, padding*2);
        {//时间
            layout.addView(timeLL);
            timeLL.setOrientation(LinearLayout.HORIZONTAL);
            new XPxArea(timeLL).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            {//班车类型
                timeLL.addView(typeTagTv);
                // Centres the tag and the bold date vertically, since they use different font
                // sizes.
                timeLL.setGravity(Gravity.CENTER_VERTICAL);
                ViewUtils.of(typeTagTv).init(Color.WHITE, FontSize.s17(context)).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
                typeTagTv.setBackgroundResource(R.drawable.sha_theme_green_r24);
                typeTagTv.setPadding(DensityUtil.dp2px(6.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(6.0F), DensityUtil.dp2px(3.0F));
                // Starts hidden and takes no space, so the date begins at the left edge until the
                // caller shows the tag.
                typeTagTv.setVisibility(View.GONE);
            }
            {//日期
                timeLL.addView(dateTv);
                ViewUtils.of(dateTv).init(XColor.TEXT_BLACK, FontSize.s25(context)).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
                new TextViewTools(dateTv).defaulPadding(false).setTextStyle(Typeface.BOLD);
            }
        }
        {//启始点
            layout.addView(startRl);
            // Placed 1.5 × padding below the date row, so padding 20 gives a 30px gap.
            new XPxArea(startRl).set(0, padding*1.5, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(timeLL);

            startRl.addView(startPointIv);
            startPointIv.setBackgroundResource(R.drawable.point_theme_green_10r);
            ViewUtils.of(startPointIv).set(0,XPxArea.Definition.CENTER,DensityUtils.dip2px(context,10.0));

            startRl.addView(startTv);
            startTv.setPadding(padding, 0, padding, 0);
            // Anchored to the right of the start dot; the side padding keeps the address text
            // clear of the dot.
            ViewUtils.of(startTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).gravity(Gravity.CENTER).set(0, 0, XPxArea.Definition.WRAP_CONTENT)
                    .leftConnectRight(startPointIv);

            startRl.addView(startCityTv);
            startCityTv.setBackgroundResource(R.drawable.hollow_theme_green_r24);
            // padding/2 is integer division because padding is an int, so padding 25 gives the
            // badge 12px of side padding.
            new TextViewTools(startCityTv).defaulPadding(false).textColor(XColor.THEME_GREEN)
            .padding(padding/2,0.0, padding/2,0.0).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
            // Uses the same horizontal argument as endCityTv, so the two city badges are placed
            // the same way within their rows.
            ViewUtils.of(startCityTv).set(2.147483641E9,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
        }
        {//虚线
            layout.addView(passlineView);
            passlineView.setBackgroundResource(R.color.bg_gray2);
            // Starts 3dp from the left and is 4dp wide, so its centre falls at 5dp, half way
            // across the 10dp start and end dots. Its height of 1.5 × padding is the whole gap
            // between the start and destination rows.
            ViewUtils.of(passlineView).set(DensityUtils.dip2px(context,3.0),0,DensityUtils.dip2px(context,4.0),1.5*padding)
                    .topConnectBottom(startRl);
        }
        {//目的点
            layout.addView(endRl);
            // Anchored to the connector with no top offset, so the connector's height alone sets
            // the distance from the start row.
            new XPxArea(endRl).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(passlineView);

            endRl.addView(endPointIv);
            endPointIv.setBackgroundResource(R.drawable.point_orange_10r);
            ViewUtils.of(endPointIv).set(0,XPxArea.Definition.CENTER,DensityUtils.dip2px(context,10.0));

            endRl.addView(endTv);
            // Has left padding only, unlike startTv, which is padded on both sides.
            endTv.setPadding(padding, 0, 0, 0);
            ViewUtils.of(endTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).gravity(Gravity.RIGHT).set(0, 0, XPxArea.Definition.WRAP_CONTENT)
                    .leftConnectRight(endPointIv);

            endRl.addView(endCityTv);
            endCityTv.setBackgroundResource(R.drawable.hollow_theme_green_r24);
            new TextViewTools(endCityTv).defaulPadding(false).textColor(XColor.THEME_GREEN)
                    .padding(padding/2,0.0, padding/2,0.0).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
            ViewUtils.of(endCityTv).set(2.147483641E9,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

            endRl.addView(endTimeTv);
            // Shares its horizontal argument with endCityTv but is moved down by padding/2
            // (integer division, e.g. 10px for padding 20) from the top of the destination row.
            ViewUtils.of(endTimeTv).init(XColor.TEXT_BLACK, FontSize.s30(context)).set(2.147483641E9, padding/2, XPxArea.Definition.WRAP_CONTENT);

        }
        {//分割线
            layout.addView(cutLineView);
            cutLineView.setBackgroundResource(R.color.bg_gray2);
            // A full-width divider 1dp high, placed 1.5 × padding below the destination row.
            ViewUtils.of(cutLineView).set(0,padding*1.5,XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(context,1.0))
                    .topConnectBottom(endRl);
        }
        {//订单号
            layout.addView(orderNoTv);
            // Anchored below the divider with the same 1.5 × padding offset as busTimeTv, so the
            // two sit in one row and differ only in their horizontal placement.
            ViewUtils.of(orderNoTv).init(XColor.TEXT_GRAY2, FontSize.s21(context)).set(0, padding*1.5, XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(cutLineView);
        }
        {//发车时间预计
            layout.addView(busTimeTv);
            ViewUtils.of(busTimeTv).init(XColor.TEXT_GRAY2, FontSize.s21(context)).set(2.147483641E9, padding*1.5, XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(cutLineView);
        }
    }
}
