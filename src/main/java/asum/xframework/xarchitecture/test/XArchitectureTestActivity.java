/*
 * Test screen built on XActivity's hooks. design inflates activity_xarchitecturetest through the
 * inherited designer, addListener binds the text view for clicks, and assign names
 * TestActivityPresenter as the presenter class. onCreate then fills the screen's recycler view
 * with 30 indexed sample strings.
 */
package asum.xframework.xarchitecture.test;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.content.Intent;
import android.os.Bundle;

import asum.xframework.R;
import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xarchitecture.test.designer.XArchitectureTestActivityDesigner;
import asum.xframework.xarchitecture.test.presenter.TestActivityPresenter;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

import java.util.ArrayList;
import java.util.List;

public class XArchitectureTestActivity extends XActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The recycler view is reached through the inherited uiDesigner cast to this screen's
        // designer type, so the cast fails if design returns any other type.
        List<Object> data = new ArrayList<>();
        for(int i = 0; i < 30; i ++){
            data.add(i+"sdfsdfsdfsdfsfdsfdsfd");
        }
        ((XArchitectureTestActivityDesigner)uiDesigner).recyclerView.showData(data);


    }

    @Override
    public IUIDesigner design(Context context, Intent intent) {
        // The object returned here must be an XArchitectureTestActivityDesigner, because onCreate
        // and addListener cast uiDesigner to that type.
        return designer.design(this,R.layout.activity_xarchitecturetest);
    }

    @Override
    protected void addListener() {
        // The base listener setup runs before this screen's own text view is bound.
        super.addListener();

        bindChild(((XArchitectureTestActivityDesigner)uiDesigner).textView,XEventType.CLICK_EVENT);

    }

    @Override
    public Class<? extends IXArchitecturePresenter> assign() {
        return TestActivityPresenter.class;
    }
}
