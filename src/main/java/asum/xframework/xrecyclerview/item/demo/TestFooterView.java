/*
 * Demo footer: initialize() adds a red TextView, 100 pixels high, with a fixed label. showData
 * takes a list but ignores it.
 */
package asum.xframework.xrecyclerview.item.demo;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;

import java.util.ArrayList;

public class TestFooterView extends XBaseRecyclerFooterView {
    /**
     * Kept because initialize() runs after construction and needs the context to build the
     * TextView.
     */
    private Context context;
    private TextView textView;

    public TestFooterView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initialize() {
        textView = new TextView(context);
        addView(textView);
        textView.setText("加载更多");
        textView.setHeight(100);
        textView.setBackgroundColor(Color.RED);
    }

    /**
     * Empty body, so the footer label never changes with the data.
     */
    public void showData(ArrayList<?> data) {

    }
}
