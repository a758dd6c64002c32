/*
 * Custom dialog whose content is built in onCreate in three steps: create the layout, attach it
 * and fill it with the button count and strings, then route button clicks to the callback. The
 * window is 80% of the screen width and centered.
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
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.OperationDialogLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

/**
 * 标题 + 内容 + 一排按钮的操作对话框。点击按钮回调 click(按钮下标, "", dialog)，是否关闭由调用方决定
 */
public class OperationDialog extends XCustomDialog {
    private Context context;
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private OperationDialogLayout layout;

    /**
     * Number of buttons; with btnCount 2, strings needs at least four entries: a title, the
     * content and two labels.
     */
    private int btnCount;
    /**
     * strings[0] 标题，strings[1] 内容，strings[2 + i] 第 i 个按钮的文字
     */
    private String[] strings;

    public OperationDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, int btnCount, String... strings) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.btnCount = btnCount;
        // The varargs array is kept as passed and is handed to the layout only when the dialog is
        // shown.
        this.strings = strings;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        // The order matters: setWidgets and addListener both use the layout that getWidgets
        // creates.
        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets() {
        layout = new OperationDialogLayout(context);
    }

    private void setWidgets() {
        dialogLayout.addView(layout);
        // A FILL_PARENT width lets the content follow the 80% window width.
        layout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        layout.showData(btnCount, strings);
    }

    private void addListener() {
        layout.setCallBack(new OperationDialogLayout.OperationDialogLayoutCallBack() {
            @Override
            public void click(int position) {
                // Passing this dialog lets the callback dismiss it; with a null callback the click
                // has no effect.
                if (callBack != null) callBack.click(position, "", OperationDialog.this);
            }
        });
    }

    /**
     * 把第 position 个按钮文字设为灰色，需在 show() 之后调用
     */
    public void btnDark(int position) {
        // Before show() the layout is null and the call does nothing.
        if (layout != null) layout.btnDark(position);
    }

    /**
     * 把第 position 个按钮文字设为主题绿，需在 show() 之后调用
     */
    public void btnLight(int position) {
        if (layout != null) layout.btnLight(position);
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Example: a 1080px wide screen gives 864px.
        params.width = (int) (ScreenSizeTools.getW(context) * 0.8);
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
