/*
 * Title bar that builds its views through XDesigner at a given position and size, then displays a
 * title string. initialize must run before showData, because uiDesigner stays null until it does.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.TitleLayoutDesigner;

public class TitleLayout extends RelativeLayout {
    //<editor-fold desc="声明UI">
    private TitleLayoutDesigner uiDesigner;
    //</editor-fold>
    //<editor-fold desc="声明对象">
    private XDesigner designer;
    //</editor-fold>

    //<editor-fold desc="构造函数">
    public TitleLayout(Context context) {
        super(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //</editor-fold>

    //<editor-fold desc="方法">
    public void initialize(double marginLeftPer, double marginTopPer, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (TitleLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT, marginLeftPer, marginTopPer, width, height);
    }

    /**
     * Each call replaces the whole title text; nothing is appended or cached.
     */
    public void showData(String title) {
        uiDesigner.titleTextView.setText(title);
    }
    //</editor-fold>

}
