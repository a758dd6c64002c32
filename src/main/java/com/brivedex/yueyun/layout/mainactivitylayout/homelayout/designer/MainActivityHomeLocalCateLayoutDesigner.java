/*
 * Builds a titled section with a fixed 2 × 2 grid of picture tiles. A vertical white column with
 * bottom padding holds the title and two horizontal rows, and each row is filled by two calls to
 * initializeItemLayout. Every tile is added to its row and also appended to itemLayouts. The list
 * therefore holds four tiles in reading order (top-left, top-right, bottom-left, bottom-right) for
 * the owner to fill with data.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLocalCateItemLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTitleLayout;

import java.util.ArrayList;

public class MainActivityHomeLocalCateLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    public MainActivityHomeTitleLayout titleLayout;
    public ArrayList<MainActivityHomeLocalCateItemLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        titleLayout = new MainActivityHomeTitleLayout(context);
        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0,0,0,padding);
        new XPxArea(layout).set(x,y,w,h);
        //----------title
        layout.addView(titleLayout);
        titleLayout.initialize(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        // The title text is fixed here rather than passed in by the caller.
        titleLayout.showData("特色美食");
        //-------------first row
        LinearLayout firstRowLayout = new LinearLayout(context);
        layout.addView(firstRowLayout);
        firstRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(firstRowLayout).set(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        // Each row gets exactly two tiles, because the tile width formula in initializeItemLayout
        // assumes two per row.
        initializeItemLayout(firstRowLayout);
        initializeItemLayout(firstRowLayout);
        //-------------second row
        LinearLayout secondRowLayout = new LinearLayout(context);
        layout.addView(secondRowLayout);
        secondRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only the second row is offset by padding, which leaves a gap of one padding between the
        // two rows.
        new XPxArea(secondRowLayout).set(0,padding,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        initializeItemLayout(secondRowLayout);
        initializeItemLayout(secondRowLayout);
    }

    /**
     * Creates one tile, adds it to rootLayout and records it in itemLayouts before initializing
     * it. The tile gets a leading offset of padding and a width of (screenW - 3 × padding) / 2.
     * Two tiles and their two offsets use screenW less one padding, e.g. 2 × 495 + 2 × 30 = 1050
     * of 1080 px; the height is half the width.
     */
    private void initializeItemLayout(LinearLayout rootLayout){
        MainActivityHomeLocalCateItemLayout itemLayout = new MainActivityHomeLocalCateItemLayout(context);
        rootLayout.addView(itemLayout);
        itemLayouts.add(itemLayout);
        itemLayout.initialize(padding,0,
                (screenW-padding*3)/2,((screenW-padding*3)/2)*0.5D);
    }

    @Override
    protected void design(Object... params) {

    }
}
