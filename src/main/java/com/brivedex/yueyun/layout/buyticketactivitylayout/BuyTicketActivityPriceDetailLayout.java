/*
 * Builds the price breakdown inside priceDetailTicketTypeLayout: one line per ticket type, then an
 * optional insurance line, an optional promotion line, a spacer, and in two overloads a
 * service-fee line. Every showData call clears the previous lines first, so repeated calls replace
 * the list rather than adding to it. The first overload uses one adult price, the second one
 * ticket, and the third sums two trips' unit prices. Tapping priceDetailSpaceView is passed on
 * through the callback, which is read at tap time, so setCallBack may come before or after
 * initialize.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityPriceDetailLayoutDesigner;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.ServiceFeeVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BuyTicketActivityPriceDetailLayout extends RelativeLayout {


    public interface BuyTicketActivityPriceDetailLayoutCallBack {

        void clickSpaceView();
    }

    private BuyTicketActivityPriceDetailLayoutDesigner uiDesigner;
    private XDesigner designer;
    private BuyTicketActivityPriceDetailLayoutCallBack callBack;

    public BuyTicketActivityPriceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the designer and wires the space view listener; this must run before any showData.
     */
    public void initialize(double topMargin, double leftMargin, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPriceDetailLayoutDesigner) designer.design(this, -1, topMargin, leftMargin, width, height);

        addListener();
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPriceDetailLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.priceDetailSpaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {
                    callBack.clickSpaceView();
                }
            }
        });
    }

    /**
     * Shows a child price of half the adult price, rounded up to a whole number: price 45 gives
     * 22.5, truncated to 22, then raised to 23; price 40 gives exactly 20.
     */
    public void showData(ArrayList<OrderTicketTypeCountVO> ticketTypeCountVOs, float price, float priceChild,
                         int insurCount, MemberPromotionActivityVO promotionActivityVO, InsuranceVO insuranceVO) {

        float halfChildPrice = price / 2;
        int temp = (int) halfChildPrice;
        if (halfChildPrice > temp) {
            temp = temp + 1;
        }

        // Both the views and the tracking list are cleared so a second call does not keep the
        // earlier lines.
        uiDesigner.priceDetailTicketTypeLayout.removeAllViews();
        uiDesigner.itemLayouts.clear();

        // ticketTypeCountVOs must be non-null, since iterating a null list throws
        // NullPointerException.
        for (OrderTicketTypeCountVO ticketTypeCountVO : ticketTypeCountVOs) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            // A type name containing "儿童" uses the rounded child price; any other type shows the
            // float adult price, e.g. 45 and 2 tickets read "45.0x2人".
            if (ticketTypeCountVO.getTicketType().contains("儿童")) {
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), temp + "x" + ticketTypeCountVO.getTicketCount() + "人");
            } else {
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), price + "x" + ticketTypeCountVO.getTicketCount() + "人");
            }

        }

        // An insurance line appears only for a non-null insurance whose id is not -1, with its
        // price at one decimal, e.g. 3 and 2 people read "3.0x2人".
        if (insuranceVO != null && insuranceVO.getId() != -1) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            detailItemLayout.showData(insuranceVO.getName(), String.format("%.1f", insuranceVO.getPrice().floatValue()) + "x" + insurCount + "人");
        }

        if (promotionActivityVO != null) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), "减" + promotionActivityVO.getPromotionActivity().getDiscount() + "元");

        }

        // A spacer two spacing units high in the background colour closes the list.
        View fgView = new View(getContext());
        uiDesigner.priceDetailTicketTypeLayout.addView(fgView);
        fgView.setBackgroundColor(XColor.BACKGROUND);

        XPxArea xPxArea = new XPxArea(fgView);
        xPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, uiDesigner.space * 2);
    }


    /**
     * Single-trip breakdown with a service-fee line. The child price comes from the ticket's
     * halfPrice when it parses above 0 and otherwise equals the adult price; a non-numeric
     * halfPrice makes parseFloat throw before anything is cleared.
     */
    public void showData(TicketVO ticketVO, ArrayList<OrderTicketTypeCountVO> ticketTypeCountVOs, float price, float priceChild,
                         int insurCount, MemberPromotionActivityVO promotionActivityVO, InsuranceVO insuranceVO) {

        float halfChildPrice = 0;
        if (ticketVO.getHalfPrice() != null && Float.parseFloat(ticketVO.getHalfPrice()) > 0) {
            halfChildPrice = Float.parseFloat(ticketVO.getHalfPrice());
        }else {
            halfChildPrice = price;
        }

        uiDesigner.priceDetailTicketTypeLayout.removeAllViews();
        uiDesigner.itemLayouts.clear();

        // Counts tickets whose own unit price is above 40; only those go into the service-fee
        // quantity.
        int count = 0;//需收服务费的票数

        for (OrderTicketTypeCountVO ticketTypeCountVO : ticketTypeCountVOs) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            // Example: price 50, halfPrice "25", 2 adults and 1 child: the child line shows 25.0
            // and is not counted, the adult line is, so count ends at 2.
            if (ticketTypeCountVO.getTicketType().contains("儿童")) {
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), halfChildPrice + "x" + ticketTypeCountVO.getTicketCount() + "人");
                if (halfChildPrice > 40){
                    count = count + ticketTypeCountVO.getTicketCount();
                }
            } else if (ticketTypeCountVO.getTicketType().contains("学生")) {//判断是否有学生票数据
                // A student price of 0 or less falls back to the adult price, and that fallback
                // price is what gets compared with 40.
                float iDGStuPrice = ticketVO.getStuPrice();
                if (iDGStuPrice <= 0) {//如果学生价格为0就用成人价格
                    iDGStuPrice = price;
                }
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), iDGStuPrice + "x" + ticketTypeCountVO.getTicketCount() + "人");
                if (iDGStuPrice > 40){
                    count = count + ticketTypeCountVO.getTicketCount();
                }
            } else {
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), price + "x" + ticketTypeCountVO.getTicketCount() + "人");
                if (price > 40){
                    count = count + ticketTypeCountVO.getTicketCount();
                }
            }

        }

        if (insuranceVO != null && insuranceVO.getId() != -1) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            // Here the insurance quantity is labelled per copy ("份") rather than per person.
            detailItemLayout.showData(insuranceVO.getName(), String.format("%.1f", insuranceVO.getPrice().floatValue()) + "x" + insurCount + "份");
        }

        if (promotionActivityVO != null) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            // Rule type 0 shows a fixed amount off, 1 shows the discount divided by ten as a rate
            // (85 becomes 8.5 折), and 2 shows a replacement fare; for any other type the line is
            // added but no text is set on it.
            int ruleType = promotionActivityVO.getPromotionActivity().getRuleType();
            if (ruleType == 0) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), "减" + promotionActivityVO.getPromotionActivity().getDiscount() + "元");
            } else if (ruleType == 1) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), promotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            } else if (ruleType == 2) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), "修改票价 ￥" + promotionActivityVO.getPromotionActivity().getDiscount());
            }

        }

        View fgView = new View(getContext());
        uiDesigner.priceDetailTicketTypeLayout.addView(fgView);
        fgView.setBackgroundColor(XColor.BACKGROUND);

        XPxArea xPxArea = new XPxArea(fgView);
        xPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, uiDesigner.space * 2);

        // The fee line appears only when a service fee exists and isOpen equals "1"; an unparsable
        // fee leaves it at 0.0, and the outer catch logs anything else thrown, such as a null
        // isOpen.
        ServiceFeeVO serviceFeeVO = ticketVO.getServiceFee();
        try {
            if (serviceFeeVO != null ) {
                if (serviceFeeVO.getIsOpen().equals("1")) {

                    ItemMessageLayout lyServiceFee = new ItemMessageLayout(getContext());
                    uiDesigner.priceDetailTicketTypeLayout.addView(lyServiceFee);

                    lyServiceFee.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
                    lyServiceFee.showData(-1, "服务费", false);
                    lyServiceFee.setBackgroundResource(R.drawable.sha_white_r5);

                    float servicePrice = 0.0f;
                    try {
                        servicePrice = Float.parseFloat(serviceFeeVO.getFee());
                    } catch (Exception ex) {
                    }

                    // Example: fee "2" and count 3 read " ￥ 2.0 x 3份"; in this overload the line
                    // is shown even when count is 0.
                    lyServiceFee.showRight(" ￥ " + String.format("%.1f", servicePrice) + " x " + count + "份");
                    lyServiceFee.setupRightTextStyleRed();

                    XPxArea xPxAreaServiceFee = new XPxArea(lyServiceFee);
                    xPxAreaServiceFee.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Round-trip breakdown: ticketVO is the first trip, oTicketVO the second, and both must be
     * non-null. The second trip's child price falls back to priceChild when its halfPrice is
     * missing or not above 0, so each printed unit price is the sum of the two trips.
     */
    public void showData(TicketVO ticketVO, TicketVO oTicketVO,ArrayList<OrderTicketTypeCountVO> ticketTypeCountVOs, float price, float priceChild,
                         int insurCount, MemberPromotionActivityVO promotionActivityVO, InsuranceVO insuranceVO) {

        float halfChildPrice = 0;
        if (ticketVO.getHalfPrice() != null && Float.parseFloat(ticketVO.getHalfPrice()) > 0) {
            halfChildPrice = Float.parseFloat(ticketVO.getHalfPrice());
        }else {
            halfChildPrice = price;
        }
        float oHalfChildPrice = 0;
        if (oTicketVO.getHalfPrice() != null && Float.parseFloat(oTicketVO.getHalfPrice()) > 0) {
            oHalfChildPrice = Float.parseFloat(oTicketVO.getHalfPrice());
        }else {
            oHalfChildPrice = priceChild;
        }

        uiDesigner.priceDetailTicketTypeLayout.removeAllViews();
        uiDesigner.itemLayouts.clear();

        // count totals the child tickets and oCount all other tickets; both feed the service-fee
        // quantity below.
        int count = 0;//儿童票数
        int oCount = 0;
        for (OrderTicketTypeCountVO ticketTypeCountVO : ticketTypeCountVOs) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            if (ticketTypeCountVO.getTicketType().contains("儿童")) {
                // The two floats are added before the string join, since evaluation runs left to
                // right; 25 plus 30 with one child reads "55.0x1人".
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), halfChildPrice + oHalfChildPrice + "x" + ticketTypeCountVO.getTicketCount() + "人");
                count = count + ticketTypeCountVO.getTicketCount();
            } else{
                // Non-child lines show price plus priceChild the same way, so price is taken as
                // the first trip's adult fare and priceChild as the second trip's.
                detailItemLayout.showData(ticketTypeCountVO.getTicketType(), price + priceChild + "x" + ticketTypeCountVO.getTicketCount() + "人");
                oCount = oCount + ticketTypeCountVO.getTicketCount();
            }

        }

        if (insuranceVO != null && insuranceVO.getId() != -1) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            detailItemLayout.showData(insuranceVO.getName(), String.format("%.1f", insuranceVO.getPrice().floatValue()) + "x" + insurCount + "份");
        }

        if (promotionActivityVO != null) {

            BuyTicketActivityPriceDetailItemLayout detailItemLayout = new BuyTicketActivityPriceDetailItemLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(detailItemLayout);
            uiDesigner.itemLayouts.add(detailItemLayout);

            detailItemLayout.initialize(0, uiDesigner.space * 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            int ruleType = promotionActivityVO.getPromotionActivity().getRuleType();
            if (ruleType == 0) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), "减" + promotionActivityVO.getPromotionActivity().getDiscount() + "元");
            } else if (ruleType == 1) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), promotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
            } else if (ruleType == 2) {
                detailItemLayout.showData(promotionActivityVO.getPromotionActivity().getTitle(), "修改票价 ￥" + promotionActivityVO.getPromotionActivity().getDiscount());
            }

        }

        View fgView = new View(getContext());
        uiDesigner.priceDetailTicketTypeLayout.addView(fgView);
        fgView.setBackgroundColor(XColor.BACKGROUND);

        XPxArea xPxArea = new XPxArea(fgView);
        xPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, uiDesigner.space * 2);

        // Each trip whose fee is open adds the child and non-child counts whose unit price on that
        // trip is above 40, so one ticket can be counted once per trip. Example: 2 adults with
        // price 50 and priceChild 35, both fees open: only the first trip adds 2, so sumCountCx is
        // 2.
        ServiceFeeVO serviceFeeVO = ticketVO.getServiceFee();
        ServiceFeeVO oServiceFeeVO = oTicketVO.getServiceFee();
        float servicePrice = 0.0f;
        int sumCountCx = 0;
        try {
            if (serviceFeeVO != null ) {
                if (serviceFeeVO.getIsOpen().equals("1")) {
                    try {
                        servicePrice = Float.parseFloat(serviceFeeVO.getFee());
                    } catch (Exception ex) {
                    }
                    if (count > 0 && halfChildPrice  >40) {
                        sumCountCx = count + sumCountCx;
                    }
                    if (oCount > 0 && price  >40) {
                        sumCountCx = oCount + sumCountCx;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        float oServicePrice = 0.0f;
        try {
            if (oServiceFeeVO != null ) {
                if (oServiceFeeVO.getIsOpen().equals("1")) {
                    try {
                        // An unparsable second-trip fee leaves oServicePrice at 0.0, and that 0.0
                        // still replaces the first trip's fee on the next line.
                        oServicePrice = Float.parseFloat(oServiceFeeVO.getFee());
                    } catch (Exception ex) {
                    }
                    // 第二程的服务费价格覆盖第一程
                    servicePrice = oServicePrice;
                    if (count > 0 && oHalfChildPrice  >40) {
                        sumCountCx = count + sumCountCx;
                    }
                    if (oCount > 0 && priceChild  >40) {
                        sumCountCx = oCount + sumCountCx;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Unlike the single-trip overload, the fee line is shown only when at least one ticket was
        // counted.
        if (sumCountCx > 0 ){

            ItemMessageLayout lyServiceFee = new ItemMessageLayout(getContext());
            uiDesigner.priceDetailTicketTypeLayout.addView(lyServiceFee);

            lyServiceFee.initialize(XPxArea.Definition.CENTER, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            lyServiceFee.showData(-1, "服务费", false);
            lyServiceFee.setBackgroundResource(R.drawable.sha_white_r5);

            lyServiceFee.showRight(" ￥ " + String.format("%.1f", servicePrice) + " x " + sumCountCx + "份");
            lyServiceFee.setupRightTextStyleRed();

            XPxArea xPxAreaServiceFee = new XPxArea(lyServiceFee);
            xPxAreaServiceFee.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        }

    }

    public void setCallBack(BuyTicketActivityPriceDetailLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
