/*
 * Demo list row: initialize() paints the row white, adds a black TextView and forwards its clicks
 * and long clicks to the base class's beClick and beLongClick, tagged with recyclerId. showData
 * writes the value after a fixed prefix.
 */
package asum.xframework.xrecyclerview.item.demo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;

public class TestRecylerView  extends XBaseRecyclerViewItem{
    private Context context;
    private TextView textView;
    public TestRecylerView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void initialize() {
        setBackgroundColor(Color.WHITE);
        textView=new TextView(context);
        addView(textView);
        textView.setTextColor(Color.BLACK);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recyclerId is read when the click happens, not when the listener is made, so a
                // rebound row reports its current id.
                beClick("点击",recyclerId);
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                beLongClick("长点击",recyclerId);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void showData(Object data) {
        // String concatenation turns a null data value into the text "null" instead of throwing.
        textView.setText("数据："+data);
    }
}
