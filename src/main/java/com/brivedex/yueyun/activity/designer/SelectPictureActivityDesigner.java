/*
 * Builds a photo picking screen: a four-column image grid under a top bar, a complete button whose
 * label starts at 0 of 9, and a function bar. Unlike the other designers shown, design calls
 * getWidgets and then setWidgets itself. That order means size is computed before the grid uses it
 * as the column width.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SelectPictureFunctionLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

public class SelectPictureActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public Button completeButton;
    public GridView gridView;
    public SelectPictureFunctionLayout functionLayout;

    /**
     * Width of one grid cell in pixels.
     */
    public double size;

    @Override
    protected void design(Intent intent) {
        getWidgets();
        setWidgets();
    }

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_selectpicture_topbar);
        completeButton = (Button) designer.getViewById(R.id.activity_selectpicture_complete_button);
        gridView = (GridView) designer.getViewById(R.id.activity_selectpicure_gridview);
        functionLayout =
                (SelectPictureFunctionLayout) designer.getViewById(R.id.activity_selectpicture_function_layout);

        // Four columns share three gaps of space, e.g. screen 1080 and space 8 give (1080 - 24) /
        // 4 = 264.
        size = (screenW - space * 3) / 4;
    }

    @Override
    protected void setWidgets() {
        XTopBarTools.initializeGreen(context, topBar, "图片");

        // The starting label shows none of nine selected.
        completeButton.setText("完成0/9");
        completeButton.setPadding(padding, 0, padding, 0);
        completeButton.setBackgroundResource(R.drawable.buttonstyle_roundrect_gray_lucency);
        new TextViewTools(completeButton).defaulPadding(false).grav(Gravity.CENTER).textColor(
                XColor.TEXT_WHITE).sizePx(FontSize.s20(context));
        // The top offset is a third of the padding and the height is the top bar height minus
        // twice that, e.g. bar 120 and padding 30 give offset 10 and height 100.
        new XPxArea(completeButton).set(2.147483641E09, padding / 3, XPxArea.Definition.WRAP_CONTENT, Global.topbarH(context) - padding / 3 * 2);

        gridView.setNumColumns(4);
        gridView.setPadding(0, 0, 0, 0);
        // The cast truncates any fraction of size.
        gridView.setColumnWidth((int) size);
        // Stretching lets the columns widen to take up width left over after the column widths and
        // spacing.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A transparent selector hides the grid's default pressed and selected highlight.
        gridView.setSelector(new ColorDrawable(XColor.LUCENCY));
        gridView.setVerticalSpacing(space);
        gridView.setHorizontalSpacing(space);
        // The grid starts one top bar height down, so it begins below topBar.
        new XPxArea(gridView).set(0, Global.topbarH(context), XPxArea.Definition.FILL_PARENT);

        functionLayout.initialize(0, 2.14748364E09, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));
    }
}
