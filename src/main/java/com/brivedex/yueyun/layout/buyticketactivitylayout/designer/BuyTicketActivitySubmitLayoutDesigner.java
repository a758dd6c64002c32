/*
 * Builds the bottom order-submit bar in the supplied RelativeLayout. It has a thin top line, then
 * a padded block with the order total, ticket count and a 明细 label with an arrow, then a
 * fixed-width orange "去付款" button. getWidgets only creates the views. setWidgets attaches, sizes
 * and links them, and it relies on every view already existing, because some links point at views
 * added later; for example, the content block is bounded by the submit button. priceTextView and
 * countTv get no text here and are exposed as public fields.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 订单提交面板布局
 */
public class BuyTicketActivitySubmitLayoutDesigner extends LayoutDesigner {

	public RelativeLayout contentLayout;
	public TextView priceTextView;
	public TextView countTv;
	public ImageView countArrowImageView;
	public MTextView submitTextView;

	private RelativeLayout layout;
	private TextView priceTipTextView;
	private TextView detailTv;
	private View submitLineView;

	@Override
	protected void design(Object... objects) {

	}

	@Override
	protected void getWidgets() {
		// Cast to RelativeLayout; any other container type throws ClassCastException.
		layout = (RelativeLayout) designer.getContentLayout();

		//------顶部边线------
		submitLineView = new View(context);

		//------订单提交布局------
		contentLayout = new RelativeLayout(context);
		priceTipTextView = new TextView(context);
		priceTextView = new TextView(context);
		countTv = new TextView(context);
		detailTv = new TextView(context);
		countArrowImageView = new ImageView(context);

		//------点击提交------
		submitTextView = new MTextView(context);
	}

	@Override
	protected void setWidgets() {
		//------整个Bar的布局宽高------
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		// The area is applied only when all four values are nonzero. A bar placed at x 0 or y 0
		// keeps the layout params it already had.
		if (x != 0 && y != 0 && w != 0 && h != 0)
			new XPxArea(layout).set(x, y, w, h);
		// The bar height is raised by padding, but only for ConstraintLayout or RelativeLayout
		// params; any other params type leaves the height unchanged. For example, a height of 120
		// with a padding of 20 becomes 140.
		if (layout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
			layoutParams.height += padding;
			// The edited params are set back on the view so that the new height takes effect in
			// the next layout pass.
			layout.setLayoutParams(layoutParams);
		} else if (layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			layoutParams.height += padding;
			layout.setLayoutParams(layoutParams);
		}
		//------顶部边线------
		layout.addView(submitLineView);
		submitLineView.setBackgroundColor(XColor.BACKGROUND);
		new XPxArea(submitLineView).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

		//------订单提交------
		layout.addView(contentLayout);
		// The top inset is half the padding (20 gives 10), and there is no bottom inset.
		contentLayout.setPadding(padding, padding / 2, padding, 0);
		// The block fills the width but is bounded on the right by the submit button, which is
		// added last. The link works because the button was created in getWidgets.
		new XPxArea(contentLayout).topConnectBottom(submitLineView).rightConnectLeft(submitTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		//------订单总额------
		contentLayout.addView(priceTipTextView);
		priceTipTextView.setText("订单总额");
		new TextViewTools(priceTipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s21(context));
		new XPxArea(priceTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

		//------订单提交总价------
		contentLayout.addView(priceTextView);
		new TextViewTools(priceTextView).defaulPadding(false).textColor(XColor.TEXT_ORANGE2).sizePx(FontSize.s25(context));
		new XPxArea(priceTextView).topConnectBottom(priceTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

		//------订单提交张数且明细说明------
		contentLayout.addView(countTv);
		// A bottom inset of padding / 5 (20 gives 4) lifts the count text inside its
		// bottom-aligned position next to the price.
		countTv.setPadding(0, 0, 0, padding / 5);
		// Unlike the XPxArea chains, ViewUtils sets the size first and then links the count to the
		// right of the price, aligned to the price's bottom edge.
		ViewUtils.of(countTv).init(XColor.TEXT_BLACK, FontSize.s17(context)).set(0, 0, XPxArea.Definition.WRAP_CONTENT).
				leftConnectRight(priceTextView).bottomAlignBottom(priceTextView);

		//------订单提交张数箭头------
		contentLayout.addView(countArrowImageView);
		countArrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		countArrowImageView.setBackgroundResource(R.drawable.ic_arrow_up);
		// The arrow size comes from screen height; for example, 1920 × 0.02 gives 38.4 px.
		new XPxArea(countArrowImageView).set(2.147483641E09, XPxArea.Definition.CENTER, screenH * 0.02);

		//------订单提交明细文字------
		contentLayout.addView(detailTv);
		// A right inset of padding / 4 keeps the 明细 text off the arrow it is linked to.
		detailTv.setPadding(0, 0, padding / 4, 0);
		ViewUtils.of(detailTv).init(XColor.TEXT_BLACK, FontSize.s17(context)).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT).
				rightConnectLeft(countArrowImageView);
		detailTv.setText("明细");

		//------点击提交-----
		layout.addView(submitTextView);
		submitTextView.setBackgroundColor(XColor.TEXT_ORANGE2);
		submitTextView.setText("去付款");
		new TextViewTools(submitTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
		// The button width is 31% of screen width (1080 gives 334.8), and its height fills the
		// bar.
		new XPxArea(submitTextView).set(2.147483641E09, XPxArea.Definition.CENTER, screenW * 0.31, XPxArea.Definition.FILL_PARENT);
	}

}
