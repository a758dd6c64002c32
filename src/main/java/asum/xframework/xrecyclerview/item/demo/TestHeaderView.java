/*
 * Demo header: initialize() adds a red TextView, 100 pixels high, with a fixed label. showData
 * accepts a list but leaves the header unchanged.
 */
package asum.xframework.xrecyclerview.item.demo;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import asum.xframework.xrecyclerview.item.XBaseRecyclerHeaderView;

import java.util.ArrayList;

public class TestHeaderView extends XBaseRecyclerHeaderView {
    /**
     * Stored so that initialize(), called after construction, can create the TextView.
     */
    private Context context;
    private TextView textView;
    public TestHeaderView(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    public void initialize() {
        textView=new TextView(context);
        addView(textView);
        textView.setText("顶部");
        textView.setHeight(100);
        textView.setBackgroundColor(Color.RED);
    }

    /**
     * Empty body, so the data passed in is never shown.
     */
    public void showData(ArrayList<?> data) {

    }
}
