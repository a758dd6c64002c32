/*
 * Runs a multi-select time filter in a bottom sheet, where selects holds one 0/1 flag per option
 * and index 0 stands for all options. Each tap goes through dispose, which edits that same list in
 * place, and the layout is then redrawn from the list with showData. Confirming passes the list to
 * the callback with code 1. It is the same object the constructor received, so the caller sees
 * every change made while the dialog was open. Cancelling only dismisses. The layout and its
 * callbacks exist only after onCreate.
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

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.StationTimeSelectDialogLayout;

import java.util.ArrayList;

public class StationTimeSelectDialog extends XCustomDialog {

    private Context context;
    private OnCustomDialogCallBack callBack;

    private StationTimeSelectDialogLayout startTimeDialogLayout;

    private LinearLayout dialogLayout;

    /**
     * Owned by the caller and changed in place, so it must be long enough for index 0 and for
     * every id the layout reports.
     */
    private ArrayList<Integer> selects;

    public StationTimeSelectDialog(Context context, OnCustomDialogCallBack callBack, boolean enableClick, ArrayList<Integer> selects) {
        super(context, callBack, enableClick);

        this.context = context;
        this.callBack = callBack;

        this.selects = selects;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;

        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        startTimeDialogLayout = new StationTimeSelectDialogLayout(context);
    }

    private void setWidgets() {
        dialogLayout.addView(startTimeDialogLayout);
        startTimeDialogLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT, selects);
    }

    private void addListener(){
        startTimeDialogLayout.setCallBack(new StationTimeSelectDialogLayout.StationTimeSelectDialogLayoutCallBack() {
            @Override
            public void click(int id, String data) {
                dispose(id);
                // The layout is redrawn after every change so that both the toggled flag and the
                // automatic update of index 0 show.
                startTimeDialogLayout.showData(selects);
            }

            @Override
            public void cancel() {
                dismiss();
            }

            @Override
            public void sure() {
                if (callBack!=null){
                    // Nothing here dismisses the dialog after confirming, so closing it is left to
                    // the callback.
                    callBack.click(1, selects, StationTimeSelectDialog.this);
                }
            }
        });
    }

    // Index 0 is the "all" option: selecting it clears the others, and it is set again when nothing else is selected
    private void dispose(int id){
        // Choosing "all" sets index 0 and clears the rest, so [0,1,0,1] becomes [1,0,0,0].
        if (id==0){
            selects.set(0,1);
            for (int i=1;i<selects.size();i++){
                selects.set(i,0);
            }
        }else {
            // Any other id flips its own flag between 0 and 1.
            selects.set(id, selects.get(id)==1?0:1);
            // The loop clears index 0 at the first set flag, or sets it on reaching the last index
            // with none set. Trace: [1,0,0,0] with id 2 gives [1,0,1,0], then i=2 finds a 1, so
            // the result is [0,0,1,0]. Tapping 2 again gives [0,0,0,0], the loop reaches i=3 and
            // restores [1,0,0,0].
            for (int i=1;i<selects.size();i++){
                if (selects.get(i)==1){
                    selects.set(0,0);
                    break;
                }
                if (i==selects.size()-1){
                    selects.set(0,1);
                }
            }
        }
    }

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams layoutParams, Window window) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));

        return layoutParams;
    }

    @Override
    protected boolean clickBackKey() {
        return true;
    }

    @Override
    protected void dialogWillBeDismiss() {

    }

    @Override
    protected int animStyle() {
        return 0;

    }
}
