/*
 * Builds a filter panel over a translucent backdrop. It has a row of tab titles, a divider, a
 * content area that stacks the time options, two station lists and a trip-category picker, and a
 * cancel/confirm pair at the bottom. The views are chained vertically: each one is placed against
 * the bottom of the one before it. Because of that chain, the title row, divider, content area and
 * buttons must be added in that order. The tab titles come from the fifth design argument. The tab
 * pieces, their texts and their arrow icons are kept in three parallel lists that share each tab's
 * index, which is also the tab view's id.
 */
package com.brivedex.yueyun.layout.ticketquerylayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.ticketquerylayout.TicketQueryOptionTimeLayout;
import com.brivedex.yueyun.xlistviewitem.SelectStationListViewItem;
import com.brivedex.yueyun.xlistviewitem.SelectTripCategoryLayout;

import java.util.ArrayList;

public class TicketQueryOptionLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    /**
     * Covers the whole panel with 70% translucent black.
     */
    public View bgView;
    public LinearLayout titleLayout;
    public View lineView;
    public RelativeLayout contentLayout;
    public MTextView cancelTv;
    public MTextView confirmTv;

    /**
     * Set to the screen width in initTitleLayout and later used for the divider and the buttons,
     * so initTitleLayout must run before they are laid out.
     */
    private int titleWidth;

    public ArrayList<MLinearLayout> pieceLayouts;
    public ArrayList<ImageView> imageViews;
    public ArrayList<TextView> textViews;

    public TicketQueryOptionTimeLayout timeLayout;
    public XRecyclerView startStationLayout;
    public XRecyclerView endStationLayout;

    public SelectTripCategoryLayout tripCategoryLayout;

    /**
     * Filled only by design, which must run before setWidgets because initTitleLayout loops over
     * it.
     */
    private String[] names;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        bgView = new View(context);
        titleLayout = new LinearLayout(context);
        pieceLayouts = new ArrayList<>();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        lineView = new View(context);
        contentLayout = new RelativeLayout(context);
        timeLayout = new TicketQueryOptionTimeLayout(context);
        startStationLayout = new XRecyclerView(context);
        endStationLayout = new XRecyclerView(context);
        tripCategoryLayout = new SelectTripCategoryLayout(context);
        confirmTv = new MTextView(context);
        cancelTv = new MTextView(context);
    }

    @Override
    protected void design(Object... args) {
        // Takes the tab titles from args[4]. The argument must be a String array, or the cast
        // throws.
        names = (String[]) args[4];
    }

    @Override
    protected void setWidgets() {
        XPxArea layoutArea = new XPxArea(layout);
        layoutArea.set(x, y, w, h);

        layout.addView(bgView);
        bgView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_70);
        XPxArea bgViewArea = new XPxArea(bgView);
        bgViewArea.set(0, 0, XPxArea.Definition.FILL_PARENT);

        // This call has to come before the divider is placed, because it creates the title row the
        // divider sits under and sets titleWidth.
        initTitleLayout();

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.LINE_GRAY);
        XPxArea lineViewArea = new XPxArea(lineView);
        lineViewArea.topConnectBottom(titleLayout)
                .set(padding, 0, titleWidth, space);

        // Has to run after lineView is added, because the content area is anchored below it.
        initContentLayout();

        layout.addView(cancelTv);
        cancelTv.setPadding(0, padding, 0, padding);
        cancelTv.setBackgroundResource(R.color.background_white);
        TextViewTools cancelTvTools = new TextViewTools(cancelTv);
        cancelTvTools.defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s23(context));
        XPxArea markTvArea = new XPxArea(cancelTv);
        markTvArea.topConnectBottom(contentLayout)
                .set(0, 0, titleWidth / 2, XPxArea.Definition.WRAP_CONTENT);
        cancelTv.setText("取消");


        layout.addView(confirmTv);
        confirmTv.setPadding(0, padding, 0, padding);
        confirmTv.setBackgroundResource(R.color.theme_green);
        TextViewTools confirmTvTools = new TextViewTools(confirmTv);
        confirmTvTools.defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s23(context));
        XPxArea confirmTvArea = new XPxArea(confirmTv);
        // Placed below the content area and to the right of cancel, so the two halves fill one
        // row.
        confirmTvArea.topConnectBottom(contentLayout)
                .leftConnectRight(cancelTv)
                .set(0, 0, titleWidth / 2, XPxArea.Definition.WRAP_CONTENT);
        confirmTv.setText("确认");
    }

    private void initTitleLayout()
    {
        titleWidth = screenW;

        layout.addView(titleLayout);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setPadding(0, padding, 0, padding);
        XPxArea titleLayoutArea = new XPxArea(titleLayout);
        titleLayoutArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        for (int i = 0; i < names.length; i ++)
        {
            MLinearLayout pieceLayout = new MLinearLayout(context);
            titleLayout.addView(pieceLayout);
            pieceLayouts.add(pieceLayout);
            // The id equals the tab's index in pieceLayouts, textViews and imageViews, so a click
            // handler can find the matching text and arrow.
            pieceLayout.setId(i);
            pieceLayout.setGravity(Gravity.CENTER);
            pieceLayout.setOrientation(LinearLayout.HORIZONTAL);
            pieceLayout.setCircleRippleBackground();

            XPxArea pieceLayoutArea = new XPxArea(pieceLayout);
            // Each tab gets an equal share of the screen width plus space, e.g. 1080 across 3
            // names gives 360 + space. An empty names array adds no tabs.
            pieceLayoutArea.set(0, 0, titleWidth / names.length + space, XPxArea.Definition.FILL_PARENT);

            TextView textView = new TextView(context);
            pieceLayout.addView(textView);
            textViews.add(textView);
            textView.setText(names[i]);
            TextViewTools textViewTools = new TextViewTools(textView);
            textViewTools.defaulPadding(false)
                    .grav(Gravity.CENTER)
                    .textColor(XColor.TEXT_BLACK)
                    .sizePx(FontSize.s21(context));
            XPxArea textViewArea = new XPxArea(textView);
            textViewArea.set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

            ImageView imageView = new ImageView(context);
            pieceLayout.addView(imageView);
            imageViews.add(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundResource(R.drawable.ic_arrow_bottom_black);
            XPxArea imageViewArea = new XPxArea(imageView);
            // The arrow sits padding/2 to the right of the text, is centred vertically, and its
            // size is 1.5% of the screen height.
            imageViewArea.set((padding / 2), XPxArea.Definition.CENTER, screenH * 0.015);
        }
    }

    private void initContentLayout()
    {
        layout.addView(contentLayout);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        XPxArea contentLayoutArea = new XPxArea(contentLayout);
        contentLayoutArea.topConnectBottom(lineView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(timeLayout);
        // The time options are laid out first, because both station lists take their top and
        // bottom from this view.
        timeLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(startStationLayout);
        startStationLayout.setPullDownRefreshEnable(false);
        startStationLayout.setPullUpRefreshEnable(false);
        startStationLayout.setItemClass(SelectStationListViewItem.class);
        startStationLayout.initialize();
        XPxArea startStationLayoutArea = new XPxArea(startStationLayout);
        // Aligning both edges to timeLayout makes the start list occupy exactly the same area as
        // the time options.
        startStationLayoutArea.topAlignTop(timeLayout)
                .bottomAlignBottom(timeLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        contentLayout.addView(endStationLayout);
        endStationLayout.setPullDownRefreshEnable(false);
        endStationLayout.setPullUpRefreshEnable(false);
        endStationLayout.setItemClass(SelectStationListViewItem.class);
        endStationLayout.initialize();
        XPxArea endStationLayoutArea = new XPxArea(endStationLayout);
        // Like the start list, this one overlays the time options, so the content area stays the
        // time options' height whichever view is on top.
        endStationLayoutArea.topAlignTop(timeLayout)
                .bottomAlignBottom(timeLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        contentLayout.addView(tripCategoryLayout);
        tripCategoryLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
