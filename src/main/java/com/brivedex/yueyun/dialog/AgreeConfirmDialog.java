/*
 * Custom dialog whose content layout is built in onCreate at 80% of the screen width, matching the
 * window width set in disposeParams. A callback can be set before or after the layout exists:
 * setCallBack stores it, and onCreate applies any stored one.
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
import com.brivedex.yueyun.layout.dialoglayout.AgreeConfirmDialogLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

/**
 * 须先勾选同意才能确认的对话框，内容由 AgreeConfirmDialogLayout 显示。
 * 布局在 show() 时创建，showData 需在 show() 之后调用
 */
public class AgreeConfirmDialog extends XCustomDialog {
    private Context context;
    private LinearLayout dialogLayout;

    private AgreeConfirmDialogLayout layout;
    private AgreeConfirmDialogLayout.AgreeConfirmDialogLayoutCallBack callBack;

    public AgreeConfirmDialog(Context context, boolean isPress) {
        // Null is passed as the base dialog's callback, so clicks reach the caller only through
        // setCallBack.
        super(context, null, isPress);
        this.context = context;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        layout = new AgreeConfirmDialogLayout(context);
        dialogLayout.addView(layout);
        layout.initialize(0.0, 0.0, dialogWidth(), XPxArea.Definition.WRAP_CONTENT);
        if (callBack != null) layout.setCallBack(callBack);
    }

    private double dialogWidth() {
        // The width is truncated to whole pixels; e.g. a 1080px wide screen gives 864.
        return (int) (ScreenSizeTools.getW(context) * 0.8);
    }

    public void setCallBack(AgreeConfirmDialogLayout.AgreeConfirmDialogLayoutCallBack callBack) {
        this.callBack = callBack;
        // When the layout already exists, the new callback replaces the old one on it directly.
        if (layout != null) layout.setCallBack(callBack);
    }

    public void showData(String title, String content, String agreeText, String confirm, String cancel) {
        layout.showData(title, content, agreeText, confirm, cancel);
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
