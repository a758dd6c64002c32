/*
 * Builds the view tree for a dialog that picks a passenger type. The vertical root holds a white
 * title bar with cancel, title and confirm labels, followed by a white scrolling box of fixed
 * height. getWidgets only creates the views and an empty itemTextViews list. setWidgets then
 * attaches, styles and places them, so it depends on getWidgets having run first. No item rows are
 * created here: contentLayout and itemTextViews are public and start out empty, and the cancel and
 * confirm labels get no click handling in this class.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class SelectTicketTypeDialogLayoutDesigner extends LayoutDesigner {
    /**
     * The only child of scrollView and the vertical column that item rows belong in; rows added to
     * it scroll inside the fixed-height box instead of growing the dialog.
     */
    public LinearLayout contentLayout;
    public MTextView cancelTextView, sureTextView;
    private RelativeLayout titleLayout, scrollViewLayout;
    private TextView titleTextView;
    private LinearLayout layout;
    private ScrollView scrollView;

    /**
     * Created empty in getWidgets and never filled or read in this class.
     */
    public ArrayList<MTextView> itemTextViews;

    /**
     * This dialog takes no arguments, so anything passed to design is ignored.
     */
    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {
        // The root comes from the shared designer and is cast to LinearLayout; a content layout of
        // any other type throws ClassCastException here.
        layout = (LinearLayout) designer.getContentLayout();
        titleLayout = new RelativeLayout(context);
        {
            cancelTextView = new MTextView(context);
            titleTextView = new TextView(context);
            sureTextView = new MTextView(context);
        }
        scrollViewLayout = new RelativeLayout(context);
        {
            scrollView = new ScrollView(context);
            {
                contentLayout = new LinearLayout(context);
            }
        }

        itemTextViews = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);

        // x, y, w and h are inherited placement values, applied to the root before any children
        // are added.
        new XPxArea(layout)
                .set(x, y, w, h);

        //标题部分
        initializeTitleLayout();
        //内容部分
        initializeContentLayout();
    }

    private void initializeTitleLayout() {
        // The title bar is added before the scroll box, so it sits on top in the vertical root.
        layout.addView(titleLayout);
        titleLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(titleLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));

        titleLayout.addView(cancelTextView);
        cancelTextView.setText("取消");
        // The padding makes the cancel and confirm labels larger touch targets than their text
        // alone.
        cancelTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(cancelTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(cancelTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(titleTextView);
        titleTextView.setText("选择乘客类型");
        new TextViewTools(titleTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(titleTextView)
                .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(sureTextView);
        sureTextView.setText("确定");
        sureTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(sureTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GREEN)
                .sizePx(FontSize.s25(context));
        new XPxArea(sureTextView)
                .set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);
    }

    private void initializeContentLayout() {
        // The box is offset by the inherited space value below the title bar and fixed at a
        // quarter of screenH. For example, a screenH of 1920 gives 480 px, however many rows are
        // added.
        layout.addView(scrollViewLayout);
        scrollViewLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(scrollViewLayout)
                .set(0, space, XPxArea.Definition.FILL_PARENT, screenH * 0.25);
        scrollViewLayout.addView(scrollView);
        new XPxArea(scrollView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // A ScrollView accepts only one direct child, so every row must go into contentLayout and
        // not into scrollView itself.
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }
}
