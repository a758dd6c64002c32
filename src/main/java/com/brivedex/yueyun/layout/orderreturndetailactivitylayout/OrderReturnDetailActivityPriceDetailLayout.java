/*
 * Lists the price breakdown of an order group as name/value rows in two parallel columns, reusing
 * TextViews across calls. showData walks the orders, writing a fare row per order and an insurance
 * row when that order has insured tickets, then an optional coupon row from the last order and a
 * total row styled bold red. Rows are created on demand when a pass needs more than exist, and
 * rows left over from a longer earlier pass are hidden. The designer's name and value lists must
 * stay the same length, since both are indexed by itemIndex.
 */
package com.brivedex.yueyun.layout.orderreturndetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.orderreturndetailactivitylayout.designer.OrderReturnDetailActivityPriceDetailLayoutDesigner;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.List;

public class OrderReturnDetailActivityPriceDetailLayout extends RelativeLayout {

    private XDesigner designer;

    private OrderReturnDetailActivityPriceDetailLayoutDesigner uiDesigner;

    /**
     * Index of the last row written in the current showData pass; -1 before the first row.
     */
    private int itemIndex;

    public OrderReturnDetailActivityPriceDetailLayout(Context context) {
        super(context);
    }

    public OrderReturnDetailActivityPriceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (OrderReturnDetailActivityPriceDetailLayoutDesigner) designer.design(this, -1, x, y, w, h);

    }

    public void showData(OrderGroupVO orderGroupVO) {
        // Null or empty groups leave the rows from the previous call unchanged.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            return;
        }
        // Reset so this pass overwrites rows from index 0 upward.
        itemIndex = -1;
        int i = 0;
        for (OrderVO orderVO : orderGroupVO.getOrders()) {
            i++;
            // i is incremented first, so the first order's label carries 1.
            String itemName = "行程" + i + "票价";
            String itemValue = "￥" + orderVO.getTicketPrice() + " x" + orderVO.getTicketNum();
            showItemData(itemName, itemValue);
            // Example: two orders, only the first with insured tickets, give rows fare 1,
            // insurance, fare 2, then coupon and total.
            if (orderVO.getInsuranceNum() != 0) {
                showItemData("乘车保险", "￥" + orderVO.getInsuranceprice() + " x" + orderVO.getInsuranceNum());
            }
        }
        // Promotions are read only from the last order in the group, and only the first
        // promotion's discount is shown, as a negative amount.
        List<MemberPromotionActivityVO> memberPromotionActivityVOList = orderGroupVO.getOrders().get(orderGroupVO.getOrders().size() - 1).getMemberPromotionActivitys();
        if (memberPromotionActivityVOList != null && !memberPromotionActivityVOList.isEmpty()){
            showItemData("优惠券","-"+memberPromotionActivityVOList.get(0).getPromotionActivity().getDiscount().floatValue());
        }
        // The total comes from the group amount, not from summing the rows above.
        addAllPriceItem("总额","￥"+orderGroupVO.getAmount().toString());

    }

    /**
     * Pre-increments itemIndex, so a pass's first call writes row 0; when itemIndex equals the row
     * count a new pair is appended, which then sits exactly at itemIndex.
     */
    private void showItemData(String itemName, String itemValue) {
        itemIndex++;
        if (itemIndex >= uiDesigner.nameTextViews.size()) {
            addItem();
        } else {
            // A reused row may have been hidden or styled as the total by an earlier pass, so
            // visibility, bold and colour are reset here.
            uiDesigner.nameTextViews.get(itemIndex).setVisibility(VISIBLE);
            uiDesigner.valueTextViews.get(itemIndex).setVisibility(VISIBLE);
            uiDesigner.nameTextViews.get(itemIndex).getPaint().setFakeBoldText(false);
            uiDesigner.valueTextViews.get(itemIndex).setTextColor(XColor.TEXT_BLACK);
        }

        uiDesigner.nameTextViews.get(itemIndex).setText(itemName);
        uiDesigner.valueTextViews.get(itemIndex).setText(itemValue);
    }

    private void addAllPriceItem(String itemName, String itemValue) {
        showItemData(itemName,itemValue);
        // Total styling is applied after showItemData so it overrides the reset done there.
        uiDesigner.nameTextViews.get(itemIndex).getPaint().setFakeBoldText(true);
        uiDesigner.valueTextViews.get(itemIndex).setTextColor(XColor.TEXT_RED);

        // Hides rows beyond the total; for example, a 4-row pass after a 6-row pass hides rows 4
        // and 5.
        for (int i = itemIndex + 1; i < uiDesigner.nameTextViews.size(); i++) {
            uiDesigner.nameTextViews.get(i).setVisibility(GONE);
            uiDesigner.valueTextViews.get(i).setVisibility(GONE);
        }
    }

    /**
     * Appends a name and value TextView pair, adding each to its column and to its list together
     * so the two lists stay aligned by index.
     */
    private void addItem() {


        TextView nameTextView = new TextView(getContext());
        TextView valueTextView = new TextView(getContext());

        uiDesigner.nameLayout.addView(nameTextView);
        uiDesigner.nameTextViews.add(nameTextView);
        new TextViewTools(nameTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s21(getContext()));
        new XPxArea(nameTextView).set(0.0, uiDesigner.padding, XPxArea.Definition.WRAP_CONTENT);

        uiDesigner.valueLayout.addView(valueTextView);
        uiDesigner.valueTextViews.add(valueTextView);
        new TextViewTools(valueTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s21(getContext()));
        new XPxArea(valueTextView).set(2.147483641E09, uiDesigner.padding, XPxArea.Definition.WRAP_CONTENT);
    }
}
