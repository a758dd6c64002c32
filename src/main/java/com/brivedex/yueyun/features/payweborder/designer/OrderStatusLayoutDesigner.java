/*
 * Builds an order status header in a RelativeLayout taken from the designer's content layout. An
 * inner block stacks status and status-tip text on the left; on the right it holds an arrow, with
 * the price and a price-tip label anchored to the arrow's left. A full-width, centred notice sits
 * under that block and starts hidden. setWidgets places the root, then initContentLayout fills the
 * inner block, then the notice is attached; design does nothing with its arguments.
 */
package com.brivedex.yueyun.features.payweborder.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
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
    public ImageView arrowIv;
    public TextView tipTv;

    @Override
    protected void getWidgets() {
        // The cast assumes the content layout is a RelativeLayout, which the anchoring calls below
        // depend on; another type throws ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();

        contentLayout = new RelativeLayout(context);
        statusTv = new TextView(context);
        statusTipTv = new TextView(context);
        priceTv = new TextView(context);
        priceTipTv = new TextView(context);
        arrowIv = new ImageView(context);
        tipTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Values near Integer.MAX_VALUE are special layout markers understood by XPxArea
        new XPxArea(layout).set(x, y, w, h);

        // Must run before tipTv is attached, because it adds contentLayout to layout, and tipTv's
        // topConnectBottom uses contentLayout as its anchor.
        initContentLayout();

        layout.addView(tipTv);
        tipTv.setPadding(padding, padding / 2, padding, padding / 2);
        tipTv.setBackgroundColor(XColor.BG_LIGHT_YELLLOW);
        ViewUtils.of(tipTv)
                .init(XColor.TEXT_ORANGE2, FontSize.s23(context))
                .set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(contentLayout);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setVisibility(View.GONE);
    }

    /**
     * Adds arrowIv before priceTv and priceTipTv, so the arrow is already a sibling when both are
     * anchored to its left edge.
     */
    private void initContentLayout() {
        layout.addView(contentLayout);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setBackgroundResource(R.color.lucency);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(statusTv);
        ViewUtils.of(statusTv)
                .init(XColor.TEXT_WHITE, FontSize.s27(context))
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(statusTipTv);
        ViewUtils.of(statusTipTv)
                .init(XColor.TEXT_WHITE, FontSize.s21(context))
                .set(0.0, padding / 2, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(statusTv);

        contentLayout.addView(arrowIv);
        ViewUtils.of(arrowIv)
                .load(R.drawable.ic_arrow_right)
                .size(0.01 * screenH, 0.02 * screenH)
                .set(2.147483641E09, XPxArea.Definition.CENTER);

        contentLayout.addView(priceTv);
        // The right padding of padding / 2 leaves a gap between the price text and the arrow it is
        // pinned against.
        priceTv.setPadding(0, 0, padding / 2, 0);
        ViewUtils.of(priceTv)
                .init(XColor.TEXT_WHITE, FontSize.s30(context))
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT)
                .rightConnectLeft(arrowIv);

        contentLayout.addView(priceTipTv);
        priceTipTv.setPadding(0, padding / 2, padding / 2, 0);
        ViewUtils.of(priceTipTv)
                .init(XColor.TEXT_WHITE, FontSize.s21(context))
                .text("价格明细")
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT)
                .topConnectBottom(priceTv)
                .rightConnectLeft(arrowIv);
    }

    @Override
    protected void design(Object... objects) {

    }
}
