/*
 * Binds and styles the success screen shown after a round-trip order is paid. A full-screen top
 * bar has an empty title. Below it a white centred title has a success icon placed to its left,
 * followed by a centred price line, a passenger area, an ad banner and a finish button. The
 * passenger view list is created empty here rather than looked up, so a caller is expected to fill
 * it together with passengerInfoLayout. getWidgets must run before setWidgets, which dereferences
 * every field it assigns.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.statusBar.ScreenUtil;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.xw.banner.Banner;

import java.util.ArrayList;

public class PayRoundOrderResultActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public ImageView imgIv;
    public TextView titleTv;
    public TextView priceTv;
    public ScrollView passengerSv;
    public RelativeLayout passengerInfoLayout;
    public ArrayList<View> passengerInfoViews;
    public Banner adLayout;
    public MTextView completeTv;

    @Override
    protected void getWidgets() {
        topBar= (XTopBar) designer.getViewById(R.id.act_payticketresult1_topbar);
        imgIv= (ImageView) designer.getViewById(R.id.title_iv);
        titleTv= (TextView) designer.getViewById(R.id.title_tv);
        priceTv= (TextView) designer.getViewById(R.id.title_price_tv);
        passengerSv= (ScrollView) designer.getViewById(R.id.passenger_scrollview);
        passengerInfoLayout = (RelativeLayout) designer.getViewById(R.id.passenger_info_layout);
        // The list starts empty on each getWidgets call, so views added to it before that call
        // would be dropped.
        passengerInfoViews=new ArrayList<>();
        adLayout= (Banner) designer.getViewById(R.id.act_payticketresult1_ad_layout);
        completeTv= (MTextView) designer.getViewById(R.id.activity_payticketresult_payComplete_TextView);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context,topBar,"",true,true);
        titleTv.setBackgroundResource(R.color.lucency);
        // The title is centred horizontally at y = padding, with left padding only, which leaves
        // room beside it for the icon.
        ViewUtils.of(titleTv).init(XColor.TEXT_WHITE,FontSize.s30(context)).gravity(Gravity.CENTER).padding(padding,0,0,0).set(XPxArea.Definition.CENTER,padding,XPxArea.Definition.WRAP_CONTENT,XPxArea.Definition.WRAP_CONTENT);
        ViewUtils.addShadow(titleTv,6);
        Glide.with(context).load(R.mipmap.icon_pay_success).into(imgIv);
        // The icon is a square one tenth of the screen width, for example 108 px on a 1080 px
        // screen, placed to the left of the title with their top edges aligned.
        ViewUtils.of(imgIv).set(0.0,0.0,screenW/10).rightConnectLeft(titleTv).topAlignTop(titleTv);
        ViewUtils.of(priceTv).init(XColor.TEXT_WHITE,FontSize.s30(context)).gravity(Gravity.CENTER).padding(padding,padding,padding,padding).set(XPxArea.Definition.CENTER,0.0,XPxArea.Definition.WRAP_CONTENT);
        // The banner starts hidden, but its height is still set below so it is ready when a caller
        // shows it.
        adLayout.setVisibility(View.GONE);
        // The cast assumes the banner's parent is a LinearLayout; any other parent would make it
        // throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        // The height is 9/16 of the screen width using int arithmetic, dividing first: for a 1080
        // px wide screen 1080/16 gives 67 and 67*9 gives 603, not 607.5.
        layoutParams.height = (ScreenUtil.getScreenWidth()/16)*9;
        adLayout.setLayoutParams(layoutParams);
        completeTv.setText("完成");
        completeTv.setPadding(0,padding,0,padding);
        completeTv.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(completeTv).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The finish button follows the usual margin rule: x is padding and the width is screenW
        // minus two paddings.
        new XPxArea(completeTv).set(padding,2.14748364E09,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent) {

    }
}
