/*
 * Renders an order's price breakdown as a vertical stack of rows in the designer's contentLayout:
 * one row per passenger ticket type showing unit price times count, then optional insurance,
 * promotion and service-fee rows, and finally an order-total row. One of the two initialize
 * methods must run before anything else, because uiDesigner (with its contentLayout, bgView,
 * padding and space) is only created there. Each showData overload first clears contentLayout, so
 * a repeated call replaces the rows instead of appending to them. There are three entry points: a
 * private one fed raw prices, one for a single OrderVO, and one that merges an outbound and a
 * return order. Taps on the background view are passed to the registered CallBack, if any.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.PriceDetailLayoutDesigner;
import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.teldedor.library.utils.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom RelativeLayout whose children are built by XDesigner rather than inflated from the
 * constructor's attributes.
 */
public class PriceDetailLayout extends RelativeLayout {

    /**
     * Kept alongside uiDesigner; both stay null until an initialize method runs.
     */
    private XDesigner designer;
    /**
     * Result of XDesigner.design cast to PriceDetailLayoutDesigner; every row-building method
     * reads contentLayout, padding and space from it.
     */
    private PriceDetailLayoutDesigner uiDesigner;
    /**
     * Optional listener; it may stay null, and the click handler checks for that.
     */
    private CallBack callBack;

    /**
     * Only forwards to super, so no child views exist until initialize is called.
     */
    public PriceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Builds the child views through XDesigner with the given frame and -1, then wires the click
     * listener. addListener must come after design because it reads uiDesigner.bgView.
     */
    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (PriceDetailLayoutDesigner) designer.design(this, -1
            , x, y, width, height);

