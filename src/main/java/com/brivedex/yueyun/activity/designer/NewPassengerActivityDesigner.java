/*
 * Prepares the add-passenger form from three widgets in the XML layout: the top bar, the passenger
 * info layout and the save button. getWidgets looks them up by id. setWidgets titles the bar,
 * places the info layout one padding below its anchor across the full width, and styles the save
 * button as a centered green button. setWidgets reads the fields that getWidgets sets, so it must
 * follow it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.NewPassengerActivityPassengerInfoLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class NewPassengerActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;  // 标题栏
    public NewPassengerActivityPassengerInfoLayout passengerInfoLayout; // 新增乘客布局
    public MTextView saveTextView; // 保存

    @Override
    protected void design(Intent intent) {
    }

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_newPassenger_topBar);
        passengerInfoLayout = (NewPassengerActivityPassengerInfoLayout) designer.getViewById(R.id.activity_newPassenger_passengerInfo_layout);
        saveTextView = (MTextView) designer.getViewById(R.id.activity_newPassenger_save_textView);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "新增乘客");    // 标题
        passengerInfoLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //保存
        saveTextView.setText("保存");
        saveTextView.setPadding(0, padding, 0, padding);
        saveTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(saveTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Inset by padding on both sides: with screenW 1080 and padding 30, the button starts at x
        // 30 and is 1020 wide, so it ends at 1050 and leaves 30 on the right.
        new XPxArea(saveTextView).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
    }
}
