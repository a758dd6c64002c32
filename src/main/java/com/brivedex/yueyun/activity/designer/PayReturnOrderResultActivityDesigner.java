/*
 * Looks up the views of a payment result screen by resource id and styles them in code. The screen
 * has a top band a quarter of the screen high with a centred white caption, a vertical info
 * container, a pay-type strip holding a square image, a full-width green finish button and a
 * hidden text link. getWidgets assigns every field through the inherited designer, and setWidgets
 * then dereferences those fields, so getWidgets has to run first. The public fields are the views
 * a caller fills in later; design does nothing here.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class PayReturnOrderResultActivityDesigner extends ActivityDesigner
{
    private LinearLayout layout;
    public RelativeLayout resultTypeLayout;
    public TextView resultTypeTextView;
    private RelativeLayout payTypeLayout;
    public ImageView payTypeImageView;
    public LinearLayout ticketInfoLayout;
    public MTextView payCompleteTextView;
    public TextView payAgainTextView;

    @Override
    protected void getWidgets()
    {
        layout = (LinearLayout) designer.getViewById(R.id.activity_payreturnticketresult_layout);
        resultTypeLayout = (RelativeLayout) designer.getViewById(R.id.activity_payreturnticketresult_resultType_layout);
        resultTypeTextView = (TextView) designer.getViewById(R.id.activity_payreturnticketresult_resultType_textView);
        payTypeLayout = (RelativeLayout) designer.getViewById(R.id.activity_payreturnticketresult_paytype_layout);
        payTypeImageView = (ImageView) designer.getViewById(R.id.activity_payreturnticketresult_paytype_imageview);
        ticketInfoLayout = (LinearLayout) designer.getViewById(R.id.activity_payreturnticketresult_ticketInfo_layout);
        payCompleteTextView = (MTextView) designer.getViewById(R.id.activity_payreturnticketresult_payComplete_TextView);
        payAgainTextView = (TextView) designer.getViewById(R.id.activity_payreturnticketresult_payAgain_TextView);
    }

    @Override
    protected void setWidgets()
    {
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only bottom padding is set, so the last child (the text link, once shown) keeps a gap
        // from the screen edge while the top band stays flush with the top.
        layout.setPadding(0,0,0,padding);
        resultTypeLayout.setBackgroundColor(XColor.TOPBAR);
        // The band takes a fixed share of the screen height rather than its content height: with
        // screenH 1920 it is 480 px tall.
        new XPxArea(resultTypeLayout).set(0.0,0.0,XPxArea.Definition.FILL_PARENT,screenH*0.25);
        new TextViewTools(resultTypeTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s55(context));
        new XPxArea(resultTypeTextView).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
        ticketInfoLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(ticketInfoLayout).set(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        payTypeLayout.setBackgroundResource(R.drawable.pay_line_02);
        // The strip is 0.18 of the screen width tall, for example 194.4 px on a 1080 px wide
        // screen, and the image below is given the same size so it fills the strip's height.
        new XPxArea(payTypeLayout).set(0.0,0.0,XPxArea.Definition.FILL_PARENT,0.18*screenW);
        // FIT_XY stretches the image to the square box without keeping its aspect ratio.
        payTypeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(payTypeImageView).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,0.18*screenW);
        payCompleteTextView.setText("完成");
        payCompleteTextView.setPadding(0,padding,0,padding);
        payCompleteTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(payCompleteTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Setting x to padding and the width to screenW minus two paddings gives equal side
        // margins: with screenW 1080 and padding 30 the button starts at 30 and is 1020 px wide.
        new XPxArea(payCompleteTextView).set(padding,padding*2,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);
        payAgainTextView.setText("继续购票");
        // Starts hidden; a caller must make it visible for the continue option to appear.
        payAgainTextView.setVisibility(View.GONE);
        new TextViewTools(payAgainTextView).defaulPadding(false).textColor(XColor.TOPBAR).sizePx(FontSize.s25(context));
        new XPxArea(payAgainTextView).set(padding,padding,XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent)
    {

    }

}
