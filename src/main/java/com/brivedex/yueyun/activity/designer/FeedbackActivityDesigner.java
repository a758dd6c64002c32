/*
 * Builds the feedback form entirely in code. getWidgets takes the root RelativeLayout by id and
 * creates every other view, and setWidgets stacks them into one white vertical LinearLayout inside
 * that root. The order of the addView calls sets the on-screen order: top bar, feedback-type row,
 * multi-line input, then submit button. initTopBar adds the top bar to contentLayout, so it must
 * be called before the other views are added. The type row, input and both text buttons are public
 * fields.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

/**
 * 意见反馈
 */
public class FeedbackActivityDesigner extends ActivityDesigner
{
    public RelativeLayout layout;

    private LinearLayout contentLayout;
    public XTopBar topBar;
    public TextView historyTv;
    public ItemMessageLayout voucherTypeLayout;
    public EditText contentEt;
    public TextView applyTv;

    @Override
    protected void getWidgets()
    {
        layout = (RelativeLayout) designer.getViewById(R.id.activity_feedback_layout);

        contentLayout = new LinearLayout(context);
        topBar = new XTopBar(context);
        historyTv = new TextView(context);
        voucherTypeLayout = new ItemMessageLayout(context);
        contentEt = new EditText(context);
        applyTv = new TextView(context);
    }

    @Override
    protected void setWidgets()
    {
        // Bottom padding on both the root and contentLayout leaves blank space below the submit
        // button.
        layout.setPadding(0, 0, 0, padding);
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, 0, 0, padding);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        {
            // 顶部栏
            initTopBar();
            // 反馈类型
            contentLayout.addView(voucherTypeLayout);
            voucherTypeLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            voucherTypeLayout.showData(-1, "反馈类型", true);
            // The right side of the row starts with 未选择 (not selected) until a feedback type is
            // set.
            voucherTypeLayout.showRight("未选择");
            // 反馈内容
            contentLayout.addView(contentEt);
            contentEt.setPadding(padding, padding, padding, padding);
            contentEt.setBackgroundResource(R.drawable.shape_roundrect_lucency_gray);
            // Six fixed lines set the box height, and with top-left gravity the typed text starts
            // at the top of that box rather than centered.
            contentEt.setLines(6);
            contentEt.setHint("请在此输入内容（250个字以内）");
            new TextViewTools(contentEt).defaulPadding(false).grav(Gravity.TOP | Gravity.LEFT).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
            // Left offset padding with width screenW - padding * 2 matches the submit button
            // below, so the left and right edges of both line up.
            new XPxArea(contentEt).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
            // 提交
            contentLayout.addView(applyTv);
            applyTv.setPadding(0, padding, 0, padding);
            applyTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
            new TextViewTools(applyTv).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s23(context));
            new XPxArea(applyTv).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
            applyTv.setText("提交");
        }
    }

    // region initTopBar
    //================================================================================
    // 顶部栏
    //================================================================================

    private void initTopBar()
    {
        // Added to contentLayout before anything else, which puts it above every other view in the
        // vertical stack.
        contentLayout.addView(topBar);
        XTopBar2Tools.initializeFullScreen(context, topBar, "意见反馈");
        // Places historyTv on the top bar's right with the label 反馈记录 (feedback records).
        XTopBar2Tools.addToRight(topBar, historyTv, "反馈记录", 1);
    }

    // endregion

    @Override
    protected void design(Intent intent)
    {

    }
}
