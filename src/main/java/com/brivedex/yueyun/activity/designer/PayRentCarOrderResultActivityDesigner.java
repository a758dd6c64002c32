/*
 * Styles the rent-car payment-result screen. getWidgets binds the result header, the pay-type
 * strip, the ticket info and the two action texts by id, and setWidgets sizes them from the screen
 * dimensions, which only works after getWidgets has filled the fields. The header takes a quarter
 * of the screen height with a large centred result label, the pay-type strip and its image are
 * sized from the screen width, and the continue text starts hidden. design is empty.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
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
import com.brivedex.yueyun.layout.PayTicketResultActivityTicketInfoLayout;

public class PayRentCarOrderResultActivityDesigner extends ActivityDesigner {

    public RelativeLayout resultTypeLayout;
    public TextView resultTypeTextView;

    /**
     * Private: only its background and size are set, here.
     */
    private RelativeLayout payTypeLayout;
    public ImageView payTypeImageView;

    public PayTicketResultActivityTicketInfoLayout ticketInfoLayout;

    public MTextView payCompleteTextView;
    public TextView payAgainTextView;

    @Override
    protected void getWidgets() {

        resultTypeLayout=(RelativeLayout)designer.getViewById(R.id.activity_payticketresult_resultType_layout);
        resultTypeTextView=(TextView)designer.getViewById(R.id.activity_payticketresult_resultType_textView);
        payTypeLayout=(RelativeLayout)designer.getViewById(R.id.activity_payticketresult_paytype_layout);
        payTypeImageView=(ImageView)designer.getViewById(R.id.activity_payticketresult_paytype_imageview);
        ticketInfoLayout =(PayTicketResultActivityTicketInfoLayout) designer.getViewById(R.id.activity_payticketresult_ticketInfo_layout);
        payCompleteTextView =(MTextView) designer.getViewById(R.id.activity_payticketresult_payComplete_TextView);
        payAgainTextView =(TextView) designer.getViewById(R.id.activity_payticketresult_payAgain_TextView);
    }

    @Override
    protected void setWidgets() {

        resultTypeLayout.setBackgroundColor(XColor.TOPBAR);
        // The header height is a quarter of screenH, computed as a double; a 1920-high screen
        // gives 480.
        new XPxArea(resultTypeLayout).set(0,0,XPxArea.Definition.FILL_PARENT,(double) screenH*(0.25));

        new TextViewTools(resultTypeTextView).defaulPadding(false).
                grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s55(context));

        new XPxArea(resultTypeTextView).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        ticketInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Only the size and background are set for this block; this method gives it no anchor.
        ticketInfoLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        payTypeLayout.setBackgroundResource(R.drawable.pay_line_02);
        // Strip height is 0.18 of screenW, which is 194.4 on a 1080-wide screen; the image below
        // uses the same factor, so its size matches the strip's height.
        new XPxArea(payTypeLayout).set(0,0,XPxArea.Definition.FILL_PARENT,(double) screenW*(0.18));
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        payTypeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(payTypeImageView).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,(double) screenW*(0.18));

        payCompleteTextView.setText("完成");
        payCompleteTextView.setPadding(0, padding, 0, padding);
        payCompleteTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);

        new TextViewTools(payCompleteTextView).defaulPadding(false).
                grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // x = padding and width screenW - 2 * padding leave equal side margins, and the top offset
        // is twice the padding.
        new XPxArea(payCompleteTextView).set(padding,padding*2,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);

        payAgainTextView.setText("继续购票");
        // Hidden at start; its text, colour and position are still set so that showing it needs
        // nothing more.
        payAgainTextView.setVisibility(View.GONE);

        new TextViewTools(payAgainTextView).defaulPadding(false).
                textColor(XColor.TOPBAR).sizePx(FontSize.s25(context));
        new XPxArea(payAgainTextView).set(padding, padding, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent) {
    }
}
