package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class AboutUsActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    private LinearLayout logoLayout;
    private ImageView logoImageView;
    private TextView nameTextView;
    private LinearLayout contentLayout;
    public View line0View;
    public ItemMessageLayout agreementLayout;
    public View line1View;
    public ItemMessageLayout phoneLayout;
    public View line2View;
    public ItemMessageLayout versionLayout;
    public View line3View;
    public ItemMessageLayout feedbackLayout;
    public View line4View;

    private TextView companyTextView;
    public TextView userAgreementTv;
    public TextView privacyTv;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_aboutus_topbar);

        logoLayout = (LinearLayout) designer.getViewById(R.id.activity_aboutus_logo_layout);
        logoImageView = (ImageView) designer.getViewById(R.id.activity_aboutus_logo_imageview);
        nameTextView = (TextView) designer.getViewById(R.id.activity_aboutus_name_textview);

        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_aboutus_content_layout);
        line0View = designer.getViewById(R.id.activity_aboutus_line0_view);
        agreementLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_aboutus_agreement_layout);
        line1View = designer.getViewById(R.id.activity_aboutus_line1_view);
        phoneLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_aboutus_phone_layout);
        line2View = designer.getViewById(R.id.activity_aboutus_line2_view);
        versionLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_aboutus_version_layout);
        // These three views are created rather than looked up, so they only appear on screen once
        // initializeContentLayout adds them to contentLayout.
        line3View = new View(context);
        feedbackLayout = new ItemMessageLayout(context);
        line4View = new View(context);

        // The two agreement text views are looked up by ids named for the register screen, and
        // they are only fetched here, not styled.
        userAgreementTv = (TextView) designer.getViewById(R.id.activity_register_contract_select_textview2);
        privacyTv = (TextView) designer.getViewById(R.id.activity_register_contract_select_textview3);

        companyTextView = (TextView) designer.getViewById(R.id.activity_aboutus_company_textview);
    }

    @Override
    protected void setWidgets() {
        // TopBar
        XTopBar2Tools.initializeFullScreen(context, topBar, "");

        logoLayout.setOrientation(LinearLayout.VERTICAL);
        // Top and bottom padding are each 6% of the screen height, truncated to int. On a 1920 px
        // screen that is 115 px.
        logoLayout.setPadding(0, (int) (screenH * 0.06), 0, (int) (screenH * 0.06));
        // The logo block is anchored under the top bar at full width, and the content list is
        // anchored in turn under this block.
        new XPxArea(logoLayout).topConnectBottom(topBar).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        logoImageView.setImageResource(R.drawable.yueyun);
        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The logo is centred and sized from 10% of the screen height, 192 px on a 1920 px screen.
        // FIT_XY stretches the image to fill that box.
        new XPxArea(logoImageView).set(XPxArea.Definition.CENTER, 0, screenH * 0.1);

        // The text is the app name, a space and v, then the version name from ConfigManager, so
        // version 1.2.0 ends in v1.2.0.
        nameTextView.setText("悦行 v" + ConfigManager.getVersionName(context));
        new TextViewTools(nameTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s35(context))
                .setTextStyle(Typeface.BOLD);
        new XPxArea(nameTextView).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);

        // Content
        initializeContentLayout();

        // Company
        companyTextView.setText("示例集团版权所有");
        companyTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(companyTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s20(context));
        new XPxArea(companyTextView).set(0, 2147483640, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLayout() {
        // Vertical orientation makes the rows and separators stack in child order.
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout).topConnectBottom(logoLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        line0View.setBackgroundColor(XColor.BACKGROUND);
        // Each separator is centred, inset by one padding on each side and twice the space unit
        // high. With screenW 1080 and padding 30 it is 1020 px wide.
        new XPxArea(line0View).set(XPxArea.Definition.CENTER, padding/2, screenW-padding*2, space*2);
        agreementLayout.initialize(0, padding/2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        agreementLayout.showData(-1, "用户协议", true);

        line1View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, padding/2, screenW-padding*2, space*2);
        phoneLayout.initialize(0, padding/2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        phoneLayout.showData(-1, "客服电话", true);
        // The customer service row shows Global.PHONE on its right side in the theme green.
        phoneLayout.showRight(Global.PHONE);
        phoneLayout.getRightTextView().setTextColor(XColor.THEME_GREEN);

        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, padding/2, screenW-padding*2, space*2);
        versionLayout.initialize(0, padding/2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        versionLayout.showData(-1, "版本更新", true);
        versionLayout.showRight("最新版本");
        versionLayout.getRightTextView().setTextColor(XColor.TEXT_GRAY_2);

        // addView appends after the children the layout resource already placed in contentLayout.
        // The separator, the feedback row and the closing separator therefore come last, in that
        // order. Each view is added before its size is set.
        contentLayout.addView(line3View);
        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View).set(XPxArea.Definition.CENTER,  padding / 2, screenW - padding * 2, space * 2);

        contentLayout.addView(feedbackLayout);
        feedbackLayout.initialize(0, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        feedbackLayout.showData(-1, "意见反馈", true);

        contentLayout.addView(line4View);
        line4View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line4View).set(XPxArea.Definition.CENTER, padding / 2, screenW - padding * 2, space * 2);
    }

    @Override
    protected void design(Intent intent) {

    }
}
