/*
 * Builds the city section of an address picker: a title bar, then a "没有城市数据" empty-state message
 * and a white, padded content RelativeLayout, both hidden at first. design stores the title from
 * its parameters, and setWidgets shows it, so design must run before setWidgets. itemTextViews
 * starts empty, and nothing in this class adds to it or fills contentLayout.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.TitleLayout;

import java.util.ArrayList;

public class SelectAddressActivityCityLayoutDesigner extends LayoutDesigner
{
    /**
     * 标题
     */
    private String title;

    /**
     * 最底层布局
     */
    private LinearLayout layout;

    /**
     * 标题栏
     */
    private TitleLayout titleLayout;

    /**
     * 没有文字提示
     */
    public TextView noDataTextView;

    /**
     * 内容布局
     */
    public RelativeLayout contentLayout;

    /**
     * 内容项目
     */
    public ArrayList<MTextView> itemTextViews;

    @Override
    protected void design(Object... parameters)
    {
        // Only index 4 is read. parameters must have at least five entries, or an
        // ArrayIndexOutOfBoundsException is thrown, and that entry must be a String or null, or
        // the cast throws a ClassCastException.
        this.title = (String) parameters[4];
    }

    @Override
    protected void getWidgets()
    {
        // The content layout must be a LinearLayout for this cast.
        layout = (LinearLayout) designer.getContentLayout();
        titleLayout = new TitleLayout(context);
        noDataTextView = new TextView(context);
        contentLayout = new RelativeLayout(context);
        itemTextViews = new ArrayList<MTextView>();
    }

    @Override
    protected void setWidgets()
    {
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.addView(titleLayout);
        titleLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        titleLayout.showData(title);

        layout.addView(noDataTextView);
        // The empty message and the content area both start GONE, so only the title bar shows
        // until a caller makes one of them visible.
        noDataTextView.setVisibility(View.GONE);
        noDataTextView.setText("没有城市数据");
        noDataTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        noDataTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(noDataTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(noDataTextView)
                .set(0, 0, screenW, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(contentLayout);
        contentLayout.setVisibility(View.GONE);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        contentLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(contentLayout)
                .set(0, 0, screenW, XPxArea.Definition.WRAP_CONTENT);
    }
}
