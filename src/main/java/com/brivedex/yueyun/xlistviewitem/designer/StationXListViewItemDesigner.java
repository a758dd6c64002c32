/*
 * Builds one list row in code: a white content area holding a rounded square icon on the left, a
 * title beside it, a small address pin under the title with the address text to its right, and an
 * arrow image, followed by a divider strip below the row. getWidgets only creates the views and
 * takes the host's content layout. setWidgets must run after it: it attaches every view and
 * positions each one with XPxArea. Most placements are chained to widgets placed earlier, so the
 * order of the blocks matters. Callers fill the public views, and use setAddress for the address
 * text.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;
import com.teldedor.library.widget.RoundRectImageView;

public class StationXListViewItemDesigner extends LayoutDesigner {
    public MRelativeLayout contentLayout;
    private RelativeLayout parentLayout;
    /**
     * Vertical column that stacks the row content above the divider line.
     */
    private LinearLayout layout;
    public RoundRectImageView iconImageView;
    public TextView titleTextView;
    private ImageView addressIconImageView;
    public TextView addressTextView;
    private ImageView arrowIv;
    private View lineView;

    @Override
    protected void getWidgets() {
        parentLayout= (RelativeLayout) designer.getContentLayout();
        layout=new LinearLayout(context);
        contentLayout=new MRelativeLayout(context);
        iconImageView=new RoundRectImageView(context);
        titleTextView=new TextView(context);
        addressIconImageView=new ImageView(context);
        addressTextView=new TextView(context);
        arrowIv=new ImageView(context);
        lineView=new View(context);
    }

    @Override
    protected void setWidgets() {
        parentLayout.addView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(contentLayout);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // No left padding, so the icon sits against the row's left edge, while the other three
        // sides get the shared padding value.
        contentLayout.setPadding(0,padding,padding,padding);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        {
            contentLayout.addView(iconImageView);
            iconImageView.setScaleType(ImageView.ScaleType.CENTER);
            // All four corners use half the padding as radius, so with a padding of 20 px each
            // corner rounds by 10 px.
            iconImageView.setCornerRadius(padding/2,padding/2,padding/2,padding/2);
            new XPxArea(iconImageView)
                    .set(0,0,screenW*0.2);
        }

        {
            contentLayout.addView(titleTextView);
            new TextViewTools(titleTextView)
                    .defaulPadding(false)
                    .textColor(XColor.TEXT_BLACK)
                    .sizePx(FontSize.s25(context));
            // Placed to the right of the icon, so the icon block has to run first.
            new XPxArea(titleTextView)
                    .leftConnectRight(iconImageView)
                    .set(padding,padding/2, XPxArea.Definition.WRAP_CONTENT);
        }

        {
            contentLayout.addView(addressIconImageView);
            addressIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Glide fills the pin view from the drawable resource.
            Glide.with(context).load(R.drawable.ic_address).into(addressIconImageView);
            // Size scales with screen height: on a 1920 px tall screen, 0.023 gives about 44 px.
            new XPxArea(addressIconImageView)
                    .leftConnectRight(iconImageView)
                    .topConnectBottom(titleTextView)
                    .set(padding,(padding/2),0.023* screenH);
        }

        {
            contentLayout.addView(addressTextView);
            // Adds a quarter of the 20-size font, in pixels, as extra spacing between the two
            // allowed lines, with the multiplier left at 1.
            addressTextView.setLineSpacing(FontSize.s20(context)/4.0f,1);
            addressTextView.setMaxLines(2);
            addressTextView.setEllipsize(TextUtils.TruncateAt.END);
            // The right padding equals the arrow's width (0.0125 of the screen height) plus the
            // padding, which keeps long addresses clear of the arrow.
            addressTextView.setPadding(0,0,(int)(padding+0.0125*screenH),0);
            new TextViewTools(addressTextView)
                    .defaulPadding(false)
                    .textColor(XColor.TEXT_GRAY_1)
                    .sizePx(FontSize.s20(context));
            // Placed right of the pin and, like the pin, just below the title, so the two line up
            // on one row.
            new XPxArea(addressTextView)
                    .leftConnectRight(addressIconImageView)
                    .topConnectBottom(titleTextView)
                    .set(padding/4,padding/2, XPxArea.Definition.WRAP_CONTENT);
        }

        contentLayout.addView(arrowIv);
        ViewUtils.of(arrowIv)
                .size(0.0125*screenH,0.025*screenH)
                .load(R.drawable.ic_arrow_right_gray)
                .set(2.147483641E09, XPxArea.Definition.CENTER);

        // The divider is a sibling of the content in the vertical column, so it always follows the
        // row, and its height is twice the shared space value.
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView)
                .set(0,0,XPxArea.Definition.FILL_PARENT,space*2);

    }

    /**
     * Colors the first three characters black and leaves the rest gray. The address must be
     * non-null and at least three characters long, because setSpan throws when the span end passes
     * the text length, as it would for "AB".
     */
    public void setAddress(String address){
        SpannableStringBuilder style=new SpannableStringBuilder(address);
        style.setSpan(new ForegroundColorSpan(XColor.TEXT_BLACK),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressTextView.setText(style);
    }

    @Override
    protected void design(Object... params) {

    }

}
