/*
 * Lays out the change-password screen. It has a full-screen top bar with a gradient background, a
 * white block holding the old, new and repeat password inputs divided by thin lines, and a wide
 * green button below. getWidgets looks up every view by id, and setWidgets, which the base class
 * runs afterwards, sizes and styles them. The input rows and the button are public fields, while
 * the container and separators stay private.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemInputLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class AlterPasswordActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    private LinearLayout contentLayout;

    public ItemInputLayout oldPasswordLayout;
    private View line1View;
    public ItemInputLayout newPasswordLayout;
    private View line2View;
    public ItemInputLayout repeatPasswordLayout;
    public MTextView resetTextView;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_alterpassword_topbar);
        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_alterpassword_content_layout);
        oldPasswordLayout = (ItemInputLayout) designer.getViewById(R.id.activity_alterpassword_old_password_layout);
        line1View = designer.getViewById(R.id.activity_alterpassword_lin1_view);
        newPasswordLayout = (ItemInputLayout) designer.getViewById(R.id.activity_alterpassword_new_password_layout);
        line2View = designer.getViewById(R.id.activity_alterpassword_lin2_view);
        repeatPasswordLayout = (ItemInputLayout) designer.getViewById(R.id.activity_alterpassword_repeat_password_layout);
        resetTextView = (MTextView) designer.getViewById(R.id.activity_alterpassword_alter_textview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "重设密码", false, true);
        // This runs after initializeFullScreen, so this drawable is the background that stays even
        // if that helper also sets one.
        topBar.setBackgroundResource(R.drawable.green_lefttop_to_tinge_rightbottom);

        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The block is placed one padding below its top edge at full width, and its height wraps
        // its three rows.
        new XPxArea(contentLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        oldPasswordLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // TYPE_CLASS_TEXT with the password variation masks the typed characters. The variation
        // bit only counts within the text class, so both flags are needed. All three fields use
        // the same type.
        oldPasswordLayout.showData(0, "填写原密码", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        line1View.setBackgroundColor(XColor.BACKGROUND);
        // Separators sit at a y offset of 0, inset by one padding on each side and twice the space
        // unit high. On a 1080 px screen with padding 30 they are 1020 px wide.
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0, screenW-padding*2, space*2);

        newPasswordLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        newPasswordLayout.showData(0, "填写新密码", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0, screenW-padding*2, space*2);

        repeatPasswordLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        repeatPasswordLayout.showData(0, "再次填写确认", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        resetTextView.setText("修改");
        // The height wraps the content, so this padding decides how tall the button is around its
        // text.
        resetTextView.setPadding(padding, padding, padding, padding);
        resetTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(resetTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        // The button is centred one padding below the inputs and is as wide as the separators:
        // screenW minus two paddings.
        new XPxArea(resetTextView).set(XPxArea.Definition.CENTER, padding, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent) {

    }
}
