/*
 * Shows a bottom-sheet picker over a list of StationVO entries for one end of a route, chosen by
 * type. The type decides the heading passed to the layout: 0 gives the start-station heading and
 * anything else gives the end-station heading. The type is also echoed back as the first argument
 * of the callback's click, so one callback can tell which end the chosen station is for. onCreate
 * creates the layout, fills it and then wires the tap handler.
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
import com.brivedex.yueyun.layout.dialoglayout.StationsSelectDialogLayout;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;

public class StationsSelectDialog extends XCustomDialog {

    private Context context;
    private OnCustomDialogCallBack callBack;

    /**
     * 0 means start station, and every other value is treated as end station, both for the heading
     * and for the flag passed to showData.
     */
    private int type;
    private ArrayList<StationVO> stationVOs;

    private StationsSelectDialogLayout stationSelectDialogLayout;

    private LinearLayout dialogLayout;

    public StationsSelectDialog(Context context, OnCustomDialogCallBack callBack, boolean enableClick, int type, ArrayList<StationVO> stationVOs) {
        super(context, callBack, enableClick);

        this.context = context;
        this.type = type;
        this.stationVOs = stationVOs;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;

        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        stationSelectDialogLayout = new StationsSelectDialogLayout(context);
    }

    private void setWidgets() {
        dialogLayout.addView(stationSelectDialogLayout);
        stationSelectDialogLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The third argument is false only for type 0 and true for any other type.
        stationSelectDialogLayout.showData(type==0?"起始站":"终点站", stationVOs, type==0?false:true);
    }

    private void addListener(){
        stationSelectDialogLayout.setCallBack(new StationsSelectDialogLayout.StationsSelectDialogLayoutCallBack() {
            @Override
            public void clickStation(StationVO stationVO) {
                // With no callback the tapped station is ignored, and nothing here closes the
                // dialog.
                if (callBack!=null){
                    callBack.click(type, stationVO, StationsSelectDialog.this);
                }
            }
        });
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
