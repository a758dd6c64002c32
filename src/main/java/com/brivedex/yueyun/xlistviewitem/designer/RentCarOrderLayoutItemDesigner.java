/*
 * Builds a rent-car order list item: a rounded white card holding an order-info block above a
 * button row with a countdown label and two text buttons. getWidgets creates every view and takes
 * the designer's content layout as a RelativeLayout, and setWidgets then nests, sizes and styles
 * them, so setWidgets must run after getWidgets or its fields are still null. The button row
 * starts GONE and its three labels INVISIBLE, and design does nothing, so anything shown must come
 * from code outside these methods working on the public fields.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderInfoLayout;

public class RentCarOrderLayoutItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public LinearLayout contentLayout;
    public RentCarOrderInfoLayout orderInfoLayout;
    public LinearLayout btnLayout;
    public TextView countDownTv, cancelPayTv, payTv;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) this.designer.getContentLayout();
        contentLayout = new LinearLayout(this.context);
        orderInfoLayout = new RentCarOrderInfoLayout(this.context);
        btnLayout = new LinearLayout(this.context);
        countDownTv = new TextView(this.context);
        cancelPayTv = new TextView(this.context);
        payTv = new TextView(this.context);
    }

    @Override
    protected void setWidgets() {
        // Top and bottom get half the side padding; with padding 20 the card sits 20 in from each
        // side and 10 from the item's top and bottom edges.
        layout.setPadding(padding, padding/2, padding, padding/2);
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        (new XPxArea(contentLayout)).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(orderInfoLayout);
        // The order-info block is attached to contentLayout first and only then initialized, so
        // keep this order when rearranging these lines.
        orderInfoLayout.initialize();
        (new XPxArea(orderInfoLayout)).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(btnLayout);
        // No top padding, so the button row sits directly under the order info, with padding on
        // the sides and below.
        btnLayout.setPadding(padding, 0, padding, padding);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        (new XPxArea(btnLayout)).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        // Width 0 with weight 1 makes the countdown take all the width left over by the two
        // fixed-width buttons, which pushes them to the row's right end.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        btnLayout.addView(countDownTv,layoutParams);
        (new TextViewTools(countDownTv))
                .defaulPadding(false)
                .sizePx(FontSize.s23(context))
                .textColor(XColor.TEXT_YELLOW);

        btnLayout.addView(cancelPayTv);
        cancelPayTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_gray_lucency);
        // Vertical padding of padding/2 gives the cancel button its height around the text; its
        // area call sets its width to 0.22 of screen width.
        cancelPayTv.setPadding(0,padding/2,0,padding/2);
        (new TextViewTools(cancelPayTv))
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .sizePx(FontSize.s25(context))
                .textColor(XColor.TEXT_GREEN);
        (new XPxArea(cancelPayTv)).set(0,XPxArea.Definition.CENTER,screenW*0.22,XPxArea.Definition.WRAP_CONTENT);

        // Added after the cancel button, so it sits to its right, offset by padding/2 and 0.2 of
        // screen width wide, a little narrower than the cancel button.
        btnLayout.addView(payTv);
        payTv.setPadding(0,padding/2,0,padding/2);
        payTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_gray_lucency);
        (new TextViewTools(payTv))
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .sizePx(FontSize.s25(context))
                .textColor(XColor.TEXT_GREEN);
        (new XPxArea(payTv)).set(padding/2,XPxArea.Definition.CENTER,screenW*0.2,XPxArea.Definition.WRAP_CONTENT);

        // GONE takes the row out of layout so the card wraps only the order info, while INVISIBLE
        // keeps each label's space, so showing one label later does not shift the others.
        btnLayout.setVisibility(View.GONE);
        countDownTv.setVisibility(View.INVISIBLE);
        cancelPayTv.setVisibility(View.INVISIBLE);
        payTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void design(Object... objects) {

    }
}
