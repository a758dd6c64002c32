/*
 * Builds an order-status header: a padded block with status text, a price with a "价格明细" link, and
 * a refund-deadline note beside an info icon, followed by an orange-on-yellow tip strip beneath
 * it. getWidgets only constructs the views. setWidgets then attaches each one to the host's
 * content layout and anchors it to its siblings, so it relies on getWidgets having run first;
 * otherwise every field is still null. The public TextViews are exposed for callers to fill in and
 * to show or hide.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

public class OrderStatusLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    private RelativeLayout contentLayout;
    public TextView statusTv;
    public TextView statusTipTv;
    public TextView priceTv;
    public TextView priceTipTv;
    private ImageView tipIconIv;
    public TextView tipTv;
    public TextView deadlineForRefundTv;


    @Override
    protected void getWidgets() {
        // The host's content layout must be a RelativeLayout; any other type makes this cast throw
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new RelativeLayout(context);
        statusTv = new TextView(context);
        statusTipTv = new TextView(context);
        priceTv = new TextView(context);
        priceTipTv = new TextView(context);
        tipIconIv = new ImageView(context);
        deadlineForRefundTv = new TextView(context);
        tipTv = new TextView(context);

    }


    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x, y, w, h);
        // contentLayout is attached first, so it is already a child of layout when tipTv is
        // anchored beneath it below.
        initContentLayout();
        layout.addView(tipTv);
        // padding goes into setPadding, so it is an int and padding / 2 truncates: with padding 25
        // the vertical inset is 12.
        tipTv.setPadding(padding, padding / 2, padding, padding / 2);
        tipTv.setBackgroundColor(XColor.BG_LIGHT_YELLLOW);
        // Values near Integer.MAX_VALUE are layout flags, not sizes
        ViewUtils.of(tipTv).init(XColor.TEXT_ORANGE2, FontSize.s23(context))
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(contentLayout);
        tipTv.setGravity(Gravity.CENTER);
        // Hidden and taking no space by default; a caller must make it VISIBLE to show the tip.
        tipTv.setVisibility(View.GONE);
    }

    private void initContentLayout() {
        layout.addView(contentLayout);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setBackgroundResource(R.color.lucency);
        new XPxArea(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(statusTv);
        ViewUtils.of(statusTv)
                .init(XColor.TEXT_WHITE, FontSize.s27(context))
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(statusTipTv);
        ViewUtils.of(statusTipTv)
                .init(XColor.TEXT_WHITE, FontSize.s21(context))
                .set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(statusTv);

        contentLayout.addView(priceTv);
        priceTv.setPadding(0, 0, padding / 2, 0);
        ViewUtils.of(priceTv)
                .init(XColor.TEXT_WHITE, FontSize.s30(context))
                .set(2.147483641E9, 0, XPxArea.Definition.WRAP_CONTENT);


        contentLayout.addView(priceTipTv);
        priceTipTv.setPadding(0, padding / 2, padding / 2, 0);
        // The gap between text and icon is 5 dp converted to pixels using the application context,
        // not the designer's own context.
        priceTipTv.setCompoundDrawablePadding(DensityUtils.dip2px(YueYunApplication.getCardPoolContext(), 5));
        Drawable drawable = ContextCompat.getDrawable(YueYunApplication.getCardPoolContext(), R.mipmap.icon_arrow_right_white_2x);
        // The arrow is drawn to the right of the text at its intrinsic size.
        priceTipTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        ViewUtils.of(priceTipTv)
                .init(XColor.TEXT_WHITE, FontSize.s21(context))
                .text("价格明细")
                .set(2.147483641E9, 0, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(priceTv);

        contentLayout.addView(tipIconIv);
        // The quarter padding truncates as well: padding 25 gives a bottom inset of 6.
        tipIconIv.setPadding(0, padding / 2, padding / 2, padding / 4);
        ViewUtils.of(tipIconIv)
                .load(R.mipmap.info_yellow_2x)
                .size(0.04 * screenH, 0.04 * screenH)
                .set(0, 0, 0.03 * screenH)
                .topConnectBottom(statusTipTv);

        contentLayout.addView(deadlineForRefundTv);
        deadlineForRefundTv.setPadding(0, padding / 4, 0, 0);
        // Anchored under statusTipTv like the icon and to the right of it, so icon and note share
        // a row. The fixed text says some stations do not support online refunds and asks for
        // refunds before the shown time.
        ViewUtils.of(deadlineForRefundTv)
                .init(XColor.TEXT_LIGHT_YELLOW, FontSize.s23(context))
                .text("部分站场不支持线上退票，如支持请在此时间前操作退票：")
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(statusTipTv)
                .leftConnectRight(tipIconIv);
    }

    @Override
    protected void design(Object... objects) {

    }
}
