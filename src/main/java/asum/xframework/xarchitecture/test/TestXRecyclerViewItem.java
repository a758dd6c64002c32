/*
 * Recycler row that builds its view with its own XDesigner in initialize and passes taps on its
 * text view to the base item. A click reports the current text with 0 and a long press reports it
 * with 1. showData writes any object into that text view as a string.
 */
package asum.xframework.xarchitecture.test;

import android.content.Context;
import android.view.View;

import asum.xframework.xarchitecture.test.designer.TestXRecyclerViewItemDesigner;
import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

public class TestXRecyclerViewItem extends XBaseRecyclerViewItem {

    private XDesigner designer;

    private TestXRecyclerViewItemDesigner uiDesigner;

    public TestXRecyclerViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

        designer = new XDesigner();

        uiDesigner = ((TestXRecyclerViewItemDesigner) designer.design(this,-1));

        uiDesigner.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the tap happens, so it is whatever showData set last.
                beClick(uiDesigner.textView.getText().toString(),0);
            }
        });

        uiDesigner.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                beLongClick(uiDesigner.textView.getText().toString(),1);
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click when the finger lifts.
                return true;
            }
        });

    }

    @Override
    public void showData(Object data) {
        // Concatenation turns a null item into the text "null" rather than throwing. Like the
        // listeners, this needs initialize to have run first, since uiDesigner is null until then.
        uiDesigner.textView.setText(data+"");
    }
}
