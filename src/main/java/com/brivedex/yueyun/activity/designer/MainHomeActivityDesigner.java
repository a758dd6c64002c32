/*
 * Puts the home screen content into the activity: getWidgets finds the XML container and builds a
 * MainActivityHomeLayout in code, and setWidgets attaches that layout and then initializes it, so
 * it needs both fields set first.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLayout;

public class MainHomeActivityDesigner extends ActivityDesigner {
    private RelativeLayout layout;	//添加布局
    private MainActivityHomeLayout homeLayout;	//主页布局
    @Override
    protected void design(Intent intent) {}
    @Override
    protected void getWidgets() { //获取控件
        layout = (RelativeLayout) designer.getViewById(R.id.activity_mainhome_layout);
        homeLayout = new MainActivityHomeLayout(context);
    }
    @Override
    protected void setWidgets() { //设计控件
        layout.addView(homeLayout); //添加布局
        homeLayout.initialize();    //初始化
    }
}
