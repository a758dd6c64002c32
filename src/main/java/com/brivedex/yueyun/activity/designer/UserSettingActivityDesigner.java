/*
 * Builds the personal settings screen. Widget lookups by id fill the fields, then the layout pass
 * styles them: a full-screen top bar; a white, padded column holding the avatar row; four labelled
 * item rows split by gray separators; and a green logout button. The public fields (top bar,
 * avatar row and image, item rows, logout text) let the owning activity attach click handlers and
 * show user data, while the private ones are only styled here. setWidgets dereferences every
 * field, so the lookups in getWidgets must already have run.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class UserSettingActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;

    private LinearLayout contentLayout;

    /**
     * 头像
     */
    public MRelativeLayout headLayout;
    private TextView headTextView;
    private LinearLayout imageLayout;
    private ImageView arrowImageView;
    public ImageView headImageView;
    private View line1View;
    /**
     * 昵称
     */
    public ItemMessageLayout nameLayout;
    private View line2View;
    /**
     * 性别
     */
    public ItemMessageLayout sexLayout;
    private View line3View;
    /**
     * 绑定身份证
     */
    public ItemMessageLayout bindingIdCarLayout;
    private View line4View;
    /**
     * 账号注销
     */
    public ItemMessageLayout closingAccountLayout;
    /**
     * 登出
     */
    public TextView logoutTextView;

    @Override
    protected void getWidgets() {
        // Each cast assumes the view with that id in the inflated layout has the cast type; a
        // mismatch throws ClassCastException here, during lookup, rather than later during
        // styling.
        topBar = (XTopBar) designer.getViewById(R.id.activity_usersetting_topbar);
        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_usersetting_content_layout);
        headLayout = (MRelativeLayout) designer.getViewById(R.id.activity_usersetting_userhead_layout);
        headTextView = (TextView) designer.getViewById(R.id.activity_usersetting_userhead_textview);
        imageLayout = (LinearLayout) designer.getViewById(R.id.activity_usersetting_userhead_layout2);
        arrowImageView = (ImageView) designer.getViewById(R.id.activity_usersetting_userhead_arrow_imageview);
        headImageView = (ImageView) designer.getViewById(R.id.activity_usersetting_userhead_imageview);
        line1View = designer.getViewById(R.id.activity_usersetting_line1_view);
        nameLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_usersetting_name_layout);
        line2View = designer.getViewById(R.id.activity_usersetting_line2_view);
        sexLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_usersetting_sex_layout);
        line3View = designer.getViewById(R.id.activity_usersetting_line3_view);
        bindingIdCarLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_usersetting_bindingidcar_layout);
        line4View = designer.getViewById(R.id.activity_usersetting_line4_view);
        closingAccountLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_usersetting_closing_account_layout);
        logoutTextView = (TextView) designer.getViewById(R.id.activity_usersetting_logou_textview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "个人设置");
        topBar.setVisibility(View.VISIBLE);
        // values near Integer.MAX_VALUE are XPxArea layout flags, not pixel sizes
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The column's horizontal padding matches the width screenW - padding * 2 given to every
        // row and separator below, so rows line up inside the white area; for example screenW 1080
        // and padding 30 give rows 1020 px wide.
        contentLayout.setPadding(padding, 0, padding, 0);
        new XPxArea(contentLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        initializeHeadLayout();
        line1View.setBackgroundColor(XColor.BACKGROUND);
        // Separators take the page background color at height space * 2, so they read as gaps
        // between the white rows; the same color-then-size pair repeats before each later row.
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);
        nameLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // The four item rows differ only in their label text, so a new row follows this same
        // initialize-then-showData pair plus a separator in front of it.
        nameLayout.showData(-1, "昵称", true);
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);
        sexLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        sexLayout.showData(-1, "性别", true);
        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);
        bindingIdCarLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        bindingIdCarLayout.showData(-1, "实名制认证", true);
        line4View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line4View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);
        closingAccountLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        closingAccountLayout.showData(-1, "账号注销", true);
        logoutTextView.setText("登出");
        // The padding on all sides plus the rounded green drawable make the button's tappable area
        // larger than its text; the white, centered, s25-sized text is set next.
        logoutTextView.setPadding(padding, padding, padding, padding);
        logoutTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(logoutTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        // The logout button shares the row width screenW - padding * 2, so its edges align with
        // the item rows above it.
        new XPxArea(logoutTextView).set(XPxArea.Definition.CENTER, padding * 2, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Lays out the avatar row: a vertically centered label, plus a horizontal group that holds the
     * avatar image and a right arrow, with both images sized from screen height.
     */
    private void initializeHeadLayout() {
        // The vertical padding adds height above and below the avatar image, which sets most of
        // the row's height.
        headLayout.setPadding(0, padding, 0, padding);
        new XPxArea(headLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        headTextView.setText("头像");
        new TextViewTools(headTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(headTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(imageLayout).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // The avatar size comes from screen height, for example 1920 × 0.09 = 172.8 px, so it
        // scales with the device rather than using a fixed size.
        new XPxArea(headImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.09);

        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImageView.setImageResource(R.drawable.ic_arrow_right);
        // The arrow box is 1% by 2% of screen height, for example 19.2 by 38.4 px on a 1920 px
        // screen; FIT_XY stretches the drawable to exactly that box, whatever its own aspect
        // ratio.
        new XPxArea(arrowImageView).set(padding, XPxArea.Definition.CENTER, screenH * 0.01, screenH * 0.02);

    }

    @Override
    protected void design(Intent intent) {

    }

}
