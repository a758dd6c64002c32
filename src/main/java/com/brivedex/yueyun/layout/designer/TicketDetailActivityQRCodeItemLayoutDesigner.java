/*
 * Lays out one code page of the ticket detail screen in a RelativeLayout. The page holds a QR
 * image at the top, a bar-code image lower down that starts hidden, an id-and-name line, and small
 * check-in text under that line. Offsets and sizes scale with screen height, so the stack keeps
 * its proportions across devices. getWidgets must run before setWidgets. setWidgets adds the
 * check-in text and the toggle icon, then calls the three initialize methods in order, so the
 * images are added before the id-name line.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityQRCodeItemLayoutDesigner extends LayoutDesigner {

    //获取
    private RelativeLayout layout;
    public ImageView changeImageView, qrCodeImageView, barCodeImageView;
    public TextView checkInTextView;
    private LinearLayout idNameLayout;
    public TextView idTextView, nameTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content view is a RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        changeImageView = new ImageView(context);
        checkInTextView = new TextView(context);
        qrCodeImageView = new ImageView(context);
        barCodeImageView = new ImageView(context);

        idNameLayout = new LinearLayout(context);
        idTextView = new TextView(context);
        nameTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Horizontal padding only, so the vertical offsets below count from the top edge.
        layout.setPadding(padding, 0, padding, 0);

        layout.addView(checkInTextView);
        new TextViewTools(checkInTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(context));
        // Anchored under idNameLayout with a padding/2 gap, so a padding of 20 gives 10.
        new XPxArea(checkInTextView)
                .topConnectBottom(idNameLayout)
                .set(XPxArea.Definition.CENTER, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(changeImageView);
        changeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        changeImageView.setBackgroundResource(R.mipmap.icon_barcode);
        // At a screen height of 1920 the icon is 115.2 by 76.8. FIT_XY only affects an image
        // source, and the icon here is a background, which stretches to the view's bounds anyway.
        new XPxArea(changeImageView)
                .set(2.147483641E9, 0, screenH * 0.06, screenH * 0.04);
        changeImageView.setVisibility(View.GONE);

        initializeQrCodeLayout();
        initializeBarCodeLayout();
        initializeIdNameLayout();
    }

    private void initializeIdNameLayout() {
        //----下方id+姓名
        layout.addView(idNameLayout);
        idNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(idNameLayout)
                .set(XPxArea.Definition.CENTER, screenH * 0.25 - padding, XPxArea.Definition.WRAP_CONTENT);

        idNameLayout.addView(idTextView);
        // One line with an end ellipsis keeps a long id from pushing the name out of the centered
        // row.
        idTextView.setMaxLines(1);
        idTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(idTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(idTextView)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        idNameLayout.addView(nameTextView);
        nameTextView.setMaxLines(1);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(nameTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameTextView)
                .set(padding, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeQrCodeLayout() {
        layout.addView(qrCodeImageView);
        qrCodeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(qrCodeImageView)
                .set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeBarCodeLayout() {
        layout.addView(barCodeImageView);
        barCodeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(barCodeImageView)
                .set(XPxArea.Definition.CENTER, screenH * 0.075, XPxArea.Definition.WRAP_CONTENT);
        barCodeImageView.setVisibility(View.GONE);
    }


    @Override
    protected void design(Object... params) {

    }
}
