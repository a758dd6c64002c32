/*
 * Bottom-anchored dialog for picking a ticket type. SelectTicketTypeDialogLayout shows the
 * TicketTypeVO list with one entry pre-selected, and its confirm and cancel buttons drive the
 * shared dialog callback. onCreate receives the container from the base dialog, creates the
 * layout, attaches and fills it, then wires the buttons; this order is needed because each step
 * uses the layout made first. Confirm sends tag 1 with whatever the layout's getSelect returns at
 * that moment, and cancel sends tag 0 with null, so receivers must check the tag before using the
 * data.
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
import com.brivedex.yueyun.layout.dialoglayout.SelectTicketTypeDialogLayout;
import com.brivedex.yueyun.vo.TicketTypeVO;

import java.util.ArrayList;

public class SelectTicketTypeDialog extends XCustomDialog{
    private Context context;
    private OnCustomDialogCallBack callBack;

    private LinearLayout dialogLayout;
    private SelectTicketTypeDialogLayout selectTicketTypeDialogLayout;

    private ArrayList<TicketTypeVO> ticketTypeVOs;
    /**
     * Entry to pre-select; it is only passed to showData, and the confirmed choice is read back
     * from the layout.
     */
    private TicketTypeVO theSelectTicketTypeVO;

    public SelectTicketTypeDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, ArrayList<TicketTypeVO> ticketTypeVOs, TicketTypeVO theSelectTicketTypeVO) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.ticketTypeVOs = ticketTypeVOs;
        this.theSelectTicketTypeVO = theSelectTicketTypeVO;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        selectTicketTypeDialogLayout = new SelectTicketTypeDialogLayout(context);
    }

    private void setWidgets(){
        dialogLayout.addView(selectTicketTypeDialogLayout);
        selectTicketTypeDialogLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // The list and pre-selection are handed over once, and the fields have no setters, so the
        // options cannot be refreshed after creation.
        selectTicketTypeDialogLayout.showData(ticketTypeVOs,theSelectTicketTypeVO);
    }

    private void addListener(){
        selectTicketTypeDialogLayout.setCallBack(new SelectTicketTypeDialogLayout.SelectTicketTypeDialogLayoutCallBack() {
            @Override
            public void sure() {
                // The choice is read at confirm time, so it reflects the user's latest pick in the
                // layout, not theSelectTicketTypeVO.
                if(callBack != null) callBack.click(1,selectTicketTypeDialogLayout.getSelect(),SelectTicketTypeDialog.this);
            }

            @Override
            public void cancel() {
                // Null data on cancel; only tag 1 carries the layout's selection.
                if(callBack != null) callBack.click(0,null,SelectTicketTypeDialog.this);
            }
        });
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Full screen width and content height, anchored to the bottom by the gravity below.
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
