/*
 * Shows one combo package of a ticket order: its name, one gray text line for each ticket in the
 * package that the order covers, and a gray bar under that list. Either initialize overload must
 * run first, because it builds the designer-made view tree that every other method writes into.
 * showPackageTipTextView only reveals an extra tip view, which the passenger info layout does for
 * its first package alone.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityPackageItemLayoutDesigner;
import com.brivedex.yueyun.tools.CalculateOrderPriceTools;
import com.brivedex.yueyun.vo.ComboTicketVO;
import com.brivedex.yueyun.vo.ComboVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;

import java.util.ArrayList;

public class TicketDetailActivityPackageItemLayout extends RelativeLayout {


    private XDesigner designer;
    private TicketDetailActivityPackageItemLayoutDesigner uiDesigner;

    public TicketDetailActivityPackageItemLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityPackageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds the views with designer defaults; until this call or the padded overload runs,
     * uiDesigner stays null and showData fails.
     */
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPackageItemLayoutDesigner) designer.design(this, -1);
    }

    public void initialize(double padding00, double padding01, double padding10, double padding11) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPackageItemLayoutDesigner) designer.design(this, -1, padding00, padding01, padding10, padding11);
    }


    public void showPackageTipTextView() {
        uiDesigner.packageTipTextView.setVisibility(View.VISIBLE);
    }


    public void showData(ComboVO comboVO, ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOList) {
        // Per-ticket counts for this package come from matching its items against the order's
        // passenger-type counts; this layout only renders the result.
        ArrayList<ComboTicketVO> comboTicketVOList = CalculateOrderPriceTools.calculateOrderPackageItemCount(comboVO.getItem(), orderTicketTypeCountVOList);
        uiDesigner.packageNameTextView.setText(comboVO.getCg_name());
        for (ComboTicketVO comboTicketVO : comboTicketVOList) {
            // Tickets with a zero count are skipped, so a package lists only what the order
            // includes.
            if (comboTicketVO.getCount()>0){
                TextView textView = new TextView(getContext());
                uiDesigner.contentLayout.addView(textView);
                // The label is the ticket name, an x and the count; for example, name A with count
                // 2 reads Ax2.
                textView.setText(comboTicketVO.getCgt_name()+"x"+comboTicketVO.getCount());
                new TextViewTools(textView).defaulPadding(false)
                        .textColor(XColor.TEXT_GRAY_2)
                        .sizePx(FontSize.s25(getContext()));
                new XPxArea(textView).set(0, uiDesigner.padding, Integer.MAX_VALUE-1);
            }
        }
        // A gray view pinned below the content list, sized from the designer's padding and space
        // values, separates this package from what follows.
        View space = new View(getContext());
        uiDesigner.layout.addView(space);
        space.setBackgroundColor(Color.GRAY);
        new XPxArea(space).topConnectBottom(uiDesigner.contentLayout)
                .set(0,uiDesigner.padding, Integer.MAX_VALUE,uiDesigner.space);
    }
}
