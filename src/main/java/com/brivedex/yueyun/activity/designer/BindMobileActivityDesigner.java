/*
 * Sets up the bind-phone-number screen: a full-screen top bar with its title, and one
 * BindMobileActivityLayout at full width placed below the bar.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.bindmobileactivitylayout.BindMobileActivityLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class BindMobileActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    public BindMobileActivityLayout layout;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_bindmobile_topbar);
        layout = (BindMobileActivityLayout) designer.getViewById(R.id.activity_bindmobile_layout);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "绑定手机号码");

        layout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The anchor under the top bar is applied after initialize has set the layout's position
        // and size.
        new XPxArea(layout).topConnectBottom(topBar);
    }

    @Override
    protected void design(Intent intent) {

    }
}
