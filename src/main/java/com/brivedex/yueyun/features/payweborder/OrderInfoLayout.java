/*
 * Fills a trip summary panel from one of four order value objects: departure time, start and end
 * places, and for bus orders a collapsible line with schedule code, operation type, time span and
 * via stations. initialize must run before any showData, because it builds the child views through
 * XDesigner and every other method reaches them through uiDesigner. At the start it hides the
 * divider, the detail toggle and both city labels. The toggle's click listener flips isShow and
 * shows or collapses the two detail text views. Each showData overload returns early on null and
 * sets only the fields its order type carries.
 */
package com.brivedex.yueyun.features.payweborder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.features.payweborder.designer.OrderInfoLayoutDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PinCheOrderVo;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;
import com.teldedor.library.utils.TextUtils;

import java.util.Date;

public class OrderInfoLayout extends LinearLayout {

    private OrderInfoLayoutDesigner uiDesigner;
    private XDesigner designer;
    /**
     * Starts false; each click on the detail toggle flips it, and showOrderInfo maps true to
     * VISIBLE and false to GONE for the detail and via-station lines.
     */
    private boolean isShow;

    public OrderInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInfoLayout(Context context) {
        super(context);
    }

    /**
     * The four coordinates go to the designer unchanged. orderDetailTipLayout is left INVISIBLE,
     * and INVISIBLE views get no touch events, so the toggle listener added below cannot fire
     * until some caller makes that layout visible.
     */
    public void initialize(double locLat, double locLng, double destLat, double destLng) {
        designer = new XDesigner();
        uiDesigner = (OrderInfoLayoutDesigner) designer.design(this, -1, locLat, locLng, destLat, destLng);
        uiDesigner.lineView.setVisibility(INVISIBLE);
        uiDesigner.orderDetailTipLayout.setVisibility(INVISIBLE);
        uiDesigner.startCityTv.setVisibility(View.INVISIBLE);
        uiDesigner.endCityTv.setVisibility(View.INVISIBLE);

        addListener();
    }

    private void addListener() {
        uiDesigner.orderDetailTipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                showOrderInfo();
            }
        });
    }

    /**
     * Collapsing uses GONE rather than INVISIBLE, so the two lines also give up their space in the
     * layout.
     */
    private void showOrderInfo() {
        if (isShow) {
            uiDesigner.orderInfoTv.setVisibility(View.VISIBLE);
            uiDesigner.passStationTv.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.orderInfoTv.setVisibility(View.GONE);
            uiDesigner.passStationTv.setVisibility(View.GONE);
        }
    }

    public void showData(OrderVO orderVO) {
        if (orderVO == null) {
            return;
        }

        // Date and time are joined with one space to fit the "yyyy-MM-dd HH:mm" pattern. The same
        // Date feeds both the header text and the getSpaceHour span below.
        Date date = TimeTools2.getDateByString(orderVO.getScheduleDate() + " " + orderVO.getScheduleTime(), "yyyy-MM-dd HH:mm");
        uiDesigner.timeTv.setText(TimeTools2.getStringByDate(date, "MM月dd日 HH:mm 出发"));
        uiDesigner.startCityTv.setText(orderVO.getStartStationCity());
        uiDesigner.startTv.setText(orderVO.getStartStationName());
        uiDesigner.endCityTv.setText(orderVO.getEndStationCity());
        uiDesigner.endTv.setText(orderVO.getEndStationName());

        // The grey span runs from code.length() to code.length() + tag.length(), so only the
        // padded operation type is recoloured; with code "K12次" (4 chars) and tag " 快 " (3 chars),
        // characters 4 to 7 turn grey.
        String code = orderVO.getScheduleCode() + "次";
        String tag = String.format(" %s ", orderVO.getOperType());
        String time = TimeTools.getSpaceHour(date);
        uiDesigner.orderInfoTv.setText(String.format("%s%s%s", code, tag, time));
        TextUtils.with(uiDesigner.orderInfoTv).changeTextColor(code.length(), code.length() + tag.length(), XColor.TEXT_GRAY2).show();
        uiDesigner.passStationTv.setText(String.format("途径：%s", orderVO.getBywayStationName()));
    }

    /**
     * Shows the pick-up and return times as a range, plus the two addresses. The city labels are
     * not touched and stay hidden.
     */
    public void showData(CrOrderVo crOrderVo) {
        if (crOrderVo == null) {
            return;
        }

        uiDesigner.timeTv.setText(String.format("%s  ~   %s",
                TimeTools2.getStringByDate(crOrderVo.getPickTime(), "yyyy-MM-dd HH:mm"),
                TimeTools2.getStringByDate(crOrderVo.getReturnTime(), "yyyy-MM-dd HH:mm")));
        uiDesigner.startTv.setText(crOrderVo.getPickAddress());
        uiDesigner.endTv.setText(crOrderVo.getReturnAddress());
    }

    public void showData(SpecialCarOrderVo specialCarOrderVo) {
        if (specialCarOrderVo == null) {
            return;
        }

        // The appointment time is in seconds, and appending "000" as text multiplies it by 1000 to
        // give milliseconds, so "120" becomes 120000. A value with non-digit characters makes
        // Long.parseLong throw NumberFormatException.
        uiDesigner.timeTv.setText(String.format("%s 出发", TimeTools2.getStringByLong(Long.parseLong(specialCarOrderVo.getAppointmentTime() + "000"), "yyyy-MM-dd HH:mm:ss")));
        uiDesigner.startTv.setText(specialCarOrderVo.getLocationBuilding());
        uiDesigner.endTv.setText(specialCarOrderVo.getDestinationBuilding());
    }

    public void showData(PinCheOrderVo pinCheOrderVo) {
        if (pinCheOrderVo == null) {
            return;
        }

        // The carpool appointment time is shown as the server sends it, with no parsing or
        // reformatting.
        uiDesigner.timeTv.setText(String.format("%s 出发", pinCheOrderVo.getAppointmentTime()));
        uiDesigner.startTv.setText(pinCheOrderVo.getLocationBuilding());
        uiDesigner.endTv.setText(pinCheOrderVo.getDestinationBuilding());
    }
}
