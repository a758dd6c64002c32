/*
 * Builds Test2Layout inside a RelativeLayout: a black, padded caption at the top and a list of
 * TestXRecyclerViewItem rows placed below it. setWidgets relies on the views created in
 * getWidgets.
 */
package asum.xframework.xarchitecture.test.designer;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xarchitecture.test.TestXRecyclerViewItem;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.BaseLayoutDesigner;

/**
 * Test2Layout 的设计器：顶部一行文字，文字下方为列表
 */
public class Test2LayoutDesigner extends BaseLayoutDesigner {

    /**
     * 内容布局(Test2Layout 本身)
     */
    public RelativeLayout layout;

    public TextView textView;

    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        textView = new TextView(context);
        recyclerView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets() {
        // Each view is added before its XPxArea call, so RelativeLayout params are created for it.
        layout.addView(textView);
        textView.setText("Test2Layout");
        textView.setTextColor(Color.BLACK);
        textView.setPadding(20, 20, 20, 20);
        new XPxArea(textView).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        layout.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(TestXRecyclerViewItem.class);
        recyclerView.initialize();
        // topConnectBottom gives the caption an id if it has none and adds a BELOW rule. set keeps
        // that rule, clearing only centring and parent-edge rules, then fills the width and wraps
        // the height.
        new XPxArea(recyclerView).topConnectBottom(textView).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }
}
