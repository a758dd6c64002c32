/*
 * Builds a white horizontal row: a check image with a label, a gray note, a bordered number box
 * that starts at 0, and a gray unit word. getWidgets creates every view, and setWidgets styles
 * them and adds them to the content layout, so getWidgets must have run first. The order in which
 * views are added is their left-to-right order. The public fields are the views the owning layout
 * can reach, while the two note labels stay private. context, padding, screenH and the x, y, w, h
 * bounds are inherited from LayoutDesigner.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class BuyTicketActivityChildNumLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    public LinearLayout transactChildTicketLayout;
    public ImageView transactChildTicketImageView;
    public TextView transactChildTicketTextView;
    private TextView tip1TextView;//携带1.2米以下儿童
    public MTextView childNumTextView;
    private TextView tip2TextView;//位
    /**
     * Nothing happens here; all the work is in getWidgets and setWidgets.
     */
    @Override
    protected void design(Object... o) {

    }

    @Override
    protected void getWidgets() {
        // The content layout is cast to LinearLayout, so any other container type would throw
        // ClassCastException here.
        layout=(LinearLayout) designer.getContentLayout();
        transactChildTicketLayout=new LinearLayout(context);
        transactChildTicketImageView=new ImageView(context);
        transactChildTicketTextView=new TextView(context);
        tip1TextView=new TextView(context);
        childNumTextView=new MTextView(context);
        tip2TextView=new TextView(context);

    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(layout).set(x, y, w, h);

        // The extra indentation below mirrors the nesting. The image and its label sit inside
        // transactChildTicketLayout, which keeps them together as one group at the start of the
        // row.
        layout.addView(transactChildTicketLayout);
            transactChildTicketLayout.setOrientation(LinearLayout.HORIZONTAL);
            transactChildTicketLayout.setPadding(padding,padding,padding,padding);
            new XPxArea(transactChildTicketLayout).set(0,0,Integer.MAX_VALUE-1);
            transactChildTicketLayout.addView(transactChildTicketImageView);
                transactChildTicketImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image is sized from screenH*0.03, e.g. 57.6 for a screenH of 1920, and
                // FIT_XY stretches the drawable to that box.
                new XPxArea(transactChildTicketImageView).set(0,Integer.MAX_VALUE-3,screenH*0.03);
                // Starts with the unchecked drawable; the public field lets the owner swap it.
                transactChildTicketImageView.setImageResource(R.drawable.check_off_1);
            transactChildTicketLayout.addView(transactChildTicketTextView);
                transactChildTicketTextView.setText("我要免费办理协同票");
                new TextViewTools(transactChildTicketTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
                new XPxArea(transactChildTicketTextView).set(padding/2,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
        layout.addView(tip1TextView);
            tip1TextView.setText("携带1.2米以下儿童");
            new TextViewTools(tip1TextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
            new XPxArea(tip1TextView).set(0,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
        layout.addView(childNumTextView);
            // Shows 0 until the owner writes a count through the public childNumTextView.
            childNumTextView.setText("0");
            childNumTextView.setBackgroundResource(R.drawable.shape_rect_gray_white);
            childNumTextView.setPadding(padding,padding/2,padding,padding/2);
            new TextViewTools(childNumTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
            new XPxArea(childNumTextView).set(padding/2,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
        layout.addView(tip2TextView);
            tip2TextView.setText("位");
            new TextViewTools(tip2TextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
            new XPxArea(tip2TextView).set(padding/2,Integer.MAX_VALUE-3,Integer.MAX_VALUE-1);
    }
}
