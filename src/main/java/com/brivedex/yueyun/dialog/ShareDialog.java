/*
 * Shows a full-width sheet pinned to the bottom of the screen, whose content is a
 * ShareDialogLayout filled from the icon resource ids and names given to the constructor. The
 * layout is created, attached and wired only in onCreate, so shareDialogLayout stays null until
 * that hook has run. A tap in the layout comes back as an id. That id is passed to the caller's
 * OnCustomDialogCallBack with 0 as the first argument and this dialog as the last.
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
import com.brivedex.yueyun.layout.dialoglayout.ShareDialogLayout;

public class ShareDialog extends XCustomDialog {

    private Context context;
    private OnCustomDialogCallBack callBack;

    private ShareDialogLayout shareDialogLayout;

    private LinearLayout dialogLayout;

    public int[] resIds;
    private String[] names;

    public ShareDialog(Context context, OnCustomDialogCallBack callBack, boolean enableClick, int[] resIds, String[] names) {
        super(context, callBack, enableClick);

        this.context = context;
        this.callBack = callBack;

        this.resIds = resIds;
        this.names = names;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;

        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        shareDialogLayout = new ShareDialogLayout(context);
    }

    private void setWidgets() {
        dialogLayout.addView(shareDialogLayout);
        // The layout is added to the container before initialize is called, and it is placed with
        // no offset, at full width and with wrapped height.
        shareDialogLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT, resIds, names);
    }

    private void addListener(){
        shareDialogLayout.setCallBack(new ShareDialogLayout.ShareDialogLayoutCallBack() {
            @Override
            public void click(int id) {
                // The callback may be null, in which case the tap is dropped, and nothing here
                // dismisses the dialog either way.
                if (callBack!=null){
                    callBack.click(0, id, ShareDialog.this);
                }
            }
        });
    }

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams layoutParams, Window window) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A zero dim amount leaves the screen behind the sheet undarkened, and the transparent
        // drawable lets only the layout's own background show.
        layoutParams.dimAmount = 0f;

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));

        return layoutParams;
    }

    @Override
    protected int animStyle() {
        return 0;

    }

    @Override
    protected boolean clickBackKey() {
        return true;
    }

    @Override
    protected void dialogWillBeDismiss() {

    }

}
