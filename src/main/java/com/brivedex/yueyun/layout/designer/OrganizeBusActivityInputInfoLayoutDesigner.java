/*
 * Assembles the organize-bus info form as a vertical stack: a date-selection row, then three input
 * rows for passenger count, phone and name, each preceded by a gray divider. getWidgets creates
 * every child view. setWidgets sizes the outer white layout from x, y, w, h and fills the stack in
 * display order. Each row runs its own initialize call before it receives its icon, label and
 * hint. The date row and the three input rows are public so the caller can read entries and react
 * to taps.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.OrganizeBusActivityInputInfoItemLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivitySelectCityItemLayout;

public class OrganizeBusActivityInputInfoLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;
    private LinearLayout contentLayout;

    /**
     * The departure-date row reuses the selection-row type that the city screen also uses.
     */
    public OrganizeBusActivitySelectCityItemLayout selectDataLayout;

    public OrganizeBusActivityInputInfoItemLayout inputNumLayout;
    public OrganizeBusActivityInputInfoItemLayout inputMobileLayout;
    public OrganizeBusActivityInputInfoItemLayout inputNameLayout;

    private View lineView1;
    private View lineView2;
    private View lineView3;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the content layout is not a RelativeLayout.
        this.layout = (RelativeLayout) designer.getContentLayout();

        this.contentLayout = new LinearLayout(context);
        this.selectDataLayout = new OrganizeBusActivitySelectCityItemLayout(context);

        // Dividers and input rows are created in pairs; each pair is later handed together to
        // initializeInputItemLayout.
        this.lineView1 = new View(context);
        this.inputNumLayout = new OrganizeBusActivityInputInfoItemLayout(context);

        this.lineView2 = new View(context);
        this.inputMobileLayout = new OrganizeBusActivityInputInfoItemLayout(context);

        this.lineView3 = new View(context);
        this.inputNameLayout = new OrganizeBusActivityInputInfoItemLayout(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(this.layout).set(x,y,w,h);
        this.layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        this.layout.addView(this.contentLayout);

        {
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            new XPxArea(this.contentLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

            {
                this.contentLayout.addView(this.selectDataLayout);

                new XPxArea(this.selectDataLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
                // initialize runs before initializeTipData and showData, which is the order every
                // row setup in this file follows.
                this.selectDataLayout.initialize();
                this.selectDataLayout.initializeTipData(R.mipmap.ic_calendar,"发车日期:");
                // This placeholder text stays in the date row until a date is chosen and shown.
                this.selectDataLayout.showData("请选择发车日期");
            }

            {
                // icIds, itemTips and itemHints are parallel arrays: index 0 is the count row, 1
                // the phone row and 2 the name row. Adding a row means adding an entry to all
                // three arrays and another call below.
                int[] icIds = new int[]{
                        R.drawable.ic_people_count,
                        R.drawable.ic_phone_2,
                        R.drawable.ic_name,
                };

                String[] itemTips = new String[]{
                        "乘坐人数:",
                        "联系电话:",
                        "您的姓名:",
                };

                String[] itemHints = new String[]{
                        "请输入乘坐人数",
                        "请输入联系电话",
                        "请输入您的姓名",
                };

                // The calls run in display order because each one appends its divider and row to
                // the end of contentLayout.
                initializeInputItemLayout(this.lineView1, this.inputNumLayout,icIds[0],itemTips[0],itemHints[0]);
                initializeInputItemLayout(this.lineView2, this.inputMobileLayout,icIds[1],itemTips[1],itemHints[1]);
                initializeInputItemLayout(this.lineView3, this.inputNameLayout,icIds[2],itemTips[2],itemHints[2]);

                // The count and phone rows are limited to numeric input through onlyInputNum,
                // while the name row keeps free text.
                this.inputNumLayout.onlyInputNum();
                this.inputMobileLayout.onlyInputNum();
            }
        }
    }

    /**
     * Appends a divider and then an input row to contentLayout, so each input row sits below the
     * previous one with a line between them. Passing a view that already has a parent would make
     * addView throw IllegalStateException.
     */
    private void initializeInputItemLayout(
            View lineView,
            OrganizeBusActivityInputInfoItemLayout inputLayout,
            int itemIc,String itemTip,String editTextHint)
    {
        this.contentLayout.addView(lineView);

        lineView.setBackgroundColor(Color.GRAY);
        // The divider is offset by padding from the left, fills the remaining width and is space
        // tall.
        new XPxArea(lineView).set(padding,0,XPxArea.Definition.FILL_PARENT,space);

        this.contentLayout.addView(inputLayout);

        new XPxArea(inputLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        inputLayout.initialize();
        inputLayout.initializeTipData(itemIc,itemTip,editTextHint);
    }

    @Override
    protected void design(Object... params) {

    }
}
