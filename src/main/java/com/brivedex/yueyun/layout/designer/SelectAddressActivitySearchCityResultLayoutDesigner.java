/*
 * Builds the city search-result section: a title bar, a white "没有搜索结果" message and a vertical
 * content LinearLayout meant for result rows. design takes the title from its parameters, and
 * setWidgets shows it, so design must run before setWidgets. The root is sized with x, y, w and h.
 * itemTextViews, a list of item layouts, starts empty, and nothing in this class adds to it.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SelectAddressActivitySearchCityResultItemLayout;
import com.brivedex.yueyun.layout.TitleLayout;

import java.util.ArrayList;

public class SelectAddressActivitySearchCityResultLayoutDesigner extends LayoutDesigner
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
    public TitleLayout titleLayout;

    /**
     * 没有文字提示
     */
    public MTextView noDataTextView;

    /**
     * 内容布局
     */
    public LinearLayout contentLayout;

    /**
     * 内容项目
     */
    public ArrayList<SelectAddressActivitySearchCityResultItemLayout> itemTextViews;

    @Override
    protected void design(Object... parameters)
    {
        // Only index 4 is read. parameters needs at least five entries, and that entry must be a
        // String or null, or the read throws.
        this.title = (String) parameters[4];
    }

    @Override
    protected void getWidgets()
    {
        layout = (LinearLayout) designer.getContentLayout();
        titleLayout = new TitleLayout(context);
        noDataTextView = new MTextView(context);
        contentLayout = new LinearLayout(context);
        itemTextViews = new ArrayList<SelectAddressActivitySearchCityResultItemLayout>();
    }

    @Override
    protected void setWidgets()
    {
        layout.setOrientation(LinearLayout.VERTICAL);
        // This root is sized with x, y, w and h, unlike the history and city sections, which set
        // only its orientation.
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(titleLayout);
        titleLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        titleLayout.showData(title);

        layout.addView(noDataTextView);
        // No visibility is set here, so the message and contentLayout both show until a caller
        // hides one of them.
        noDataTextView.setText("没有搜索结果");
        noDataTextView.setPadding(padding, padding, padding, padding);
        noDataTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new TextViewTools(noDataTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(noDataTextView)
                .set(0, 0, screenW, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
