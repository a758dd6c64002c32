/*
 * Lays out one search-history chip: a single-line gray text centered in a padded MRelativeLayout,
 * with a dashed line directly under it. contentTextView is public so the owner can set the text,
 * and layout is public so it can attach clicks.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 搜索历史Item布局设计者
 */

public class MainActivityHomeHistoryItemLayoutDesigner extends LayoutDesigner {
    public MRelativeLayout layout;
    public TextView contentTextView;
    private TextView lineTextView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        contentTextView = new TextView(context);
        lineTextView = new TextView(context);
    }

    @Override
    protected void design(Object... objects) {
    }

    @Override
    protected void setWidgets() {
        // Padding is half as deep vertically as horizontally, which keeps the chip compact.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        new XPxArea(layout).set(x, y, w, h);
        layout.addView(contentTextView);
        contentTextView.setLines(1);
        new TextViewTools(contentTextView).defaulPadding(false)
                .grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
        // The text is centered both ways and sized to its content, so the chip's width follows the
        // text.
        new XPxArea(contentTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        /*线*/
        layout.addView(lineTextView);
        lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
        // Draws this view through a software layer using its own paint; dashed line shapes can
        // draw as solid lines under hardware rendering.
        lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, lineTextView.getPaint());
        // The line is tied to the text's bottom and to its left and right edges, so it is exactly
        // as wide as the text.
        new XPxArea(lineTextView).topConnectBottom(contentTextView)
                .leftAlignLeft(contentTextView).rightAlignRight(contentTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
