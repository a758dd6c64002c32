/*
 * The constructor sets up the window once. setGravity, setHeightPercent and setAnimation each
 * adjust that window afterwards and do nothing when there is no window.
 */
package com.brivedex.yueyun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.ScreenSizeTools;

/**
 * 以布局文件为内容的对话框。构造时就已加载布局，之后即可 findViewById；
 * 窗口默认与屏幕同宽、高度自适应、背景透明
 */
public abstract class BaseDialog extends Dialog {
    private Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutResId runs inside this superclass constructor, before a subclass's own fields
        // are assigned, so it should return a constant.
        setContentView(getLayoutResId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenSizeTools.getW(context);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 内容布局，构造方法中调用
     */
    public abstract int getLayoutResId();

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }

    /**
     * 窗口高度设为屏幕高度的 percent 倍
     */
    public void setHeightPercent(float percent) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1920px tall screen with percent 0.5 gives 960px, which replaces the
            // wrap-content height.
            params.height = (int) (ScreenSizeTools.getH(context) * percent);
            window.setAttributes(params);
        }
    }

    /**
     * 窗口进出动画样式
     */
    public void setAnimation(int styleRes) {
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(styleRes);
    }
}
