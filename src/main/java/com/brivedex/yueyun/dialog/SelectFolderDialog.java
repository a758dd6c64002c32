/*
 * Lets the user pick an image folder from a scrollable list of PictureFolderLayout rows. The first
 * row is a summary built from the whole folder list, followed by one row per folder, and the row
 * matching the current folder is marked with isShow. setWidgets fills folderLayouts and
 * addListener then reads it, so only rows built before addListener runs get a listener. A row tap
 * goes to the callback as tag 0 with a FolderVO, and a tap on the container background dismisses
 * the dialog.
 */
package com.brivedex.yueyun.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmediaimgeselector.vo.FolderVO;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PictureFolderLayout;
import com.brivedex.yueyun.tools.ScreenSizeTools;

import java.util.ArrayList;

public class SelectFolderDialog extends XCustomDialog {
    private Context context;
    private OnCustomDialogCallBack callBack;
    private LinearLayout dialogLayout;

    private ScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * Rows are kept in display order; index 0 is the summary row whenever folderVOs is non-null.
     */
    private ArrayList<PictureFolderLayout> folderLayouts;

    private ArrayList<FolderVO> folderVOs;
    /**
     * Folder to highlight, matched by path; when null, the first row is highlighted instead.
     */
    private FolderVO theShowFolder;

    public SelectFolderDialog(Context context, OnCustomDialogCallBack callBack, boolean isPress, ArrayList<FolderVO> folderVOs, FolderVO theShowFolder) {
        super(context, callBack, isPress);
        this.context = context;
        this.callBack = callBack;
        this.folderVOs = folderVOs;
        this.theShowFolder = theShowFolder;
    }

    @Override
    protected void onCreate(LinearLayout dialogLayout) {
        this.dialogLayout = dialogLayout;
        getWidgets();
        setWidgets();
        addListener();
    }

    private void getWidgets(){
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        folderLayouts = new ArrayList<>();
    }

    private void setWidgets(){
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        dialogLayout.addView(scrollView);
        XPxArea param1 = new XPxArea(scrollView);
        param1.set(0.0,2.14748364E09,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // With a null list no rows are built, so addListener wires none and only dismiss-on-tap
        // remains.
        if(folderVOs != null){
            // The null argument makes addFolder build the summary row from the entire folderVOs
            // list before the individual folders.
            addFolder(null);
            for (FolderVO vo : folderVOs){
                addFolder(vo);
            }
        }
    }

    private void addFolder(FolderVO vo){
        PictureFolderLayout layout = new PictureFolderLayout(context);
        folderLayouts.add(layout);
        contentLayout.addView(layout);
        layout.initialize(0.0, Global.space(context),XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        if(vo == null){
            layout.showData(folderVOs);
        }else {
            layout.showData(vo);
        }

        // With no folder to show, the first row is marked; this check runs on every addFolder
        // call, so a list of two folders calls isShow on that row three times.
        if(theShowFolder == null){
            folderLayouts.get(0).isShow();
        }else if(vo != null && vo.path != null && vo.path.equals(theShowFolder.path)){
            layout.isShow();
        }
    }

    private void addListener(){
        // Taps on the container background, outside any row, close the dialog.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        for (int i=0;i<folderLayouts.size();i++){
            folderLayouts.get(i).setCallBack(new PictureFolderLayout.PictureFolderLayoutCallBack() {
                @Override
                public void click(FolderVO vo) {
                    // Every row reports tag 0, so callers tell rows apart only by the FolderVO
                    // passed.
                    if(callBack != null) callBack.click(0, vo,SelectFolderDialog.this);
                }
            });
        }
    }

    @Override
    protected void dialogWillBeDismiss() {}

    @Override
    protected WindowManager.LayoutParams disposeParams(WindowManager.LayoutParams params, Window window) {
        params.width = ScreenSizeTools.getW(context);
        // Height is 80 percent of the screen height; the y offset below places the window under
        // the top fifth of the screen, raised by the top bar height.
        params.height = (int)(ScreenSizeTools.getH(context)*0.8);

        window.setGravity(Gravity.TOP|Gravity.LEFT);
        params.x = 0;
        // With a screen height of 2000 and a top bar of 150, 2000*(1-0.8) is 399.99999999999994 in
        // double arithmetic; minus 150 and truncated, that gives 249, not 250.
        params.y = (int) (ScreenSizeTools.getH(context)*(1-0.8) - Global.topbarH(context));
        window.setBackgroundDrawable(new ColorDrawable(XColor.LUCENCY));
        return params;
    }

    @Override
    protected int animStyle() {
        // Uses a dedicated style resource for its animation, where the other dialogs here return
        // 0.
        return R.style.SelectFolderAnim;
    }

    @Override
    protected boolean clickBackKey() {
        return true;
    }
}
