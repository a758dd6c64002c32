/*
 * Lays out a white vertical dialog body: a title, a scroll view whose height wraps its text, an
 * image-and-tip row, and a bar of two buttons with divider lines. getWidgets fetches the root
 * LinearLayout from designer and creates all child views. setWidgets styles that root and then
 * calls initInfoLayout, initAgreeLayout and initBtnLayout in that order, which is also the
 * top-to-bottom order on screen. Public fields hand the views to the code that fills them with
 * text and handlers.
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

public class AgreeDialogLayoutDesigner extends LayoutDesigner 
{
    public TextView titleTv;
	public TextView contentTv;
    public ImageView agreeIv;
    public TextView agreeTipTv;
    public MTextView btn0, btn1;

    public ScrollView contentSv;

    public LinearLayout agreeLayout;
    /**
     * Root vertical container from designer; every other view here is nested somewhere inside it.
     */
    private LinearLayout layout;
    private RelativeLayout btnLayout;

    protected void design(Object... objects)
    {
    }	

	/**
	 * Depends on getWidgets having filled every field first; otherwise the first call here throws
	 * NullPointerException. Changing the order of the init calls reorders the rows, because
	 * LinearLayout stacks children as they are added.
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
		// The designer's content layout must be a LinearLayout, or this cast throws
		// ClassCastException.
		layout = (LinearLayout) designer.getContentLayout();
        titleTv = new TextView(context);
        contentSv = new ScrollView(context);
		contentTv = new TextView(context);
		agreeLayout = new LinearLayout(context);
		agreeIv = new ImageView(context);
        agreeTipTv = new TextView(context);
        btnLayout = new RelativeLayout(context);
        btn0 = new MTextView(context);
        btn1 = new MTextView(context);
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
        // The scroll view's height wraps its text instead of being fixed. Short text keeps the
        // dialog compact, and the text only scrolls once it is taller than the room the parent
        // allows.
        new XPxArea(contentSv).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		// A ScrollView may hold only one direct child, so contentTv is its sole content.
		contentSv.addView(contentTv);
		contentTv.setPadding(padding, padding, padding, padding);
		new TextViewTools(contentTv)
			.defaulPadding(false)
			.textColor(XColor.TEXT_BLACK)
			.sizePx(FontSize.s23(context));
		new XPxArea(contentTv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
		// The added spacing is padding/2 in integer division, so an odd padding such as 9 adds 4
		// px per line. The multiplier 1.f leaves the base line height unchanged.
		contentTv.setLineSpacing(padding/2, 1.f);
		// Email addresses in the content become clickable links.
		contentTv.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
    }

    private void initAgreeLayout()
    {
        layout.addView(agreeLayout);
		agreeLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(agreeLayout).set(padding, padding, XPxArea.Definition.WRAP_CONTENT);

		agreeLayout.addView(agreeIv);
		agreeIv.setScaleType(ScaleType.FIT_XY);
        // The icon size comes from screenH*0.025, about 48 px on a 1920 px screen, so it scales
        // with screen height and not with font size.
        new XPxArea(agreeIv).set(0, XPxArea.Definition.CENTER, screenH*0.025);

		agreeLayout.addView(agreeTipTv);
		new TextViewTools(agreeTipTv)
			.defaulPadding(false)
			.textColor(XColor.TEXT_BROWN)
			.sizePx(FontSize.s23(context));
        new XPxArea(agreeTipTv).set(padding/2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initBtnLayout()
    {
        layout.addView(btnLayout);
        new XPxArea(btnLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        btnLayout.addView(btn0);
		btn0.setPadding(0, padding, 0, padding);
		new TextViewTools(btn0)
			.defaulPadding(false)
			.grav(Gravity.CENTER)
			.sizePx(FontSize.s23(context));
		// Each button is (w-space)/2 wide, leaving exactly space between the two halves for the
		// divider. For example, w 720 and space 2 give 359 per button.
		new XPxArea(btn0).set(0, 0, (w-space)/2.0, XPxArea.Definition.WRAP_CONTENT);

		btnLayout.addView(btn1);
		btn1.setPadding(0, padding, 0, padding);
		new TextViewTools(btn1)
			.defaulPadding(false)
			.grav(Gravity.CENTER)
			.sizePx(FontSize.s23(context));
		// btn1 uses btn0's width and height; only the first argument differs from btn0's 0.
		new XPxArea(btn1).set(2.147483641E09, 0, (w-space)/2.0, XPxArea.Definition.WRAP_CONTENT);

		View shuLineView0 = new View(context);
		View hengLineView = new View(context);

		// The lines are added after btn0 and btn1, so the RelativeLayout draws them on top of the
		// buttons.
		btnLayout.addView(hengLineView);
		hengLineView.setBackgroundColor(XColor.BACKGROUND);
		new XPxArea(hengLineView).set(0,0,XPxArea.Definition.FILL_PARENT,space);

		btnLayout.addView(shuLineView0);
        shuLineView0.setBackgroundColor(XColor.BACKGROUND);
		// The vertical line takes its top and bottom from btn0 and sits against btn0's right edge,
		// so its height tracks the button's padded text height.
		new XPxArea(shuLineView0).topAlignTop(btn0).bottomAlignBottom(btn0).leftConnectRight(btn0)
			.set(0, 0, space, XPxArea.Definition.FILL_PARENT);
    }
}
