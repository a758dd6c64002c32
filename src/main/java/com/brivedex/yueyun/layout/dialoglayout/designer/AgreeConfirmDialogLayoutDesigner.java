/*
 * Builds a white vertical dialog body: a title, a fixed-height scrolling text area, a row with an
 * image and tip text, and a two-button bar with divider lines. getWidgets takes the root from
 * designer and creates every child view. setWidgets then styles the root and runs the three init
 * methods, which add the views in the order they appear on screen. The public fields let other
 * code set text, images and listeners on these views.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class AgreeConfirmDialogLayoutDesigner extends LayoutDesigner 
{
    public TextView titleTv;
	public TextView contentTv;
    public ImageView agreeIv;
    public TextView agreeTipTv;
    public MTextView confirmTv, cancelTv;

    public ScrollView contentSv;

    public LinearLayout agreeLayout;
    /**
     * Root vertical container, taken from designer in getWidgets. Every other view here is nested
     * somewhere inside it.
     */
    private LinearLayout layout;
    private RelativeLayout btnLayout;

    protected void design(Object... objects)
    {
    }	

	/**
	 * Every call here uses fields that getWidgets creates, so getWidgets must have run first or
	 * the first call throws NullPointerException. The init calls must stay in this order, because
	 * a vertical LinearLayout stacks children in addView order.
	 */
	protected void setWidgets()
	{
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

		initInfoLayout();
		initAgreeLayout();
        initBtnLayout();
	}
	
	protected void getWidgets()
	{
		// The cast requires the designer's content layout to be a LinearLayout; any other type
		// throws ClassCastException here.
		layout = (LinearLayout) designer.getContentLayout();
        titleTv = new TextView(context);
        contentSv = new ScrollView(context);
		contentTv = new TextView(context);
		agreeLayout = new LinearLayout(context);
		agreeIv = new ImageView(context);
        agreeTipTv = new TextView(context);
        btnLayout = new RelativeLayout(context);
        confirmTv = new MTextView(context);
        cancelTv = new MTextView(context);
	}

    private void initInfoLayout()
    {
        layout.addView(titleTv);
		new TextViewTools(titleTv)
			.defaulPadding(false)
			.textColor(XColor.TEXT_BLACK)
			.sizePx(FontSize.s25(context));
        new XPxArea(titleTv).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);

		layout.addView(contentSv);
        // The scroll area height is fixed at 0.36 of screenH rather than wrapping its content.
        // Long text therefore scrolls inside it and does not push the agree row and buttons down.
        // For example, screenH 1920 gives about 691 px.
        new XPxArea(contentSv).set(0, 0, XPxArea.Definition.FILL_PARENT, screenH*0.36);
		// A ScrollView accepts only one direct child, so contentTv is the single view placed in
		// it.
		contentSv.addView(contentTv);
		contentTv.setPadding(padding, padding, padding, padding);
		new TextViewTools(contentTv)
			.defaulPadding(false)
			.textColor(XColor.TEXT_BLACK)
			.sizePx(FontSize.s23(context));
		new XPxArea(contentTv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
		// The extra line spacing is padding/2 in integer division, so an odd padding of 15 adds 7
		// px per line. The multiplier 1.f keeps the normal line height.
		contentTv.setLineSpacing(padding/2, 1.f);
		// Email addresses in the content text become tappable links.
		contentTv.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
    }

    private void initAgreeLayout()
    {
        layout.addView(agreeLayout);
		agreeLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(agreeLayout).set(padding, padding, XPxArea.Definition.WRAP_CONTENT);

		agreeLayout.addView(agreeIv);
		agreeIv.setScaleType(ScaleType.FIT_XY);
        // The icon is sized from screenH*0.025 rather than from the text size, so it scales with
        // the screen: about 48 px when screenH is 1920.
        new XPxArea(agreeIv).set(0, XPxArea.Definition.CENTER, screenH*0.025);

		agreeLayout.addView(agreeTipTv);
		new TextViewTools(agreeTipTv)
			.defaulPadding(false)
			.textColor(XColor.TEXT_BLACK)
			.sizePx(FontSize.s23(context));
        new XPxArea(agreeTipTv).set(padding/2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initBtnLayout()
    {
        layout.addView(btnLayout);
        new XPxArea(btnLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // The divider views are added after both buttons so they draw above them, since
        // RelativeLayout paints children in addView order.
        btnLayout.addView(confirmTv);
		confirmTv.setPadding(0, padding, 0, padding);
		new TextViewTools(confirmTv)
			.defaulPadding(false)
			.grav(Gravity.CENTER)
			.sizePx(FontSize.s23(context));
		// Each button is (w-space)/2 wide, so the two buttons plus the space-wide divider add up
		// to w. With w 600 and space 2, each button is 299.
		new XPxArea(confirmTv).set(0, 0, (w-space)/2.0, XPxArea.Definition.WRAP_CONTENT);

		btnLayout.addView(cancelTv);
		cancelTv.setPadding(0, padding, 0, padding);
		new TextViewTools(cancelTv)
			.defaulPadding(false)
			.grav(Gravity.CENTER)
			.sizePx(FontSize.s23(context));
		// cancelTv uses the same width and height arguments as confirmTv; only its first argument
		// differs from confirmTv's 0.
		new XPxArea(cancelTv).set(2.147483641E09, 0, (w-space)/2.0, XPxArea.Definition.WRAP_CONTENT);

		View shuLineView0 = new View(context);
		View hengLineView = new View(context);

		btnLayout.addView(hengLineView);
		hengLineView.setBackgroundColor(XColor.BACKGROUND);
		// The line spans the full bar width and is space thick.
		new XPxArea(hengLineView).set(0,0,XPxArea.Definition.FILL_PARENT,space);

		btnLayout.addView(shuLineView0);
        shuLineView0.setBackgroundColor(XColor.BACKGROUND);
		// The vertical divider copies confirmTv's top and bottom and is placed against its right
		// edge, so its height follows the button's padded text height.
		new XPxArea(shuLineView0).topAlignTop(confirmTv).bottomAlignBottom(confirmTv).leftConnectRight(confirmTv)
			.set(0, 0, space, XPxArea.Definition.FILL_PARENT);
    }
}
