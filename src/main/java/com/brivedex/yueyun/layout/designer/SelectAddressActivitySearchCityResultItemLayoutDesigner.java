/*
 * Builds one city search-result row: a white, padded MRelativeLayout with the city name centred
 * vertically on the left and a check-mark image that stays hidden until a caller shows it.
 * getWidgets creates the views, and setWidgets styles and places them, so getWidgets must run
 * first.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class SelectAddressActivitySearchCityResultItemLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层布局
     */
    public MRelativeLayout layout;

    /**
     * Name块
     */
    public TextView nameTextView;

    /**
     * 选择图片
     */
    public ImageView selectImageView;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        // The content layout must be an MRelativeLayout, or this cast throws.
        layout = (MRelativeLayout) designer.getContentLayout();
        nameTextView = new TextView(context);
        selectImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets()
    {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setPadding(padding, padding, padding, padding);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(nameTextView);
        new TextViewTools(nameTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL)
                .sizePx(FontSize.s25(context))
                .textColor(XColor.TEXT_BLACK);
        new XPxArea(nameTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(selectImageView);
        // The check mark is set as the image content, and FIT_XY stretches it to the view's size.
        selectImageView.setImageResource(R.drawable.check_on_3);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // GONE hides the check mark without reserving its space, so the row shows only the name
        // until it is made visible.
        selectImageView.setVisibility(View.GONE);
        new XPxArea(selectImageView)
                .set(2.147483641E09, XPxArea.Definition.CENTER, 0.02 * screenH);
    }
}
