/*
 * Builds a padded row with a black name at the left and, toward the right, a gray value followed
 * by a right arrow. The value is placed by a chain: valueTextView is linked through
 * rightConnectLeft to spaceView, and spaceView to rightArrowImageView. The spacer therefore sets
 * the gap between value and arrow.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class BuyTicketActivityExplainItemLayoutDesigner extends LayoutDesigner {

    private MRelativeLayout layout;
    public TextView nameTextView;
    public TextView valueTextView;
    private View spaceView;//space
    public ImageView rightArrowImageView;//right arrow

    @Override
    protected void design(Object... o) {

    }
    @Override
    protected void getWidgets() {
        // This cast requires the content layout to be an MRelativeLayout.
        layout=(MRelativeLayout) designer.getContentLayout();
        nameTextView=new TextView(context);
        valueTextView=new TextView(context);
        spaceView=new View(context);
        rightArrowImageView=new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setPadding(padding,padding,padding,padding);
        new XPxArea(layout).set(x, y, w, h);
            layout.addView(nameTextView);
            new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
            new XPxArea(nameTextView).set(0,0,Integer.MAX_VALUE-1);
            // The arrow is added before the spacer and the value because both are placed relative
            // to it through the chain below.
            layout.addView(rightArrowImageView);
                rightArrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                rightArrowImageView.setBackgroundResource(R.drawable.ic_arrow_right);
                // The arrow is sized screenH*0.01 by screenH*0.02, e.g. 19.2 by 38.4 for a screenH
                // of 1920.
                new XPxArea(rightArrowImageView).set(Integer.MAX_VALUE-6,Integer.MAX_VALUE-3,screenH*0.01,screenH*0.02);
            layout.addView(spaceView);
                // This otherwise empty view serves only as a spacer of size padding by 1, linked
                // to the arrow.
                new XPxArea(spaceView).rightConnectLeft(rightArrowImageView).set(0,0,padding,1);
            layout.addView(valueTextView);
            new TextViewTools(valueTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
            // Links the value to the spacer, so the value's position follows the arrow and spacer
            // rather than the name.
            new XPxArea(valueTextView).rightConnectLeft(spaceView).set(0,0,Integer.MAX_VALUE-1);
    }
}
