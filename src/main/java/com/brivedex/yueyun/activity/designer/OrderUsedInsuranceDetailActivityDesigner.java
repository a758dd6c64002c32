/*
 * Builds the insurance policy detail screen in code inside one RelativeLayout taken from the
 * inflated layout. getWidgets looks up only that root and creates the top bar, info layout, tip
 * text and three buttons with the activity context. setWidgets adds each view to the root and
 * positions it with XPxArea, chaining them downward: top bar, info layout, tip, "generate
 * e-policy" button, then "generate e-invoice" button. The refund button is placed on its own
 * without an anchor to another view. design does nothing.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.orderusedinsurancedetailactivitylayout.OrderUsedInsuranceDetailActivityInfoLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class OrderUsedInsuranceDetailActivityDesigner extends ActivityDesigner {
    private RelativeLayout layout;
    public XTopBar topBar;
    public OrderUsedInsuranceDetailActivityInfoLayout infoLayout;
    private TextView tipTv;
    public TextView btn1;
    public TextView btn2;
    public TextView refundTv;
    
    @Override
    protected void getWidgets() {
        layout=designer.getViewById(R.id.activity_orderusedinsurancedetail_layout);
        // These views are created here rather than looked up, so they have no ids and exist only
        // once setWidgets adds them to the root.
        topBar=new XTopBar(context);
        infoLayout=new OrderUsedInsuranceDetailActivityInfoLayout(context);
        tipTv=new TextView(context);
        btn1=new TextView(context);
        btn2=new TextView(context);
        refundTv=new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setPadding(0, 0, 0, padding);
        new XPxArea(layout).set(0, 0, Integer.MAX_VALUE);
        
        // Each view is added to the root before it is styled and positioned, and the chain of
        // top-to-bottom anchors below relies on the earlier views already being in the root.
        layout.addView(topBar);
        XTopBar2Tools.initializeFullScreen(context, topBar, "保单详情");
        
        layout.addView(infoLayout);
        infoLayout.initialize();
        new XPxArea(infoLayout).topConnectBottom(topBar);
        
        layout.addView(tipTv);
        new TextViewTools(tipTv).defaulPadding(false)
        .textColor(XColor.TEXT_GRAY_2).
        sizePx(FontSize.s21(context));
        new XPxArea(tipTv).topConnectBottom(infoLayout).
        set(padding, padding/2, Integer.MAX_VALUE-1);
        // INVISIBLE still takes up its layout space, so btn1, which is anchored under tipTv, keeps
        // its spacing even while the tip is hidden.
        tipTv.setVisibility(View.INVISIBLE);
        
        layout.addView(btn1);
        btn1.setPadding(0, padding, 0, padding);
        btn1.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(btn1).defaulPadding(false).grav(Gravity.CENTER).
        textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        
        // The button is 60% of screen width, for example 648 px on a 1080 px screen, and it sits
        // below the tip with a gap of padding*2; btn2 reuses the same width with a gap of padding
        // below btn1.
        new XPxArea(btn1).topConnectBottom(tipTv).
        set(Integer.MAX_VALUE-3,padding*2,screenW*0.6,Integer.MAX_VALUE-1);
        
        btn1.setText("电子保单生成");
        
        layout.addView(btn2);
        btn2.setPadding(0, padding, 0, padding);
        btn2.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(btn2).defaulPadding(false).grav(Gravity.CENTER).
        textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        
        new XPxArea(btn2).topConnectBottom(btn1).
        set(Integer.MAX_VALUE-3,padding,screenW*0.6,Integer.MAX_VALUE-1);
        
        btn2.setText("电子发票生成");
        
        layout.addView(refundTv);
        refundTv.setPadding(0, padding, 0, padding);
        refundTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(refundTv).defaulPadding(false).grav(Gravity.CENTER).
        textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The width is the screen minus padding on each side, for example 1080 - 2*30 = 1020 px.
        // Unlike the other buttons, it is not connected to any view above it.
        new XPxArea(refundTv).set(padding,
                Integer.MAX_VALUE-7,screenW-padding*2,Integer.MAX_VALUE-1);
        // The label reads "Cancel policy"; the other two buttons read "Generate e-policy" and
        // "Generate e-invoice".
        refundTv.setText("退保");
    }

    @Override
    protected void design(Intent intent) {
        
    }
}
