/*
 * Builds the home screen's recommendation block as a vertical column with three parts: a white
 * header row holding an icon and the caption 精品推荐, a white column of three
 * MainActivityHomeRecommendItemLayout rows, and a centred 查看更多 text view at the bottom. getWidgets
 * only creates the views. setWidgets then attaches, styles and places them, and it depends on
 * getWidgets having run first, because every field it touches is assigned there. The item rows and
 * the bottom text view are public, so code holding this designer can reach them after setWidgets.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeRecommendItemLayout;

import java.util.ArrayList;

public class MainActivityHomeRecommendLayoutDesigner extends LayoutDesigner {

    /**
     * 布局
     */
    private LinearLayout layout;
    private RelativeLayout jptjLayout;
    private LinearLayout jptjContentLayout, contentLayout;
    private ImageView jptjTipImageView;
    private TextView jptjTextView;
    /**
     * Holds the item rows in the order they were appended to contentLayout, so index i here is
     * child i there; setWidgets puts exactly three rows into it.
     */
    public ArrayList<MainActivityHomeRecommendItemLayout> itemLayouts;
    public MTextView queryMoreTextView;

    @Override
    protected void getWidgets() {
        // The root is whatever container the designer supplies, cast to LinearLayout; any other
        // container type would throw ClassCastException here.
        layout = (LinearLayout) designer.getContentLayout();
        jptjLayout = new RelativeLayout(context);
        jptjContentLayout = new LinearLayout(context);
        jptjTipImageView = new ImageView(context);
        jptjTextView = new TextView(context);
        contentLayout = new LinearLayout(context);
        itemLayouts = new ArrayList<>();
        queryMoreTextView = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        // x, y, w and h are not declared in this class and come from LayoutDesigner; they place
        // the whole block.
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(jptjLayout);
        jptjLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(jptjLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        jptjLayout.addView(jptjContentLayout);
        // Padding is applied only at the top and bottom, one padding unit each, around the icon
        // and caption.
        jptjContentLayout.setPadding(0, padding, 0, padding);
        jptjContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(jptjContentLayout).set(Integer.MAX_VALUE - 3, 0, Integer.MAX_VALUE - 1);

        jptjContentLayout.addView(jptjTipImageView);
        jptjTipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        jptjTipImageView.setImageResource(R.drawable.ic_recommend);
        // The icon is sized from screen height, 2% of it, for example 38.4 px on a 1920 px tall
        // screen.
        new XPxArea(jptjTipImageView).set(0, Integer.MAX_VALUE - 3, (double) screenH * 0.02);

        jptjContentLayout.addView(jptjTextView);
        jptjTextView.setText("精品推荐");
        new TextViewTools(jptjTextView).defaulPadding(false).textColor(XColor.TOPBAR).sizePx(FontSize.s25(context));
        // padding / 2 is integer division, so a padding of 25 gives the caption an offset of 12.
        new XPxArea(jptjTextView).set(padding / 2, Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 1);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        // Each call adds one row, so changing the number of calls changes both the children of
        // contentLayout and the size of itemLayouts.
        initializeItemLayout();
        initializeItemLayout();
        initializeItemLayout();

        // This view is added after contentLayout, so it sits below the three rows in the vertical
        // root.
        layout.addView(queryMoreTextView);
        queryMoreTextView.setText("查看更多");
        queryMoreTextView.setPadding(0, padding, 0, padding);
        queryMoreTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new TextViewTools(queryMoreTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(queryMoreTextView).set(Integer.MAX_VALUE - 3, space, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }

    /**
     * 初始化Item布局
     */
    private void initializeItemLayout() {
        MainActivityHomeRecommendItemLayout itemLayout = new MainActivityHomeRecommendItemLayout(context);
        // The row is attached to contentLayout and recorded in itemLayouts in one step, which
        // keeps the list and the child order in step; initialize runs only after the row has a
        // parent.
        contentLayout.addView(itemLayout);
        itemLayouts.add(itemLayout);
        itemLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }

    @Override
    protected void design(Object... objects) {

    }

}
