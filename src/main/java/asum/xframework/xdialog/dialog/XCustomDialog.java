/*
 * Base for untitled dialogs: a subclass fills a vertical LinearLayout and controls the window's
 * size, position and animation. onCreate installs that layout, lets the subclass fill it, then
 * applies the subclass's window parameters and animation. Back presses and dismissals go through
 * subclass hooks, with a guard so dismissal is announced once.
 */
package asum.xframework.xdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

/**
 * 自定义对话框基类：子类在onCreate(LinearLayout)中向dialogLayout添加内容，
 * 在disposeParams中设置窗口大小和位置。
 */
public abstract class XCustomDialog extends Dialog {

    /**
     * 返回键是否可以关闭对话框
     */
    private boolean canceledOnBackKey = true;
    /**
     * Re-entrancy flag for dismiss. It is reset in finally, so an exception thrown in the hook
     * does not block later notices.
     */
    private boolean dismissing;

    /**
     * @param context  上下文
     * @param callBack 回调（由子类使用）
     * @param isPress  点击对话框外部是否关闭
     */
    public XCustomDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress) {
        super(context);
        // The no-title feature must be requested before content is set, hence it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(isPress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(dialogLayout);
        onCreate(dialogLayout);

        Window window = getWindow();
        // When the window is null, parameters and animation are skipped.
        if (window != null) {
            WindowManager.LayoutParams params = disposeParams(window.getAttributes(), window);
            window.setAttributes(params);
            if (animStyle() != 0) {
                window.setWindowAnimations(animStyle());
            }
        }
    }

    /**
     * 设置返回键是否可以关闭对话框（默认可以）
     */
    public void setCanceledOnBackKey(boolean canceledOnBackKey) {
        this.canceledOnBackKey = canceledOnBackKey;
    }

    @Override
    public void onBackPressed() {
        // With back-key cancelling off, the press is swallowed. Otherwise clickBackKey decides
        // whether to dismiss.
        if (!canceledOnBackKey) {
            return;
        }
        if (clickBackKey()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // 关闭前通知子类（子类在回调中再次调用dismiss时不会重复通知）
        if (!dismissing && isShowing()) {
            dismissing = true;
            try {
                dialogWillBeDismiss();
            } finally {
                dismissing = false;
            }
        }
        // The platform dismiss always runs, even when the dialog is not showing or a notice is
        // already in progress.
        super.dismiss();
    }

    /**
     * 创建对话框内容
     *
     * @param dialogLayout 对话框的根布局（竖直方向的LinearLayout）
     */
    protected abstract void onCreate(LinearLayout dialogLayout);

    /**
     * 设置窗口参数
     *
     * @return 处理后的参数
     */
    protected abstract WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window);

    /**
     * 对话框即将关闭
     */
    protected abstract void dialogWillBeDismiss();

    /**
     * 窗口动画样式，0为不设置
     */
    protected abstract int animStyle();

    /**
     * 按下返回键
     *
     * @return 是否关闭对话框
     */
    protected abstract boolean clickBackKey();
}
