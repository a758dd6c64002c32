/*
 * Sets up a screen that shows one block of formatted text inside a scroll view under a full-screen
 * top bar. The top bar starts with an empty title and the text view has no content, so a caller
 * supplies both. getWidgets must run before setWidgets, which dereferences the fields it assigns.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class RTFActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    private ScrollView scrollView;
    public TextView contentTextView;
    @Override
    protected void getWidgets()
    {
        topBar = (XTopBar) designer.getViewById(R.id.activity_rtf_topbar);
        scrollView = (ScrollView) designer.getViewById(R.id.activity_rtf_scrollview);
        contentTextView = (TextView) designer.getViewById(R.id.activity_rtf_content_textview);
    }

    @Override
    protected void setWidgets()
    {
        XTopBar2Tools.initializeFullScreen(context,topBar,"");
        // Hides the scroll bar; scrolling itself still works.
        scrollView.setVerticalScrollBarEnabled(false);
        new XPxArea(scrollView).set(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // The extra line spacing is half the font size used for the text, for example 12.5 px for
        // a 25 px font, and the 1.0 multiplier leaves the normal line height unchanged.
        contentTextView.setLineSpacing(FontSize.s25(context)/2.0f,1.0f);
        contentTextView.setPadding(padding,padding,padding,padding);
        new TextViewTools(contentTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
        // LinkMovementMethod makes link spans in the text clickable and lets the text view handle
        // touches on them.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void design(Intent intent)
    {

    }

}
