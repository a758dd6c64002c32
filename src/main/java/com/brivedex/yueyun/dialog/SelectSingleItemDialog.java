/*
 * Bottom-anchored single-choice dialog. SelectSingleItemDialogLayout lists the string options
 * under a title with one pre-selected, and its confirm and cancel actions are mapped onto the
 * shared dialog callback. Confirm sends tag 1 with the layout's selection read at that moment, and
 * cancel sends tag 0 with null data. Both pass this dialog so the receiver can act on it. The
 * container arrives in onCreate, and the layout is created, then attached and filled, then wired,
 * in that order.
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
import com.brivedex.yueyun.layout.dialoglayout.SelectSingleItemDialogLayout;

import java.util.ArrayList;

public class SelectSingleItemDialog extends XCustomDialog {
    private Context context;
    private OnCustomDialogCallBack callBack;

    private LinearLayout dialogLayout;
    private SelectSingleItemDialogLayout selectSingleItemDialogLayout;

    private String title;
    private ArrayList<String> datas;
    /**
     * Initial choice handed to the layout; what confirm returns comes from the layout's getSelect,
     * not from this field.
     */
    private String select;

    public SelectSingleItemDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, String title, ArrayList<String> datas, String select) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.datas = datas;
        this.select = select;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        selectSingleItemDialogLayout = new SelectSingleItemDialogLayout(context);
    }

    private void setWidgets(){
        dialogLayout.addView(selectSingleItemDialogLayout);
        selectSingleItemDialogLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // The fields have no setters and are passed on only here, once, during onCreate, so the
        // options shown are fixed at construction.
        selectSingleItemDialogLayout.showData(title,datas,select);
    }

    private void addListener(){
        selectSingleItemDialogLayout.setCallBack(new SelectSingleItemDialogLayout.SelectSingleItemDialogLayoutCallBack() {
            @Override
            public void sure() {
                // The selection is read when confirm is pressed, so it reflects any change the
                // user made in the layout.
                if(callBack != null) callBack.click(1,selectSingleItemDialogLayout.getSelect(),SelectSingleItemDialog.this);
            }

            @Override
            public void cancel() {
                // Null data on cancel; only tag 1 carries a selection, so receivers must check the
                // tag first.
                if(callBack != null) callBack.click(0,null,SelectSingleItemDialog.this);
            }
        });
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Full screen width and content height, anchored to the bottom edge by the gravity below.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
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
