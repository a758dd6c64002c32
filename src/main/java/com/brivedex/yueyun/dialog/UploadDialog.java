/*
 * Shows a centred box 60% of the screen wide holding an UploadDialogLayout, whose expanded or
 * collapsed state callers switch through unfold and fold. The layout is created only in onCreate,
 * so those two calls must come after the dialog has been created or they reach a null field. No
 * tap listener is wired. The only message sent back to the callback is cancelFromKey, from the
 * dismissal hook.
 */
package com.brivedex.yueyun.dialog;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xlayoutparam.utils.DensityUtils;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.UploadDialogLayout;

public class UploadDialog extends XCustomDialog {

    private Context context;
    private OnCustomDialogCallBack callBack;

    private LinearLayout dialogLayout;

    private UploadDialogLayout uploadDialogLayout;

    public UploadDialog(Context context, OnCustomDialogCallBack callBack, boolean enableClick) {
        super(context, callBack, enableClick);

        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;

        getWidgets();
        setWidgets();
    }

    private void getWidgets() {
        uploadDialogLayout = new UploadDialogLayout(context);
    }

    private void setWidgets() {
        dialogLayout.addView(uploadDialogLayout);
        uploadDialogLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Delegates to the layout and needs onCreate to have run first, as does fold.
     */
    public void unfold() {
        uploadDialogLayout.unfold();
    }

    public void fold() {
        uploadDialogLayout.fold();
    }

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams layoutParams, Window window) {
        // Width is 60% of the screen width in pixels from DensityUtils, truncated to an int, so a
        // 1080 px screen gives 648 px.
        layoutParams.width = (int)(0.6d * DensityUtils.getScreenPx(context).x);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));

        return layoutParams;
    }

    @Override
    protected void dialogWillBeDismiss() {
        // The dismissal is reported to the caller as cancelFromKey whenever a callback is set.
        if (callBack!=null){
            callBack.cancelFromKey(this);
        }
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
