/*
 * Shows a centred message dialog with a title, body text and buttons, all drawn by
 * OperationDialogLayout1. The base dialog's onCreate hook hands over the container, and the layout
 * is then created, attached and filled, and wired in that fixed order, because the later two steps
 * use the layout made in the first. A button press goes to the caller's callback as the layout's
 * tag, with an empty string as data and this dialog as the source.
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
import com.brivedex.yueyun.layout.dialoglayout.OperationDialogLayout1;
import com.brivedex.yueyun.tools.ScreenSizeTools;

public class OperationDialog1 extends XCustomDialog{
    private Context context;
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private OperationDialogLayout1 layout;

    private String title;
    private String content;
    /**
     * Varargs labels are passed unchanged to showData; a call with no labels gives an empty array,
     * not null.
     */
    private String[] btnTexts;

    public OperationDialog1(Context context, OnCustomDialogCallBack callBack, boolean isPress, String title, String content, String... btnTexts) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.content = content;
        this.btnTexts = btnTexts;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        layout = new OperationDialogLayout1(context);
    }

    private void setWidgets(){
        dialogLayout.addView(layout);
        layout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        layout.showData(title, content,btnTexts);
    }

    private void addListener(){
        layout.setCallBack(new OperationDialogLayout1.CallBack() {
            @Override
            public void click(int tag) {
                // Only the tag tells the caller which button was pressed; the data argument
                // carries no payload.
                if(callBack != null) callBack.click(tag,"",OperationDialog1.this);
            }
        });
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Width is 80 percent of the screen width, truncated: a 1080-pixel-wide screen gives 864,
        // and 1081 also gives 864 (864.8 truncated).
        params.width = (int)(ScreenSizeTools.getW(context)*0.8);
        // The height wraps the content so the dialog grows with the message and button row.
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
