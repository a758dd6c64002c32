/*
 * Lays out a single-choice picker: a white title bar with a cancel action, a centered title and a
 * confirm action, above a white fixed-height area that scrolls a vertical list. getWidgets creates
 * every view and an empty itemTextViews list. setWidgets styles the root LinearLayout and then
 * runs initializeTitleLayout before initializeContentLayout, so the title bar is stacked above the
 * list. Item views are not created here; contentLayout is public so that item rows can be added to
 * it.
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

public class SelectSingleItemDialogLayoutDesigner extends LayoutDesigner 
{
    public ArrayList<MTextView> itemTextViews;
    public LinearLayout contentLayout;
    public MTextView cancelTextView, sureTextView;
    public TextView titleTextView;

    private LinearLayout layout;
    private RelativeLayout titleLayout, scrollViewLayout;
    private ScrollView scrollView;

    protected void design(Object... objects)
    {
    }   

    protected void setWidgets()
    {
        // The root uses XColor.BACKGROUND, while the title bar and list wrapper use
        // BACKGROUND_WHITE. Any gap between those two shows the root color.
        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        initializeTitleLayout();
        initializeContentLayout();
    }
    
    /**
     * The cast below requires a LinearLayout content layout. setWidgets depends on every field
     * created here.
     */
    protected void getWidgets()
    {
        layout = (LinearLayout) designer.getContentLayout();
        titleLayout = new RelativeLayout(context);
        cancelTextView = new MTextView(context);
        titleTextView = new TextView(context);
        sureTextView = new MTextView(context);
        scrollViewLayout = new RelativeLayout(context);
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);

        itemTextViews = new ArrayList<MTextView>();
    }


    private void initializeTitleLayout()
    {
        layout.addView(titleLayout);
        titleLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The title bar height comes from Global.topbarH(context), not from its text, so the bar's
        // height does not follow the size of its children.
        new XPxArea(titleLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));        

        titleLayout.addView(cancelTextView);
        cancelTextView.setText("取消");
        cancelTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(cancelTextView)
            .defaulPadding(false)
            .grav(Gravity.CENTER)
            .textColor(XColor.TEXT_BLACK)
            .sizePx(FontSize.s25(context));
        // The cancel action fills the bar's height and wraps its width. Its padding enlarges the
        // touch area beyond the text.
        new XPxArea(cancelTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(titleTextView);
        new TextViewTools(titleTextView)
            .defaulPadding(false)
            .grav(Gravity.CENTER)
            .textColor(XColor.TEXT_BLACK)
            .sizePx(FontSize.s25(context));
        // The title is centered on both axes within the bar, independent of the two side actions.
        new XPxArea(titleTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(sureTextView);
        sureTextView.setText("确定");
        sureTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(sureTextView)
            .defaulPadding(false)
            .grav(Gravity.CENTER)
            .textColor(XColor.TEXT_GREEN)
            .sizePx(FontSize.s25(context));
        // The confirm action is styled like cancel but colored TEXT_GREEN. Only its first argument
        // differs from cancel's 0.
        new XPxArea(sureTextView).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

    }

    private void initializeContentLayout()
    {

        layout.addView(scrollViewLayout);
        scrollViewLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The list wrapper is fixed at 0.25 of screenH, about 480 px when screenH is 1920, so a
        // long list scrolls inside it instead of growing the dialog.
        new XPxArea(scrollViewLayout).set(0,space, XPxArea.Definition.FILL_PARENT, screenH*0.25);

        scrollViewLayout.addView(scrollView);
        // The ScrollView wraps its content inside the fixed wrapper and receives CENTER as its
        // second argument.
        new XPxArea(scrollView).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // A ScrollView accepts a single direct child, so items must go into contentLayout rather
        // than into scrollView itself.
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }
}
