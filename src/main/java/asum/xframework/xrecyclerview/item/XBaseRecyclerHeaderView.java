/*
 * Abstract header view for the recycler: subclasses build their content in initialize(), and
 * showAgain() is an empty hook that subclasses may override.
 */
package asum.xframework.xrecyclerview.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class XBaseRecyclerHeaderView extends RelativeLayout {
    public XBaseRecyclerHeaderView(Context context) {
        super(context);
    }

    public XBaseRecyclerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public abstract void initialize();
    public void showAgain(){}
}
