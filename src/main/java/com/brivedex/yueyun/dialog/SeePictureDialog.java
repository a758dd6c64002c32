/*
 * Full-screen image viewer dialog that hands drawing to SeePictureLayout and reports back through
 * the shared dialog callback. Images are pushed in after creation with setImageVO or setImageVOs.
 * Both go straight to the layout, so they work only once onCreate has run getWidgets. Choosing an
 * image reports tag 1 with that ImageVO, a tap elsewhere dismisses the dialog, and
 * dialogWillBeDismiss reports tag 0 with an empty string.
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
import asum.xframework.xmediaimgeselector.vo.ImageVO;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SeePictureLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

import java.util.ArrayList;

public class SeePictureDialog extends XCustomDialog {
    private Context context;
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private SeePictureLayout seePictureLayout;

    public SeePictureDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        getWidgets();
        setWidgets();
        addListener();
    }

    /**
     * Requires onCreate to have run first; seePictureLayout is null until getWidgets assigns it,
     * so an earlier call throws NullPointerException.
     */
    public void setImageVO(ImageVO vo){
        seePictureLayout.showData(vo);
    }

    public void setImageVOs(ArrayList<ImageVO> vos){
        seePictureLayout.showData(vos);
    }

    public void getWidgets(){
        seePictureLayout = new SeePictureLayout(context);
    }

    private void setWidgets(){
        // Padding is cleared so the picture layout can fill the container edge to edge.
        dialogLayout.setPadding(0,0,0,0);
        dialogLayout.setBackgroundColor(XColor.LUCENCY);

        dialogLayout.addView(seePictureLayout);
        seePictureLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.FILL_PARENT);
    }

    private void addListener(){
        seePictureLayout.setCallBack(new SeePictureLayout.SeePictureLayoutCallBack() {
            @Override
            public void clickOther() {
                // A tap outside any image closes the dialog instead of reporting a click.
                dismiss();
            }

            @Override
            public void select(ImageVO vo) {
                // Tag 1 marks a chosen image, and the ImageVO itself is passed as data.
                if(callBack != null) callBack.click(1,vo,SeePictureDialog.this);
            }
        });
    }

    @Override
    protected void dialogWillBeDismiss() {
        // Reports the close as tag 0, so callers can tell it from tag 1, a chosen image.
        if(callBack != null) callBack.click(0,"",SeePictureDialog.this);
    }

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        // Window is sized to the full screen width and height from ScreenSizeTools, where the
        // other dialogs here wrap their content height.
        params.width = ScreenSizeTools.getW(context);
        params.height = ScreenSizeTools.getH(context);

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
