/*
 * Shows one order's trip summary: departure time, start and end city and station, a schedule line
 * and the via-stations. initialize must run before showData and before any tap, because both read
 * the view references that initialize stores in uiDesigner. Tapping orderDetailTipLayout flips
 * isShow and shows or hides the schedule line and the via-station line together. The two-argument
 * showData first sets a coloured trip-direction tag, then fills the same fields as the
 * one-argument form.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.OrderInfoLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.OrderVO;
import com.teldedor.library.utils.TextUtils;

import java.util.Date;

public class OrderInfoLayout extends LinearLayout {

    private XDesigner designer;
    /**
     * Holds the views created by the designer; it stays null until initialize has run.
     */
    public OrderInfoLayoutDesigner uiDesigner;

    /**
     * Starts false as a field default, so the first tap on the tip layout shows the two detail
     * lines.
     */
    private boolean isShow;

    public OrderInfoLayout(Context context) {
        super(context);
    }

    public OrderInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    public void initialize(double _modifyLeft, double _modifyRight, double _modifyTop, double _modifyBottom) {
        designer = new XDesigner();
        // The cast assumes the designer returns an OrderInfoLayoutDesigner for this view. The
        // listener is attached afterwards because it needs uiDesigner.orderDetailTipLayout.
        uiDesigner = (OrderInfoLayoutDesigner) designer.design(this, -1, _modifyLeft, _modifyRight, _modifyTop, _modifyBottom);
        addListener();
    }

    private void addListener() {
        uiDesigner.orderDetailTipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before showOrderInfo runs, so the visibility always matches
                // the new state.
                isShow = !isShow;
                showOrderInfo();
            }
        });
    }

    /**
     * GONE is used instead of INVISIBLE, so the hidden lines also give up their space in the
     * layout.
     */
    private void showOrderInfo() {
        if (isShow) {
            uiDesigner.orderInfoTv.setVisibility(VISIBLE);
            uiDesigner.passStationTv.setVisibility(VISIBLE);
        } else {
            uiDesigner.orderInfoTv.setVisibility(GONE);
            uiDesigner.passStationTv.setVisibility(GONE);
        }
    }

    /**
     * 显示订单信息
     */
    public void showData(OrderVO li) {
        // A null order returns early and leaves whatever was shown before.
        if (li == null) return;

        // Joins the schedule date and time with a space to match the "yyyy-MM-dd HH:mm" pattern.
        // The same Date feeds both the heading and getSpaceHour below.
        Date startTime = TimeTools2.getDateByString(li.getScheduleDate() + " " + li.getScheduleTime(), "yyyy-MM-dd HH:mm");
        uiDesigner.timeTv.setText(TimeTools2.getStringByDate(startTime, "MM月dd日 HH:mm 出发"));
        uiDesigner.startCityTv.setText(li.getStartStationCity());
        uiDesigner.startTv.setText(li.getStartStationName());
        uiDesigner.endCityTv.setText(li.getEndStationCity());
        uiDesigner.endTv.setText(li.getEndStationName());

        // The text is built as code + padded operation type + spaceHour. For example, code "12次"
        // (length 3) and type " A " (length 3) give a grey span from 3 to 6, which covers only the
        // padded type.
        String code = li.getScheduleCode() + "次";
        String type = String.format(" %s ", li.getOperType());
        String spaceHour = TimeTools.getSpaceHour(startTime);
        String text = String.format("%s%s%s", code, type, spaceHour);

        // The colour offsets were computed against exactly this string, so the text set here must
        // stay the same as text.
        uiDesigner.orderInfoTv.setText(text);
        TextUtils.with(uiDesigner.orderInfoTv)
                .changeTextColor(code.length(), code.length() + type.length(), XColor.TEXT_GRAY2)
                .show();

        uiDesigner.passStationTv.setText(String.format("途径：%s", li.getBywayStationName()));
    }

    /**
     * 显示订单信息，type 为 1 时标记为去程，否则为返程
     */
    public void showData(OrderVO li, int type) {
        if (li == null) return;
        // Type 1 gets the outbound label on a green background, and any other value gets the
        // return label on orange. Both branches make the tag visible.
        if (type == 1) {
            uiDesigner.typeTagTv.setVisibility(VISIBLE);
            uiDesigner.typeTagTv.setText("去程");
            uiDesigner.typeTagTv.setBackgroundResource(R.drawable.sha_theme_green_r24);
        } else {
            uiDesigner.typeTagTv.setVisibility(VISIBLE);
            uiDesigner.typeTagTv.setText("返程");
            uiDesigner.typeTagTv.setBackgroundResource(R.drawable.sha_orange_r24);
        }

        // From here on the steps are the same as in the one-argument showData.
        Date startTime = TimeTools2.getDateByString(li.getScheduleDate() + " " + li.getScheduleTime(), "yyyy-MM-dd HH:mm");
        uiDesigner.timeTv.setText(TimeTools2.getStringByDate(startTime, "MM月dd日 HH:mm 出发"));
        uiDesigner.startCityTv.setText(li.getStartStationCity());
        uiDesigner.startTv.setText(li.getStartStationName());
        uiDesigner.endCityTv.setText(li.getEndStationCity());
        uiDesigner.endTv.setText(li.getEndStationName());

        String code = li.getScheduleCode() + "次";
        String operType = String.format(" %s ", li.getOperType());
        String spaceHour = TimeTools.getSpaceHour(startTime);
        String text = String.format("%s%s%s", code, operType, spaceHour);

        uiDesigner.orderInfoTv.setText(text);
        TextUtils.with(uiDesigner.orderInfoTv)
                .changeTextColor(code.length(), code.length() + operType.length(), XColor.TEXT_GRAY2)
                .show();

        uiDesigner.passStationTv.setText(String.format("途径：%s", li.getBywayStationName()));
    }
}
