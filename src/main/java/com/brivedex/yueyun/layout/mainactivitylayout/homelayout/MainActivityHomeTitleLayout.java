/*
 * A header view that shows one line of title text and has no click handling; addListener is empty.
 * initialize must run before showData, because showData writes directly into the designer's title
 * view.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeTitleLayoutDesigner;

public class MainActivityHomeTitleLayout extends MRelativeLayout {

    private XDesigner designer;
    private MainActivityHomeTitleLayoutDesigner uiDesigner;

    public MainActivityHomeTitleLayout(Context context) {
        super(context);
    }

    public MainActivityHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        // The result is cast to this header's designer type, so XDesigner must build that type.
        uiDesigner = (MainActivityHomeTitleLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
    }

    /**
     * Writes the given text each time it is called; nothing else on the header changes.
     */
    public void showData(String title) {
        uiDesigner.titleTextView.setText(title);
    }
}
