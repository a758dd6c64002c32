/*
 * Rebuilds the passenger section of an order. It adds one PassengerInfoItemLayout per order item
 * and relabels the first passenger whose ID number matches the order's card holder. For the
 * custom-route ticket category it then appends package rows. Refund taps from every row go through
 * the callBack field, which is read at tap time, so setCallBack may run before or after showData.
 * Status 99 hides the whole section.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.TicketDetailActivityPackageItemLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.PassengerInfoLayoutDesigner;
import com.brivedex.yueyun.tools.CalculateOrderPriceTools;
import com.brivedex.yueyun.tools.ComboTools;
import com.brivedex.yueyun.vo.ComboVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;

public class PassengerInfoLayout extends LinearLayout {

    private XDesigner designer;
    private PassengerInfoLayoutDesigner uiDesigner;

    private PassengerInfoItemLayout.CallBack callBack;

    public PassengerInfoLayout(Context context) {
        super(context);
    }

    public PassengerInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    public void initialize(double _modifyLeft, double _modifyRight, double _modifyTop, double _modifyBottom) {
        designer = new XDesigner();
        uiDesigner = (PassengerInfoLayoutDesigner) designer.design(this, -1, _modifyLeft, _modifyRight, _modifyTop, _modifyBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the given height but makes it UNSPECIFIED, so the children are measured at their
        // full content height instead of being limited by the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
    }

    public void showData(OrderVO orderVO) {
        // Clears both the item list and the child views first, so calling showData again replaces
        // rows instead of adding to them.
        uiDesigner.itemLayouts.clear();
        uiDesigner.passengerLayout.removeAllViews();
        // Status 99 hides the section and returns after the old rows were already cleared.
        if (orderVO.getStatus() == 99) {
            uiDesigner.layout.setVisibility(GONE);
            return;
        } else {
            uiDesigner.layout.setVisibility(VISIBLE);
        }

        PassengerVO cardHolder = orderVO.getPassenger();
        boolean hasCardHolder = false;
        // A holder counts only when it has a non-null ID number, because equals is called on that
        // number below.
        if (cardHolder != null && cardHolder.getIdcard() != null) {
            hasCardHolder = true;
        }

        for (int i = 0; i < orderVO.getItems().size(); i++) {
            PassengerInfoItemLayout passengerLayout = new PassengerInfoItemLayout(getContext());
            uiDesigner.passengerLayout.addView(passengerLayout);
            passengerLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            passengerLayout.showData( orderVO,orderVO.getItems().get(i));
            // Each row relays to the field at click time, so a callback set later still receives
            // taps.
            passengerLayout.setCallBack(new PassengerInfoItemLayout.CallBack() {
                @Override
                public void clickApplyRefund(OrderItemVO orderItemVO) {
                    if (callBack!=null)
                    {
                        callBack.clickApplyRefund(orderItemVO);
                    }
                }
            });
            // 与取票人身份证相同的第一位乘客标记为取票人
            if (hasCardHolder) {
                // Every item must have a non-null passenger when a holder exists. Clearing
                // hasCardHolder after the first match stops a second passenger with the same ID
                // from also being relabelled.
                if (cardHolder.getIdcard().equals(orderVO.getItems().get(i).getPassenger().getIdcard())) {
                    passengerLayout.showTypeText("取票人");
                    hasCardHolder = false;
                }
            }
        }

        // 定制路线特殊处理，显示套餐信息
        if (orderVO.getCategory().getTicketName().equals("定制路线")) {
            // Package rows are added only when both the combo list parsed from extra and the
            // per-type passenger counts are non-null. Every row gets the same counts, and only the
            // first shows the package tip.
            ArrayList<ComboVO> comboVOs = ComboTools.getCombo(orderVO.getExtra());
            ArrayList<OrderTicketTypeCountVO> convertStructVOS = CalculateOrderPriceTools.calculateOrderPackagePassengerType(orderVO.getItems());
            if (comboVOs != null && convertStructVOS != null) {
                for (int i = 0; i < comboVOs.size(); i++) {
                    TicketDetailActivityPackageItemLayout packageItemLayout = new TicketDetailActivityPackageItemLayout(getContext());
                    uiDesigner.passengerLayout.addView(packageItemLayout);
                    packageItemLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
                    packageItemLayout.showData(comboVOs.get(i), convertStructVOS);
                    if (i == 0) packageItemLayout.showPackageTipTextView();
                }
            }
        }
    }

    /**
     * Applies to rows built both before and after this call, because rows read the field when
     * tapped.
     */
    public void setCallBack(PassengerInfoItemLayout.CallBack callBack) {
        this.callBack = callBack;
    }
}
