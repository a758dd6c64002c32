/*
 * Dialog built in code with no layout file: a vertical LinearLayout that holds a ProgressBar above
 * a TextView, centered in the window. Because the text view is kept in a field, setContent can
 * change the text while the dialog is open.
 */
package com.brivedex.yueyun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

/**
 * 加载中对话框：转圈 + 一行文字，点击外部不关闭
 */
public class LoadingDialog extends Dialog {
    private TextView contentTv;

    public LoadingDialog(Context context, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are ignored; cancelable is left at its default, so the back key can
        // still cancel it.
        setCanceledOnTouchOutside(false);

        int padding = Global.padding(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The outer padding is twice the shared padding unit, and the text sits one unit below the
        // spinner.
        layout.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        layout.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_70);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        contentTv = new TextView(context);
        contentTv.setTextColor(XColor.TEXT_WHITE);
        // FontSize.s23 is applied as a pixel size, not as sp.
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSize.s23(context));
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(0, padding, 0, 0);
        layout.addView(contentTv);

        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));
            window.setGravity(Gravity.CENTER);
        }
        // Runs last, after contentTv exists, so the initial text goes through the same path as
        // later updates.
        setContent(content);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }
}
