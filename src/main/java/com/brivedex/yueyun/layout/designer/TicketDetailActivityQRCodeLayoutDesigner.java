/*
 * Builds the code panel of the ticket detail screen. A ViewPager holds the code pages, a page-dot
 * indicator is aligned to its bottom edge, and a centered row of two pill buttons, labeled 二维码 and
 * 条形码, sits below it. getWidgets must run before setWidgets. setWidgets sizes the pager from
 * screen height and then anchors the indicator and the button row to it. The pager, indicator,
 * buttons and layout are public, so pages and handlers can be attached from outside.
 */
package com.brivedex.yueyun.layout.designer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PPPLayout;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

public class TicketDetailActivityQRCodeLayoutDesigner extends LayoutDesigner {

    //获取
    public RelativeLayout layout;
    public ViewPager viewPager;
    public PPPLayout pppLayout;
    private LinearLayout btnsLayout;//按钮

    public IconTextLayout qrCodeBtn, barCodeBtn;
    public ArrayList<View> children;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        viewPager = new ViewPager(context);
        pppLayout = new PPPLayout(context);
        btnsLayout = new LinearLayout(context);
        qrCodeBtn = new IconTextLayout(context);
        barCodeBtn = new IconTextLayout(context);
    }

    @Override
    protected void setWidgets() {
        // Bottom padding only, which leaves room under the button row.
        layout.setPadding(0, 0, 0, padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout)
                .set(x, y, w, h);

        layout.addView(viewPager);
        // The pager height is screenH*0.32, which is 614.4 at 1920 high. The indicator and the
        // button row are both positioned against this view.
        new XPxArea(viewPager)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, screenH * 0.32);

        //pppLayout
        layout.addView(pppLayout);
        pppLayout.setNormalPoint(R.drawable.shape_circle_gray_background);
        pppLayout.setSelectPoint(R.drawable.shape_circle_blue1);
        // The dot row is screenH*0.015 high, 28.8 at 1920. The normal and selected drawables are
        // set before this call.
        pppLayout.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT, screenH * 0.015);
        new XPxArea(pppLayout)
                .bottomAlignBottom(viewPager);

        layout.addView(btnsLayout);
        btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts padding/2 below the pager, which is 10 for a padding of 20, and is centered
        // horizontally.
        new XPxArea(btnsLayout)
                .topConnectBottom(viewPager)
                .set(XPxArea.Definition.CENTER, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        //----------二维码
        btnsLayout.addView(qrCodeBtn);
        qrCodeBtn.setPadding(padding, padding / 2, padding, padding / 2);
        // The QR icon passes one size argument. The bar-code icon below passes WRAP_CONTENT and
        // then screenH*0.018, which is 34.56 at 1920 high.
        ViewUtils.of(qrCodeBtn.getIconIv())
                .size(screenH * 0.018)
                .load(R.mipmap.icon_qrcode)
                .set(0, XPxArea.Definition.CENTER);
        ViewUtils.of(qrCodeBtn.getTextTv())
                .init(XColor.TEXT_GRAY2, FontSize.s21(context))
                .text("二维码")
                .set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(qrCodeBtn)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        qrCodeBtn.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);

        //---------条形码
        btnsLayout.addView(barCodeBtn);
        barCodeBtn.setPadding(padding, padding / 2, padding, padding / 2);
        ViewUtils.of(barCodeBtn.getIconIv())
                .size(XPxArea.Definition.WRAP_CONTENT, screenH * 0.018)
                .load(R.mipmap.icon_barcode)
                .set(0, XPxArea.Definition.CENTER);
        ViewUtils.of(barCodeBtn.getTextTv())
                .init(XColor.TEXT_GRAY2, FontSize.s21(context))
                .text("条形码")
                .set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // An x of padding separates it from the QR button in the horizontal row. Both buttons
        // share the same background drawable.
        new XPxArea(barCodeBtn)
                .set(padding, 0, XPxArea.Definition.WRAP_CONTENT);
        barCodeBtn.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);
    }


    @Override
    protected void design(Object... params) {

    }
}
