/*
 * Builds a white, square-cornered card on the root RelativeLayout taken from designer. Inside the
 * card, a vertical layout stacks a title, the content text and a horizontal row meant for function
 * buttons. getWidgets creates the views and an empty functionButtons list. setWidgets styles the
 * root and the card, then calls initializeContentLayout to fill it. Views are stacked in addView
 * order, so reordering those calls moves the rows.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class OperationDialogLayoutDesigner extends LayoutDesigner
{
	private RelativeLayout layout;
	private CardView cardView;
	private LinearLayout contentLayout;

	public TextView titleTextView, contentTextView;
	public LinearLayout functionLayout;
	public ArrayList<MTextView> functionButtons;

    protected void design(Object... objects)
    {
    }	

	/**
	 * Dereferences fields that getWidgets creates; without that call first, it throws
	 * NullPointerException.
	 */
	protected void setWidgets()
	{
		layout.setBackgroundColor(XColor.LUCENCY);
		new XPxArea(layout).set(x, y, w, h);

		layout.addView(cardView);
		cardView.setRadius(0.f);
		cardView.setCardBackgroundColor(XColor.BACKGROUND_WHITE);
		cardView.setPreventCornerOverlap(false);
		cardView.setUseCompatPadding(true);
		// Content padding of padding/2 uses integer division, so a padding of 15 insets the card's
		// content by 7 px on each side.
		cardView.setContentPadding(padding/2, padding/2, padding/2, padding/2);
		new XPxArea(cardView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		initializeContentLayout();
	}
	
	protected void getWidgets()
	{
		layout = (RelativeLayout) designer.getContentLayout();
		cardView = new CardView(context);
		contentLayout = new LinearLayout(context);
		titleTextView = new TextView(context);
		contentTextView = new TextView(context);
		functionLayout = new LinearLayout(context);

		// functionButtons starts empty, and nothing in this class adds to it or to functionLayout.
		functionButtons = new ArrayList<MTextView>();
	}

	private void initializeContentLayout()
	{
		cardView.addView(contentLayout);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		contentLayout.addView(titleTextView);
		// The title has padding on all sides; the content text below gets horizontal padding only,
		// so the title's bottom padding is the only gap between them.
		titleTextView.setPadding(padding, padding, padding, padding);
		new TextViewTools(titleTextView)
			.defaulPadding(false)
			.grav(Gravity.CENTER_VERTICAL)
			.textColor(XColor.THEME_GREEN)
			.sizePx(FontSize.s30(context));
		new XPxArea(titleTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		contentLayout.addView(contentTextView);
		contentTextView.setPadding(padding, 0, padding, 0);
		new TextViewTools(contentTextView)
			.defaulPadding(false)
			.grav(Gravity.CENTER_VERTICAL)
			.textColor(XColor.TEXT_BLACK)
			.sizePx(FontSize.s25(context));
		new XPxArea(contentTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		// functionLayout is added last, so it stays below the title and the content text.
		contentLayout.addView(functionLayout);
		functionLayout.setOrientation(LinearLayout.HORIZONTAL);
		new XPxArea(functionLayout).set(2.147483641E09, padding, XPxArea.Definition.WRAP_CONTENT);
	}

}
