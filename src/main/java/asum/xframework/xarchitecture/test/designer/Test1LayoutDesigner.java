/*
 * Builds the Test1Layout content: the content layout is made vertical and a list of
 * TestXRecyclerViewItem rows is added to it. getWidgets must run before setWidgets, which uses the
 * views it creates.
 */
package asum.xframework.xarchitecture.test.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import asum.xframework.xarchitecture.test.TestXRecyclerViewItem;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.BaseLayoutDesigner;

/**
 * Test1Layout 的设计器：竖直排列，内含一个列表(宽度填充，高度随内容)
 */
public class Test1LayoutDesigner extends BaseLayoutDesigner {

    /**
     * 内容布局(Test1Layout 本身)
     */
    public LinearLayout layout;

    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);

        // Added before XPxArea runs, so params() sees the LinearLayout parent and builds
        // LinearLayout params.
        layout.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(TestXRecyclerViewItem.class);
        recyclerView.initialize();
        // MAX_VALUE fills the width and MAX_VALUE - 1 wraps the height; 0, 0 gives zero margins
        // and no gravity.
        new XPxArea(recyclerView).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }
}
