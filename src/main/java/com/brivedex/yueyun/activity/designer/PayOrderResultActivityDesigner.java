/*
 * Lays out the payment-result screen. getWidgets binds the header, passenger and banner views by
 * id and creates an empty list for passenger views, and setWidgets styles those fields, so it
 * relies on getWidgets having run first. The success icon follows the centred title, the ad banner
 * gets a 16:9 height from the screen width and starts hidden, and the finish button spans the
 * width minus equal side margins. design is empty.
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

public class PayOrderResultActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;

    public ImageView imgIv;
    public TextView titleTv;
    public TextView priceTv;

    public ScrollView passengerSv;
    public RelativeLayout passengerInfoLayout;
    /**
     * Created empty in getWidgets; nothing in this class adds to it.
     */
    public ArrayList<View> passengerInfoViews;
    public Banner adLayout;
    public MTextView completeTv;

    @Override
    protected void getWidgets() {
        this.topBar = (XTopBar) designer.getViewById(R.id.act_payticketresult1_topbar);
        this.imgIv = (ImageView) designer.getViewById(R.id.title_iv);
        this.titleTv = (TextView) designer.getViewById(R.id.title_tv);
        this.priceTv = (TextView) designer.getViewById(R.id.title_price_tv);

        this.passengerSv = (ScrollView) designer.getViewById(R.id.passenger_scrollview);
        this.passengerInfoLayout = (RelativeLayout) designer.getViewById(R.id.passenger_info_layout);
        this.passengerInfoViews = new ArrayList<>();
        this.adLayout = (Banner) designer.getViewById(R.id.act_payticketresult1_ad_layout);
        this.completeTv = (MTextView) designer.getViewById(R.id.activity_payticketresult_payComplete_TextView);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, this.topBar, "", true, true);

        this.titleTv.setBackgroundResource(R.color.lucency);
        // Title is centred horizontally and placed one padding down from the top of its parent.
        ViewUtils.of(this.titleTv).init(XColor.TEXT_WHITE, FontSize.s30(context)).gravity(Gravity.CENTER)
                .padding(padding, 0, 0, 0).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);
        ViewUtils.addShadow(this.titleTv, 6);

        Glide.with(context).load(R.mipmap.icon_pay_success).into(this.imgIv);
        // Icon is sized from screenW / 10 (108 on a 1080-wide screen), placed to the left of the
        // title and aligned with its top, so it follows wherever the centred title lands.
        ViewUtils.of(this.imgIv).set(0, 0, screenW / 10).rightConnectLeft(this.titleTv)
                .topAlignTop(this.titleTv);

        ViewUtils.of(this.priceTv).init(XColor.TEXT_WHITE, FontSize.s30(context)).gravity(Gravity.CENTER)
                .padding(padding, padding, padding, padding).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

        // The cast requires the banner's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The height divides before multiplying: width 1080 gives 1080 / 16 =
        // 67 after truncation and 67 * 9 = 603, slightly less than the exact 16:9 value of 607.5.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) this.adLayout.getLayoutParams();
        ps.height =  (ScreenUtil.getScreenWidth() / 16) * 9;
        adLayout.setLayoutParams(ps);
        // The banner's height is already fixed while it is hidden, so showing it later needs no
        // resizing.
        adLayout.setVisibility(View.GONE);


        this.completeTv.setText("完成");
        this.completeTv.setPadding(0, padding, 0, padding);
        this.completeTv.setBackgroundResource(R.drawable.theme_green_corner_5);

        new TextViewTools(this.completeTv).
                defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        new XPxArea(this.completeTv).set(padding, 2.14748364E9, screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Intent intent) {
    }
}
