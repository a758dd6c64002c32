/*
 * Builds one name/value row of the order detail page as two black text views inside the designer's
 * content layout. getWidgets fetches the container and creates both views. setWidgets then pads
 * and places the container, adds the name view and adds the value view after it. setWidgets reads
 * fields that getWidgets assigns, so getWidgets has to run first. The text itself is left to code
 * outside this class through the public fields.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 订单详情页说明item
 */

public class OrderDetailActivityExplainItemLayoutDesigner extends LayoutDesigner {


    //--------------------------------------------变量设定区--------------------------------------------


    private MRelativeLayout layout;

    //--------------------------------------------组件声明区--------------------------------------------


    public TextView nameTextView;

    public TextView valueTextView;

    //--------------------------------------------申请资源区--------------------------------------------


    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        nameTextView = new TextView(context);
        valueTextView = new TextView(context);
    }


    @Override
    protected void design(Object... params) {
    }


    //--------------------------------------------定义样式区--------------------------------------------


    @Override
    protected void setWidgets() {
        //布局的样式
        layout.setPadding(padding, padding, padding, padding);
        new XPxArea(layout).set(x, y, w, h);

        //名称的样式
        layout.addView(nameTextView);
        new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(nameTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        //值的样式
        layout.addView(valueTextView);
        // Only left and right padding is added, which puts a gap of padding pixels on each side of
        // the value while its top stays flush.
        valueTextView.setPadding(padding, 0, padding, 0);
        new TextViewTools(valueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // The name is centered vertically, but the value is not: it is tied to nameTextView
        // through leftConnectRight with zero offsets.
        new XPxArea(valueTextView).leftConnectRight(nameTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

    }
}
