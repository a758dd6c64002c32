/*
 * Builds the price-detail panel inside the RelativeLayout that the inherited designer supplies.
 * The panel has a dimmed translucent area, a white "价格详情" header, a thin separator and a vertical
 * ticket-type container. getWidgets creates every view and an empty itemLayouts list. setWidgets
 * then attaches, styles and links those views, so it must run after getWidgets or it dereferences
 * null fields. Each of the first three views is tied through bottomConnectTop to the view added
 * after it, forming a chain that ends at the ticket-type container.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

/**
 * 票价明细面板布局
 */
public class BuyTicketActivityPriceDetailLayoutDesigner extends LayoutDesigner {

	/**
	 * 票价明细面板子项布局集合
	 */
	public ArrayList<BuyTicketActivityPriceDetailItemLayout> itemLayouts;

	public TextView priceDetailTipTextView;
	public View priceDetailSpaceView;
	public View priceDetailLineView;

	/**
	 * Vertical container at the end of the chain. It shares the separator's background and has a
	 * bottom padding of space * 2. Nothing is added to it here.
	 */
	public LinearLayout priceDetailTicketTypeLayout;

	private RelativeLayout layout;

	/**
	 * design ignores its arguments. All setup happens in getWidgets and setWidgets.
	 */
	@Override
	protected void design(Object... objects) {

	}

	@Override
	protected void getWidgets() {

		// The content layout is cast to RelativeLayout, so the designer must supply one or the
		// cast throws ClassCastException.
		layout = (RelativeLayout) designer.getContentLayout();

		priceDetailSpaceView = new View(context);
		priceDetailTipTextView = new TextView(context);
		priceDetailLineView = new View(context);
		priceDetailTicketTypeLayout = new LinearLayout(context);

		//----------------------------------------票价明细面板子项-------------------------------------
		itemLayouts = new ArrayList<>();

	}

	@Override
	protected void setWidgets() {

		/*----------------------------------------基本数据设置------------------------------------------*/
		//------设置主布局位置尺寸------
		if (x != 0 && y != 0 && w != 0 && h != 0)
			new XPxArea(layout).set(x, y, w, h);

		//------票价明细空白区域------
		layout.addView(priceDetailSpaceView);
		priceDetailSpaceView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
		// The tip text is referenced here before it is added to the layout. This works because the
		// view already exists from getWidgets.
		new XPxArea(priceDetailSpaceView).bottomConnectTop(priceDetailTipTextView).set(0, 0, XPxArea.Definition.FILL_PARENT);

		//------票价明细tip------
		layout.addView(priceDetailTipTextView);
		priceDetailTipTextView.setText("价格详情");
		priceDetailTipTextView.setPadding(padding, padding, padding, padding);
		priceDetailTipTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
		new TextViewTools(priceDetailTipTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL | Gravity.LEFT)
				.textColor(XColor.TEXT_GRAY2).sizePx(FontSize.s23(context));
		new XPxArea(priceDetailTipTextView).bottomConnectTop(priceDetailLineView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		//------票价明细tip下方长线条------
		layout.addView(priceDetailLineView);
		priceDetailLineView.setBackgroundColor(XColor.BACKGROUND);
		// The separator height is space * 2.0. For example, a space of 8 gives a 16 px line.
		new XPxArea(priceDetailLineView).bottomConnectTop(priceDetailTicketTypeLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, space * 2.0);

		//------票价明细票种面板------
		layout.addView(priceDetailTicketTypeLayout);
		priceDetailTicketTypeLayout.setBackgroundColor(XColor.BACKGROUND);
		// setPadding takes ints, so a fractional product such as 15.6 is truncated to 15.
		priceDetailTicketTypeLayout.setPadding(0, 0, 0, (int) (space * 2));
		priceDetailTicketTypeLayout.setOrientation(LinearLayout.VERTICAL);
		new XPxArea(priceDetailTicketTypeLayout).set(0, 2.14748364E09, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

	}

}
