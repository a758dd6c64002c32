/*
 * Custom dialog that builds a one-line hint layout when shown and sizes the window to 70% of the
 * screen width. The hint text is applied once in onCreate, and a back-key press is reported to the
 * callback through cancelFromKey.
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
import com.brivedex.yueyun.layout.dialoglayout.HintDialogLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

/**
 * 只显示一句提示文字的对话框（如“正在发表，请稍后...”），由调用方 dismiss
 */
public class HintDialog extends XCustomDialog {
    private Context context;
    /**
     * Kept so that clickBackKey can forward the back key; a null callback skips the notification.
     */
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private HintDialogLayout layout;
    /**
     * Read only in onCreate, so the text is fixed by the constructor argument.
     */
    private String hint;

    /**
     * @param isPress            点击外部是否关闭
     * @param canceledOnBackKey  返回键是否关闭
     * @param hint               提示文字
     */
    public HintDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, boolean canceledOnBackKey, String hint) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.hint = hint;
        setCanceledOnBackKey(canceledOnBackKey);
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        layout = new HintDialogLayout(context);
        dialogLayout.addView(layout);
        // The layout fills the dialog's width, so it follows the 70% window width set in
        // disposeParams.
        layout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        layout.showData(hint);
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Example: a 1080px wide screen gives 756px.
        params.width = (int) (ScreenSizeTools.getW(context) * 0.7);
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
        // The callback is told first, and then true is returned to the base dialog.
        if (callBack != null) callBack.cancelFromKey(this);
        return true;
    }
}
