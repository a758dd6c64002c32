/*
 * Relative-layout version of the first test layout. Its initialize method designs the children
 * with the inherited designer, binds the container for clicks and the text view for long clicks,
 * then shows 30 indexed sample strings in the recycler view.
 */
package asum.xframework.xarchitecture.test;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;

import asum.xframework.xarchitecture.baseviewgroup.XRelativeLayout;
import asum.xframework.xarchitecture.test.designer.Test2LayoutDesigner;

import java.util.ArrayList;
import java.util.List;

public class Test2Layout extends XRelativeLayout {

    private Test2LayoutDesigner uiDesigner;

    public Test2Layout(Context context) {
        super(context);
    }

    /**
     * The constructor only calls super, so this must run before uiDesigner or any bound view is
     * used.
     */
    public void initialize() {

        uiDesigner = ((Test2LayoutDesigner) designer.design(this,-1));

        bindChild(uiDesigner.layout,XEventType.CLICK_EVENT);

        bindChild(uiDesigner.textView,XEventType.LONG_CLICK_EVENT);

        List<Object> data = new ArrayList<>();
        for(int i = 0; i < 30; i ++){
            data.add(i+"sdfsdfsdfsdfsfdsfdsfd");
        }
        uiDesigner.recyclerView.showData(data);
    }
}
