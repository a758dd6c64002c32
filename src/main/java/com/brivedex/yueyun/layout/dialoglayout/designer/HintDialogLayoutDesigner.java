/*
 * Shows one centered hint message inside a white card with square corners. The card sits on the
 * root RelativeLayout taken from designer. getWidgets creates the card, an inner vertical layout
 * and the hint text view. setWidgets then styles the root and the card and calls
 * initializeContentLayout to place the text. Only hintTextView is public, for setting the message.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class HintDialogLayoutDesigner extends LayoutDesigner 
{
    public TextView hintTextView;

	/**
	 * The cast in getWidgets requires the designer's content layout to be a RelativeLayout.
	 */
	private RelativeLayout layout;
    private CardView cardView;
    private LinearLayout contentLayout;

    protected void design(Object... objects)
    {
    }	

	/**
	 * Uses fields set in getWidgets, so getWidgets must run first or these calls throw
	 * NullPointerException.
	 */
	protected void setWidgets()
	{
		layout.setBackgroundColor(XColor.LUCENCY);
		new XPxArea(layout).set(x, y, w, h);

        layout.addView(cardView);
        // A radius of 0 gives square corners. Compat padding reserves shadow space inside the card
        // the same way on every API level, and corner-overlap prevention is turned off.
        cardView.setRadius(0.f);
        cardView.setCardBackgroundColor(XColor.BACKGROUND_WHITE);
        cardView.setPreventCornerOverlap(false);
        cardView.setUseCompatPadding(true);
        new XPxArea(cardView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        initializeContentLayout();
	}
	
	protected void getWidgets()
	{
		layout = (RelativeLayout) designer.getContentLayout();
        cardView = new CardView(context);
        contentLayout = new LinearLayout(context);
        hintTextView = new TextView(context);
	}

    private void initializeContentLayout()
    {
        // contentLayout is the card's only child; the hint text view is its only row.
        cardView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(hintTextView);
        // Padding on all four sides keeps the text off the card edges, and Gravity.CENTER centers
        // the text within the full-width view.
        hintTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(hintTextView)
            .defaulPadding(false)
            .grav(Gravity.CENTER)
            .textColor(XColor.TEXT_BLACK)
            .sizePx(FontSize.s25(context));
        new XPxArea(hintTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);        

    }
}
