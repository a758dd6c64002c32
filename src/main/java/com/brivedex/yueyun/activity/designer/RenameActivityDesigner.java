/*
 * Builds the nickname-edit screen. It binds the top bar, content container, input row and save
 * button by id, then styles them in setWidgets. The input row starts with the current user's name
 * when MyInfoManager returns a user, and is empty otherwise. design leaves the intent unused.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.InputLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class RenameActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    private LinearLayout contentLayout;
    public InputLayout inputLayout;
    public MTextView saveTextView;

    @Override protected void getWidgets()
    {
        topBar = designer.getViewById(R.id.activity_rename_topbar);
        contentLayout = designer.getViewById(R.id.activity_rename_content_layout);
        inputLayout = designer.getViewById(R.id.activity_rename_layout);
        saveTextView = designer.getViewById(R.id.activity_rename_save_textview);
    }

    @Override protected void setWidgets()
    {
        XTopBar2Tools.initializeFullScreen(context, topBar, "修改昵称");
        // The container's padding insets the input and the button from the screen edges. The input
        // width is screenW - padding * 2 to match this.
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The row height is Global.topbarH(context), so the input row is as tall as the top bar.
        inputLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, Global.topbarH(context));
        // The null check decides the starting text. With no user record the field starts empty,
        // and getName is never called on a null result.
        if (null != MyInfoManager.getUserVO(context))
        {
            inputLayout.showData(3, R.drawable.ic_search, "请输入昵称", MyInfoManager.getUserVO(context).getName());
        }
        else
        {
            inputLayout.showData(3, R.drawable.ic_search, "请输入昵称", "");
        }

        saveTextView.setText("保存");
        saveTextView.setPadding(padding, padding, padding, padding);
        // The save button is a solid green filled shape, unlike the register screen's tinted
        // button, and carries white size-25 text.
        saveTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(saveTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        new XPxArea(saveTextView).set(XPxArea.Definition.CENTER, padding * 4, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

    }

    @Override protected void design(Intent intent)
    {

    }
}
