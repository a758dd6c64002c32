/*
 * Builds the city picker screen in two steps. getWidgets looks up the title bar, location row,
 * letter list, letter index strip and word label by id, and creates the status spacer, search
 * input and cancel label in code. setWidgets then styles those views and adds the created ones to
 * titleLayout, so getWidgets must run first. Placement is chained through XPxArea: the cancel
 * label and search box sit below the spacer, the location row sits below the title bar, and both
 * the list and the index strip sit below the location row.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ABCScrollview;
import com.brivedex.yueyun.layout.ABCView;
import com.brivedex.yueyun.layout.InputLayout;
import com.brivedex.yueyun.tools.ViewUtils;

public class SelectCityActivityDesigner extends ActivityDesigner {

    public RelativeLayout titleLayout;
    /**
     * Spacer created in code whose height is set to the status bar height, so the title bar
     * content starts below the status bar.
     */
    private View statusBg;
    public InputLayout searchLayout;
    public MTextView cancelTv;
    public IconTextLayout locationLayout;
    public ABCScrollview abcScrollview;
    public ABCView abcView;
    public TextView wordTextView;

    @Override
    protected void getWidgets(){
        titleLayout = (RelativeLayout)designer.getViewById(R.id.activity_selectcitylist_topbar);
        statusBg = new View(context);
        searchLayout = new InputLayout(context);
        cancelTv = new MTextView(context);
        locationLayout = (IconTextLayout)designer.getViewById(R.id.location_layout);
        abcScrollview =
                (ABCScrollview)designer.getViewById(R.id.activity_selectcitylist_city_list_scrollview);
        abcView = (ABCView)designer.getViewById(R.id.activity_selectcitylist_abc_layout);
        wordTextView =
                (TextView)designer.getViewById(R.id.activity_selectcitylist_word_textview);
    }

    @Override
    protected void setWidgets(){
        /**
         * 设置 title layout
         */
        titleLayout.setBackgroundResource(R.drawable.topbar_blue_gradient);
        // The top padding is zero because statusBg fills that space. The left padding and the half
        // padding at the bottom inset the rest of the bar.
        titleLayout.setPadding(padding, 0, 0, padding / 2);
        new XPxArea(titleLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        titleLayout.addView(statusBg);
        new XPxArea(statusBg).set(0, 0, XPxArea.Definition.FILL_PARENT, StateHeight.getStatusHeight(context));
        titleLayout.addView(cancelTv);
        cancelTv.setCircleRippleBackground();
        cancelTv.setPadding(padding, 0, padding, 0);
        // The label's top offset is half a padding and its height is the top bar height minus one
        // padding, e.g. bar 120 and padding 20 give offset 10 and height 100, with the remaining
        // 10 covered by the bar's bottom padding.
        ViewUtils.of(cancelTv).init(XColor.TEXT_WHITE, FontSize.s23(context)).gravity(Gravity.CENTER)
                .text("取消").set(2.147483641E09, padding / 2, XPxArea.Definition.WRAP_CONTENT, Global.topbarH(context) - padding).topConnectBottom(statusBg);
        titleLayout.addView(searchLayout);
        // The search input is added and placed but starts GONE, so only the cancel label shows in
        // the bar until other code changes its visibility.
        searchLayout.setVisibility(View.GONE);
        searchLayout.initialize(XPxArea.Definition.CENTER, padding, screenW - padding * 2, Global.topbarH(context) - padding);
        searchLayout.showData(3, R.drawable.ic_search_gray,
                "广州/guangzhou/gz", "");
        // The box is tied below statusBg and to the left of cancelTv, and uses the same
        // half-padding offset and height as the cancel label so both line up.
        new XPxArea(searchLayout).topConnectBottom(statusBg).rightConnectLeft(cancelTv).set(0,
                padding / 2, XPxArea.Definition.WRAP_CONTENT, Global.topbarH(context) - padding);
        searchLayout.setBackgroundResource(R.drawable.sha_white_r5);

        locationLayout.setBackgroundResource(R.drawable.sha_white_r5);
        locationLayout.setPadding(padding, padding/2, padding, padding/2);
        // The icon is 2.5% of the screen height, e.g. 48 px on a 1920 px screen.
        ViewUtils.of(locationLayout.getIconIv()).size(screenH*0.025).set(0, XPxArea.Definition.CENTER);
        ViewUtils.of(locationLayout.getTextTv()).init(XColor.TEXT_BLACK, FontSize.s25(context)).
                set(padding/2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        new XPxArea(locationLayout).topConnectBottom(titleLayout).set(padding, padding, XPxArea.Definition.WRAP_CONTENT);

        abcScrollview.initialize(0, 0, screenW, XPxArea.Definition.FILL_PARENT);
        // Without this anchor the full-height list would start at the top and lie under the title
        // bar and location row.
        new XPxArea(abcScrollview).topConnectBottom(locationLayout);

        // The index strip is 5% of the screen width by 80% of the screen height, e.g. 54 by 1536
        // px on a 1080 by 1920 screen.
        abcView.initialize(2.147483641E09, padding, screenW * 0.05, screenH * 0.8);
        new XPxArea(abcView).topConnectBottom(locationLayout);

        new TextViewTools(wordTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(
                XColor.TEXT_GRAY_2).sizePx(FontSize.s35(context));
        // The word label is centred both ways in its parent, with gray text at the s35 size and no
        // default padding.
        new XPxArea(wordTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER,
                XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);


    }


    @Override
    protected void design(Intent intent){

    }
}
