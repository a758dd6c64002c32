/*
 * Custom dialog whose content layout is built in onCreate at 80% of the screen width, the same
 * width that disposeParams gives the window. setCallBack stores the callback and forwards it if
 * the layout exists, and onCreate applies any stored one, so the call order does not matter.
 */
package com.brivedex.yueyun.dialog;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import asum.xframework.xdialog.dialog.XCustomDialog;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.AgreeDialogLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

/**
 * 带“我已知悉”勾选的两按钮对话框，内容由 AgreeDialogLayout 显示。
 * 布局在 show() 时创建，getLayout / showData 需在 show() 之后调用
 */
public class AgreeDialog extends XCustomDialog {
    private Context context;
    private LinearLayout dialogLayout;

    private AgreeDialogLayout layout;
    private AgreeDialogLayout.CallBack callBack;

    public AgreeDialog(Context context, boolean isPress) {
        // Null is passed as the base dialog's callback, so button clicks reach the caller only
        // through setCallBack.
        super(context, null, isPress);
        this.context = context;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        layout = new AgreeDialogLayout(context);
        dialogLayout.addView(layout);
        layout.initialize(0.0, 0.0, dialogWidth(), XPxArea.Definition.WRAP_CONTENT);
        if (callBack != null) layout.setCallBack(callBack);
    }

    private double dialogWidth() {
        // The width is truncated to whole pixels; e.g. a 1080px wide screen gives 864.
        return (int) (ScreenSizeTools.getW(context) * 0.8);
    }

    public AgreeDialogLayout getLayout() {
        // Returns the same layout object that showData fills, or null while onCreate has not run.
        return layout;
    }

    public void setCallBack(AgreeDialogLayout.CallBack callBack) {
        this.callBack = callBack;
        // When the layout already exists, the new callback replaces the old one on it directly.
        if (layout != null) layout.setCallBack(callBack);
    }

    public void showData(String title, String content, String agreeText, String btn0Text, String btn1Text) {
        layout.showData(title, content, agreeText, btn0Text, btn1Text);
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Uses the same width as the content, so the window and the layout agree.
        params.width = (int) dialogWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));
        return params;
    }

    @Override
    protected int animStyle() {
        return 0;
    }

    @Override
    protected boolean clickBackKey() {
        return true;
    }
}
