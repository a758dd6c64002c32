/*
 * Builds a two-column grid of PoiListListItem2 cells, with a "查看更多" footer that spans both
 * columns. The caller must set dateSize to the number of data items. The span lookup reads that
 * field on every layout pass to decide which position is the full-width footer. moreTv is public
 * so the caller can handle taps on it.
 */
package com.brivedex.yueyun.features.main.poi.designer;

import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.features.main.poi.PoiListListItem2;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.ListViewFootLayout;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 游乐园列表布局
 */

public class PoiListLayout2Designer extends LayoutDesigner {

    /**
     * This is the position that spans both columns. Its default is 0, so until it is set, the
     * first position takes the full width.
     */
    public int dateSize;
    private RelativeLayout layout;
    public TextView moreTv;
    private ListViewFootLayout footLayout;
    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
        footLayout = new ListViewFootLayout(context);
        moreTv = new TextView(context);

    }

    @Override
    protected void setWidgets() {
        //设置背景
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        //设置查看更多
        footLayout.addView(moreTv);
        // Only vertical padding is set; the full width and centered gravity keep the text
        // centered.
        moreTv.setPadding(0,padding/2,0,padding/2);
        ViewUtils.of(moreTv).init(XColor.TEXT_BLUE3,FontSize.s21(context)).gravity(Gravity.CENTER).text("查看更多").
                set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        //设置列表项，底部位置占满两列
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context,2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with dateSize 5, positions 0 to 4 take one column each and position
                // 5, the footer, spans both columns.
                if (position == dateSize){
                    return 2;
                }else {
                    return 1;
                }

            }
        });
        layout.addView(recyclerView);
        // Both refresh directions are disabled. Item class, layout manager and footer are set
        // before initialize.
        recyclerView.setPullDownRefreshEnable(false);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setItemClass(PoiListListItem2.class);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setFooterView(footLayout);
        recyclerView.initialize();
        // Only left padding is set, after initialize. The cover width computed in
        // PoiListListItem2Designer supplies the remaining gaps.
        recyclerView.setPadding(padding,0,0,0);
        new XPxArea(recyclerView).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... entity) {

    }
}