        addListener();
    }

    /**
     * Same as the frame-taking variant, but calls XDesigner.design with only the view and -1.
     */
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (PriceDetailLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    /**
     * Attaches the one click handler this layout has; calling an initialize method twice creates a
     * new designer and a new listener.
     */
    private void addListener() {
        uiDesigner.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so setCallBack works whether it is
                // called before or after initialize; with no callback the tap is ignored.
                if (callBack != null) {
                    callBack.clickSpaceView();
                }
            }
        });
    }

    /**
     * 为详情列表添加项
     * @param list
     */
    private void showData(ArrayList<OrderTicketTypeCountVO> list, float adultPrice, float amount, int insuranceNum,
                         MemberPromotionActivityVO activitys, InsuranceVO insurance) {
        // 儿童票为半价，向上取整
        float price = adultPrice / 2;
        // Trace: an adultPrice of 45 gives 22.5, which truncates to 22; since 22.5 > 22 the child
        // price becomes 23. An adultPrice of 44 gives exactly 22 and stays 22.
        int childPrice = (int) price;
        if (price > (int) price) {
            childPrice = (int) price + 1;
        }
        // Clearing first means only rows from this call remain.
        uiDesigner.contentLayout.removeAllViews();
        for (OrderTicketTypeCountVO vo : list) {
            // 票价
            PriceDetailItemLayout ticketItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(ticketItemLayout);
            // Every row in this class is added to contentLayout before initialize is called on it,
            // and with the same arguments.
            ticketItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            // Any type label containing 儿童 gets the rounded integer child price. All other types
            // show adultPrice as a float, so 45f appears as "￥45.0".
            if (vo.getTicketType().contains("儿童")) {
                ticketItemLayout.showData(vo.getTicketType(), "￥" + childPrice + "x" + vo.getTicketCount() + "份");
                String valueStr = "￥" + childPrice;
                // Only the leading currency-and-price part is coloured. For "￥23x2份", valueStr
                // "￥23" has length 3, so "x2份" keeps the default colour.
                TextUtils.with(ticketItemLayout.getValueTv())
                        .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
            } else {
                ticketItemLayout.showData(vo.getTicketType(), "￥" + adultPrice + "x" + vo.getTicketCount() + "份");
                String valueStr = "￥" + adultPrice;
                TextUtils.with(ticketItemLayout.getValueTv())
                        .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
            }
        }

        // 保险
        if (insurance != null && insurance.getId() != -1) {
            PriceDetailItemLayout insuranceItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(insuranceItemLayout);
            insuranceItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            insuranceItemLayout.showData("乘车保险", "￥" + insurance.getPrice() + "x" + insuranceNum);
            String valueStr = "￥" + insurance.getPrice();
            TextUtils.with(insuranceItemLayout.getValueTv())
                    .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
        }

        // 优惠
        if (activitys != null) {
            PriceDetailItemLayout activityItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(activityItemLayout);
            activityItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            activityItemLayout.showData(activitys.getPromotionActivity().getTitle()
                    , "减" + activitys.getPromotionActivity().getDiscount() + "元");
        }

        // String concatenation turns the float into text, so 90.5f becomes "90.5" and 90f becomes
        // "90.0".
        addAmountInfoLayout("" + amount);
    }

    /**
     * Single-order breakdown: items are grouped by passenger type, and each optional row is
     * preceded by a background-coloured separator view.
     */
    public void showData(OrderVO orderVO) {
        uiDesigner.contentLayout.removeAllViews();

        if (orderVO.getItems() != null && !orderVO.getItems().isEmpty()) {
            // 票价
            Map<String, Integer> ticketCount = new HashMap<>();
            Map<String, String> ticketPrice = new HashMap<>();

            // 初始化票价数据
            for (OrderItemVO item : orderVO.getItems()) {
                // Trace: items typed adult, adult, child produce the counts {adult:2, child:1}.
                // Only the first item of each type supplies the unit price, so later items with a
                // different price for that type are not reflected.
                String type = item.getPassenger().getType();

                // 数量
                if (ticketCount.get(type) == null) {
                    ticketCount.put(type, 1);
                } else {
                    ticketCount.put(type,ticketCount.get(type) + 1);
                }

                // 单价
                if (ticketPrice.get(type) == null) {
                    ticketPrice.put(type,item.getLocalTicketPrice());
                }
            }

            // HashMap iteration order is unspecified, so the ticket rows are not guaranteed to
            // follow the order in which the items appear.
            for (Map.Entry<String, Integer> entry : ticketCount.entrySet()) {
                PriceDetailItemLayout ticketItemLayout = new PriceDetailItemLayout(getContext());
                uiDesigner.contentLayout.addView(ticketItemLayout);
                ticketItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);

                String key = entry.getKey();
                // The stored price string is parsed to a float and printed with one decimal, so
                // "45" shows as "￥45.0". String.format uses the default locale here.
                float price = Float.parseFloat(ticketPrice.get(key));
                ticketItemLayout.showData(key, "￥"
                        + String.format("%.1f",price) + "x" + entry.getValue() + "份");
                String valueStr = "￥" + String.format("%.1f",price);
                TextUtils.with(ticketItemLayout.getValueTv())
                        .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
            }
        }

        // 保险
        if (orderVO.getInsurances() != null && !orderVO.getInsurances().isEmpty()) {
            // This separator is added to contentLayout before the section row it precedes, and its
            // size is set through XPxArea using uiDesigner.space * 2. The promotion, service-fee
            // and total sections repeat the same pattern.
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            // Only the first insurance entry's price is shown. The multiplier is getInsuranceNum,
            // not the list size.
            InsuranceOrderVO item = orderVO.getInsurances().get(0);
            PriceDetailItemLayout insuranceItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(insuranceItemLayout);
            insuranceItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            insuranceItemLayout.showData("乘车保险", "￥" + item.getPrice() + "x" + orderVO.getInsuranceNum());
            String valueStr = "￥" + item.getPrice();
            TextUtils.with(insuranceItemLayout.getValueTv())
                    .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
        }

        // 优惠
        if (orderVO.getMemberPromotionActivitys() != null && !orderVO.getMemberPromotionActivitys().isEmpty()) {
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            // Only the first promotion is displayed.
            MemberPromotionActivityVO item = orderVO.getMemberPromotionActivitys().get(0);
            PriceDetailItemLayout activityItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(activityItemLayout);
            activityItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            // Rule type 0 shows a fixed reduction; 1 shows the discount divided by ten as a rate,
            // so 85 becomes "8.5 折" and 90 becomes "9 折"; 2 shows a replacement fare. For any
            // other rule type the row is still added, but its showData is never called.
            if (item.getPromotionActivity().getRuleType() == 0) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , "减" + item.getPromotionActivity().getDiscount() + "元");
            } else if (item.getPromotionActivity().getRuleType() == 1) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , item.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            } else if (item.getPromotionActivity().getRuleType() == 2) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , "修改票价 ￥" + item.getPromotionActivity().getDiscount());
            }
        }

        // 服务费
        if ((orderVO.getServiceFee() != null
                && orderVO.getServiceFee().compareTo(BigDecimal.ZERO) == 1)) {
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            PriceDetailItemLayout item = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(item);
            item.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            float orderFee = 0;
            // If the conversion throws, the exception is swallowed and the fee stays 0, which
            // prints as "0.0".
            try {
                orderFee = orderVO.getServiceFee().floatValue();
            } catch (Exception e) {}
            String price = String.format("%.1f",orderFee);
            int count = 0;
            for (OrderItemVO o : orderVO.getItems()) {
                if (o.getServiceFee() > 0) {
                    count++;
                }
            }

            item.showData("服务费", "￥" + price + "x" + (count == 0 ? 1 : count) + "份");
            String valueStr = "￥" + price;
            TextUtils.with(item.getValueTv())
                    .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
        }

        // The total is the order's local amount string exactly as stored, with no reformatting.
        addAmountInfoLayout(orderVO.getLocalAmount());
    }

    /**
     * 展示两个订单合计的票价信息
     * @param goOrder 去程
     * @param returnOrder 回程
     */
    public void showData(OrderVO goOrder, OrderVO returnOrder) {
        uiDesigner.contentLayout.removeAllViews();

        if (goOrder.getItems() != null && !goOrder.getItems().isEmpty()) {
            // 票价
            Map<String, Integer> ticketCount = new HashMap<>();
            Map<String, String> goPrice = new HashMap<>();
            Map<String, String> returnPrice = new HashMap<>();

            // 初始化票价数据
            for (OrderItemVO item : goOrder.getItems()) {
                String type = item.getPassenger().getType();

                // 数量
                if (ticketCount.get(type) == null) {
                    ticketCount.put(type, 1);
                } else {
                    ticketCount.put(type,ticketCount.get(type) + 1);
                }

                // 去程单价
                if (goPrice.get(type) == null) {
                    goPrice.put(type,item.getLocalTicketPrice());
                }
            }

            // 回程单价
            for (OrderItemVO item : returnOrder.getItems()) {
                String type = item.getPassenger().getType();

                if (returnPrice.get(type) == null) {
                    returnPrice.put(type,item.getLocalTicketPrice());
                }
            }

            for (Map.Entry<String, Integer> entry : ticketCount.entrySet()) {
                PriceDetailItemLayout ticketItemLayout = new PriceDetailItemLayout(getContext());
                uiDesigner.contentLayout.addView(ticketItemLayout);
                ticketItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
                String key = entry.getKey();
                // Each type, students included, is labelled and priced with its own fares.
                float price = Float.parseFloat(goPrice.get(key));
                // Trace: an outbound adult fare of "45" and a return fare of "50", for two adults,
                // give "￥95.0x2份".
                float price1 = Float.parseFloat(returnPrice.get(key));
                price += price1;
                ticketItemLayout.showData(key, "￥"
                        + String.format("%.1f",price) + "x" + entry.getValue() + "份");
                String valueStr = "￥" + String.format("%.1f",price);
                TextUtils.with(ticketItemLayout.getValueTv())
                        .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
            }
        }

        // 保险
        if (goOrder.getInsurances() != null && !goOrder.getInsurances().isEmpty()) {
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            InsuranceOrderVO item1 = goOrder.getInsurances().get(0);
            // The return order's first insurance price is added only when it has one.
            BigDecimal insurancePrice = item1.getPrice();
            if (returnOrder.getInsurances() != null && !returnOrder.getInsurances().isEmpty()) {
                // BigDecimal.add keeps the larger scale, so 3.00 plus 3.00 prints as "￥6.00".
                insurancePrice = insurancePrice.add(returnOrder.getInsurances().get(0).getPrice());
            }
            PriceDetailItemLayout insuranceItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(insuranceItemLayout);
            insuranceItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            insuranceItemLayout.showData("乘车保险", "￥" + insurancePrice
                    + "x" + goOrder.getInsuranceNum());
            String valueStr = "￥" + insurancePrice;
            TextUtils.with(insuranceItemLayout.getValueTv())
                    .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
        }

        // 优惠
        if (goOrder.getMemberPromotionActivitys() != null && !goOrder.getMemberPromotionActivitys().isEmpty()) {
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            MemberPromotionActivityVO item = goOrder.getMemberPromotionActivitys().get(0);
            PriceDetailItemLayout activityItemLayout = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(activityItemLayout);
            activityItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            if (item.getPromotionActivity().getRuleType() == 0) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , "减" + item.getPromotionActivity().getDiscount() + "元");
            } else if (item.getPromotionActivity().getRuleType() == 1) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , item.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            } else if (item.getPromotionActivity().getRuleType() == 2) {
                activityItemLayout.showData(item.getPromotionActivity().getTitle()
                        , "修改票价 ￥" + item.getPromotionActivity().getDiscount());
            }
        }

        // 服务费
        if ((goOrder.getServiceFee() != null
                && goOrder.getServiceFee().compareTo(BigDecimal.ZERO) == 1)
                || (returnOrder.getServiceFee() != null
                && returnOrder.getServiceFee().compareTo(BigDecimal.ZERO) == 1)) {
            View view = new View(getContext());
            uiDesigner.contentLayout.addView(view);
            view.setBackgroundColor(XColor.BACKGROUND);
            XPxArea area = new XPxArea(view);
            area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

            PriceDetailItemLayout item = new PriceDetailItemLayout(getContext());
            uiDesigner.contentLayout.addView(item);
            item.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
            float orderFee = 0;
            try {
                // Only one unit fee is shown, never a sum: the return order's fee replaces the
                // outbound one whenever it is positive. With an outbound fee of 2.0 and a return
                // fee of 3.0, the row reads ￥3.0. A null fee on either order is skipped.
                orderFee = goOrder.getServiceFee() != null && goOrder.getServiceFee().floatValue() > 0 ? goOrder.getServiceFee().floatValue() : 0;
                if (returnOrder.getServiceFee() != null && returnOrder.getServiceFee().floatValue() > 0) {
                    orderFee = returnOrder.getServiceFee().floatValue();
                }
            } catch (Exception e) {}
            String price = String.format("%.1f",orderFee);
            int count = 0;
            // Items with a positive fee are counted across both orders. Unlike the single-order
            // overload there is no fallback to 1, so if no item carries a fee the row reads "x0份".
            for (OrderItemVO o : goOrder.getItems()) {
                if (o.getServiceFee() > 0) {
                    count++;
                }
            }
            for (OrderItemVO o : returnOrder.getItems()) {
                if (o.getServiceFee() > 0) {
                    count++;
                }
            }
            item.showData("服务费", "￥" + price + "x" + count + "份");
            String valueStr = "￥" + price;
            TextUtils.with(item.getValueTv())
                    .changeTextColor(0,valueStr.length(), XColor.TEXT_ORANGE2).show();
        }

        // The total is the exact BigDecimal sum of both getAmount values, so 95.00 and 100.00 give
        // "￥195.00".
        addAmountInfoLayout(goOrder.getAmount().add(returnOrder.getAmount()).toString());
    }

    /**
     * Appends the closing separator and the total row. Unlike the other rows, its text is set
     * directly on the two TextViews, and the whole value is coloured rather than a prefix.
     */
    private void addAmountInfoLayout(String price) {
        View view = new View(getContext());
        PriceDetailItemLayout totalItemLayout = new PriceDetailItemLayout(getContext());

        uiDesigner.contentLayout.addView(view);
        view.setBackgroundColor(XColor.BACKGROUND);
        XPxArea area = new XPxArea(view);
        area.set(0,uiDesigner.padding,Integer.MAX_VALUE,uiDesigner.space * 2);

        uiDesigner.contentLayout.addView(totalItemLayout);
        totalItemLayout.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);

        totalItemLayout.getNameTv().setText("订单总额");
        // Whatever string the caller passes gets the "￥" prefix as-is, so its formatting
        // (decimals, scale) depends on the caller.
        totalItemLayout.getValueTv().setText(String.format("￥%s", price));
        totalItemLayout.getValueTv().setTextColor(XColor.TEXT_ORANGE2);
    }

    /**
     * Replaces any earlier callback; passing null makes background taps do nothing.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Lets the host react when the background view of this panel is tapped.
     */
    public interface CallBack {
        void clickSpaceView();
    }
}
