/*
 * Builds the order-number row: a fixed "订单号" label, a left value and a right value that starts
 * hidden, all inside the designer's content layout. getWidgets fetches the container and creates
 * the three text views. setWidgets pads and places the container and then styles each view in the
 * order it adds them. setWidgets reads fields that getWidgets assigns, so getWidgets has to run
 * first. The value views are public so outside code can set their text and make the right one
 * visible.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.view.View;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 订单号
 */

public class OrderDetailActivityOrderNoLayoutDesigner extends LayoutDesigner {
    
    
    //--------------------------------------------变量设定区--------------------------------------------
    
    
    private MRelativeLayout layout;
    
    //--------------------------------------------组件声明区--------------------------------------------
    
    
    public TextView nameTextView;
    
    public TextView leftValueTextView;
    
    public TextView rightValueTextView;
    
    //--------------------------------------------申请资源区--------------------------------------------
    
    
    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        nameTextView = new TextView(context);
        leftValueTextView = new TextView(context);
        rightValueTextView = new TextView(context);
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
        // The label is the only text this designer sets; both values stay empty until outside code
        // fills them.
        nameTextView.setText("订单号");
        
        //值的样式
        layout.addView(leftValueTextView);
        new TextViewTools(leftValueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // The offset comes from screen width rather than from the label's width. For example, on a
        // screen 1080 pixels wide the value starts 1080 × 0.18 = 194.4 pixels from the left,
        // whatever the label says.
        new XPxArea(leftValueTextView).set(screenW * 0.18, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    
        layout.addView(rightValueTextView);
        new TextViewTools(rightValueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(rightValueTextView).set(2.147483641E09, 0, XPxArea.Definition.WRAP_CONTENT);
        // GONE rather than INVISIBLE, so the view takes no space until some code makes it visible.
        rightValueTextView.setVisibility(View.GONE);
    }
}
