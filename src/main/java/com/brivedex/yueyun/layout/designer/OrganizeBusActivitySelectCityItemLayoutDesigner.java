/*
 * Builds a selection row with an icon, a gray label and a single-line value text in a horizontal
 * row, plus a right-arrow image added straight to the outer MRelativeLayout. getWidgets creates
 * the views and setWidgets configures them, relying on those fields. The icon, label and value
 * views are public for the owning layout to fill, while the arrow is private and fixed. Other
 * designers here reuse this row for the date and city selections.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class OrganizeBusActivitySelectCityItemLayoutDesigner extends LayoutDesigner{

    private MRelativeLayout layout;
    private LinearLayout contentLayout;

    public ImageView tipImageView;
    public TextView tipTextView;
    public TextView valueTextView;
    private ImageView arrowImageView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content layout is an MRelativeLayout.
        this.layout = (MRelativeLayout) designer.getContentLayout();
        this.contentLayout = new LinearLayout(context);

        this.tipImageView = new ImageView(context);
        this.tipTextView = new TextView(context);
        this.valueTextView = new TextView(context);

        this.arrowImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        this.layout.setPadding(padding,padding,padding,padding);
        this.layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        this.layout.addView(this.contentLayout);

        {
            this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Only right padding is set here; the outer layout already pads all four sides.
            this.contentLayout.setPadding(0,0,padding,0);
            this.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            new XPxArea(this.contentLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

            {
                this.contentLayout.addView(this.tipImageView);
                this.tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The icon is sized from screen height, about 57.6 px on a 1920 px tall screen.
                new XPxArea(this.tipImageView).set(0,0,screenH * 0.03);
            }

            {
                this.contentLayout.addView(this.tipTextView);
                new TextViewTools(this.tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
                new XPxArea(this.tipTextView).set(padding,0,XPxArea.Definition.WRAP_CONTENT);
            }

            {
                this.contentLayout.addView(this.valueTextView);

                // With one line and MIDDLE ellipsizing, a long value keeps its start and end and
                // drops characters from the middle.
                this.valueTextView.setLines(1);
                this.valueTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                new TextViewTools(this.valueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
                new XPxArea(this.valueTextView).set(padding,0,XPxArea.Definition.WRAP_CONTENT);
            }
        }

        {
            // The arrow is added to the outer layout, not to the horizontal row, so its position
            // does not depend on the text widths.
            this.layout.addView(this.arrowImageView);

            this.arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The arrow is set as a background drawable, so the FIT_XY scale type does not apply
            // and the drawable is stretched to the view's bounds.
            this.arrowImageView.setBackgroundResource(R.drawable.ic_arrow_right);
            // The arrow is half as wide as it is tall: screenH * 0.01 by screenH * 0.02 gives 19.2
            // by 38.4 px on a 1920 px tall screen.
            new XPxArea(this.arrowImageView).set(2.147483641E09,0,screenH * 0.01,screenH * 0.02);
        }


    }

    @Override
    protected void design(Object... params) {

    }
}
