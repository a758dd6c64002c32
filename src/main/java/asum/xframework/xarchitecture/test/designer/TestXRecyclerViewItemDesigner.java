/*
 * Builds one list row: a white row layout holding a single black, padded text view whose text is
 * left for the caller to fill.
 */
package asum.xframework.xarchitecture.test.designer;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.BaseLayoutDesigner;

/**
 * 列表项设计器：一行文字，宽度填充
 */
public class TestXRecyclerViewItemDesigner extends BaseLayoutDesigner {

    /**
     * 内容布局(列表项本身)
     */
    public RelativeLayout layout;

    public TextView textView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        textView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(textView);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(20, 20, 20, 20);
        // Fills the row's width and wraps the text's height, with zero margins.
        new XPxArea(textView).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }
}
