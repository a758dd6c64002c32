/*
 * Linear test layout that does nothing until initialize is called. Then it builds its children
 * with the inherited designer, binds its container for click events and fills its recycler view
 * with sample strings.
 */
package asum.xframework.xarchitecture.test;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.util.AttributeSet;

import asum.xframework.xarchitecture.baseviewgroup.XLinearLayout;
import asum.xframework.xarchitecture.test.designer.Test1LayoutDesigner;

import java.util.ArrayList;
import java.util.List;

public class Test1Layout extends XLinearLayout {

    private Test1LayoutDesigner uiDesigner;

    public Test1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructor only calls super, so uiDesigner stays null until this runs;
     * XArchitectureTestActivityDesigner.setWidgets calls it.
     */
    public void initialize() {

        uiDesigner = ((Test1LayoutDesigner) designer.design(this,-1));

        bindChild(uiDesigner.layout,XEventType.CLICK_EVENT);

        List<Object> data = new ArrayList<>();
        // Each entry puts its index before a fixed string, so the 30 rows run from "0sdf…" to
        // "29sdf…".
        for(int i = 0; i < 30; i ++){
            data.add(i+"sdfsdfsdfsdfsfdsfdsfd");
        }
        uiDesigner.recyclerView.showData(data);

    }
}
