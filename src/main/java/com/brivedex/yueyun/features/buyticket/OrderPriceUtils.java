/*
 * Works out the payable total for the one-way and round-trip purchase screens from the passengers
 * ticked there, and tallies passenger types for package orders. The two calculate methods do
 * several things in order: they group the selected passengers by type and price each group, then
 * keep, drop or apply a member promotion. After that they add insurance and service fees, write
 * the counts and totals back into the activity and its submit and price-detail layouts, and return
 * the selected passenger ids as a JSON array string. The base count and subtotal are stored before
 * the promotion runs, the promotion runs before insurance and fees are added, and the 0.01 floor
 * covers only the promoted subtotal. The two package methods work as a pair: the first counts
 * order items per passenger type and the second writes those counts onto matching combo tickets.
 */
package com.brivedex.yueyun.features.buyticket;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.vo.ComboTicketVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.ServiceFeeVO;
import com.teldedor.library.utils.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers with no fields; all state they read and change lives on the activity
 * passed in.
 */
public class OrderPriceUtils {

    /**
     * Prices a one-way order. It returns "" when passengerVOs is null or no passenger is selected.
     * It needs ticketVO set and its price to parse as a float. It also overwrites goTicketCount
     * and goTicketPrice, may set memberPromotionActivityVO to null, and refreshes
     * extraPriceLayout, submitLayout and priceDetailLayout.
     */
    public static String calculateOrderPrice(BuyTicketActivity tktActivity){
        String ticketIds = "";
        if(tktActivity.passengerVOs != null){

            ArrayList<Integer> ticketIdList = new ArrayList<>();

            // The first pass builds one entry per distinct type among the selected passengers, in
            // first-seen order, each with a count of 0. An unselected passenger never adds a type,
            // even if it comes first.
            ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOs = new ArrayList<>();
            for(PassengerVO vo : tktActivity.passengerVOs){
                boolean isAdded = false;
                for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                    if(vo.getType().equals(vo1.getTicketType())){
                        isAdded = true;
                        break;
                    }
                }
                if(!isAdded && vo.isOldSelect()) {
                    orderTicketTypeCountVOs.add(new OrderTicketTypeCountVO(vo.getType(), 0));
                }
            }

            // The second pass counts selected passengers into those entries and collects their ids
            // in list order. Every selected type was added above, so each one finds its entry. For
            // example, selections adult, child, adult give [adult:2, child:1].
            for(PassengerVO vo : tktActivity.passengerVOs){
                if(vo.isOldSelect()){
                    for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                        if(vo.getType().equals(vo1.getTicketType())){
                            vo1.setTicketCount(vo1.getTicketCount() + 1);
                            break;
                        }
                    }

                    ticketIdList.add(vo.getId());
                }
            }

            // A price string that isn't a number makes parseFloat throw, and the whole calculation
            // stops before any layout is updated.
            float singlePrice = Float.parseFloat(tktActivity.ticketVO.getPrice());

            int totalTicketCount = 0;
            float orderTotalPrice = 0;
            // The child price is half the full price, rounded up to a whole number: 25.5 gives
            // 12.75, then 13; 30 gives exactly 15. The ticket's own halfPrice value is only
            // checked for being positive and is not used as the amount.
            float halfPrice = singlePrice/2;
            int halfPriceInt = (int)halfPrice;
            if(halfPrice > halfPriceInt){
                halfPriceInt ++;
            }

            // Counts the tickets whose unit price is above 40; that count is later multiplied by
            // the service fee.
            int serviceFeeCnt = 0;
            for(OrderTicketTypeCountVO orderTicketTypeCountVO : orderTicketTypeCountVOs){
                // A type takes the half price only if it contains "儿童" and the ticket's halfPrice
                // parses to more than 0; otherwise it falls through to the student or full-price
                // branches.
                if(tktActivity.ticketVO.getHalfPrice() != null && Float.parseFloat(tktActivity.ticketVO.getHalfPrice()) > 0
                        && orderTicketTypeCountVO.getTicketType().contains("儿童")){
                    orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * halfPriceInt;
                    if(halfPriceInt > 40){
                        serviceFeeCnt += orderTicketTypeCountVO.getTicketCount();
                    }
                }else {
                    if(orderTicketTypeCountVO.getTicketType().contains("学生")){
                        //有学生专属价时按学生价结算，否则按全价
                        float stuPrice = tktActivity.ticketVO.getStuPrice();
                        if (stuPrice<=0){
                            stuPrice = singlePrice;
                        }
                        if (stuPrice>40){
                            serviceFeeCnt += orderTicketTypeCountVO.getTicketCount();
                        }
                        orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * stuPrice;
                    }else{
                        orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * singlePrice;
                        if (singlePrice>40){
                            serviceFeeCnt += orderTicketTypeCountVO.getTicketCount();
                        }
                    }

                }
                // The total counts every selected passenger once, whatever the type.
                totalTicketCount += orderTicketTypeCountVO.getTicketCount();
            }

            // These two fields keep the subtotal before promotion, insurance and fees, so later
            // reads see the undiscounted figure.
            tktActivity.goTicketCount = totalTicketCount;
            tktActivity.goTicketPrice = orderTotalPrice;

            // The promotion is cleared on the activity itself, not on a local copy, so it stays
            // null on later calls until something sets it again. Zero tickets always clears it;
            // more than one ticket clears it only when it has a non-empty id-card or mobile limit.
            if(totalTicketCount == 0){
                tktActivity.memberPromotionActivityVO = null;
            }else {
                if (totalTicketCount > 1) {
                    if (tktActivity.memberPromotionActivityVO != null){
                        //活动限制了身份证或手机号时，只能适用一张票
                        if(tktActivity.memberPromotionActivityVO.getLimitIdcard() != null && !tktActivity.memberPromotionActivityVO.getLimitIdcard().isEmpty()){
                            tktActivity.memberPromotionActivityVO = null;
                        }else if(tktActivity.memberPromotionActivityVO.getLimitMobile() != null && !tktActivity.memberPromotionActivityVO.getLimitMobile().isEmpty()){
                            tktActivity.memberPromotionActivityVO = null;
                        }
                    }
                }
            }

            // The switch handles rule types 0, 1 and 2. Any other value leaves the total
            // unchanged, but it still goes through the 0.01 floor below.
            if(tktActivity.memberPromotionActivityVO != null){
                //计算优惠的价格
                int type = tktActivity.memberPromotionActivityVO.getPromotionActivity().getRuleType();
                switch (type){
                    //满减
                    case 0:
                        //优惠价格未满足折扣最小起步价无法使用
                        if (orderTotalPrice<tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscountMin().floatValue()){
                            // Both rejection paths also blank the privilege display, so the screen
                            // no longer shows a promotion that was dropped.
                            tktActivity.extraPriceLayout.showPrivilegeData(null);
                            tktActivity.memberPromotionActivityVO = null;
                        }else
                        if(tktActivity.memberPromotionActivityVO.getLimitIdcard()!=null && !tktActivity.memberPromotionActivityVO.getLimitIdcard().isEmpty()){
                            //指定身份证才能用的活动，需要有选中的乘客符合
                            List<String> passengerIdNums=tktActivity.memberPromotionActivityVO.getLimitIdcard();
                            boolean ok=false;
                            // The id-card limit is met if any selected passenger's id card is in
                            // the list, not all of them.
                            for(PassengerVO p:tktActivity.passengerVOs){
                                if(p.isOldSelect() && passengerIdNums.contains(p.getIdcard())){
                                    ok=true;
                                    break;
                                }
                            }
                            if(!ok){
                                tktActivity.extraPriceLayout.showPrivilegeData(null);
                                tktActivity.memberPromotionActivityVO = null;
                            }
                        }
                        //满减时的活动金额是固定值，直接减去
                        if(tktActivity.memberPromotionActivityVO != null){
                            // The fixed discount is taken off only if the promotion survived the
                            // checks above. For example, a subtotal of 100 with a minimum of 80
                            // and a discount of 20 leaves 80.
                            orderTotalPrice -= tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount().floatValue();
                        }
                            break;
                    //打折
                    case 1:
                        // The discount is a percentage, rounded half-up to two decimals: a
                        // subtotal of 120 at 85 gives 120 × 85 / 100 = 102.00. Unlike case 0, this
                        // case does not check a minimum or an id-card list.
                        orderTotalPrice = BigDecimal.valueOf(orderTotalPrice).multiply(tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount()).divide(BigDecimal.valueOf(100),2, RoundingMode.HALF_UP).floatValue();
                        break;
                    //D元/人
                    case  2:
                        // The subtotal is replaced with the per-person amount times the ticket
                        // count, whatever the original prices were: 3 tickets at 9.9 give 29.7.
                        orderTotalPrice = tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount().multiply(new BigDecimal(totalTicketCount)).floatValue();
                        break;
                }
                // A promoted total at or below zero becomes 0.01; for example, 15 minus a fixed
                // discount of 20 is -5, which becomes 0.01. Insurance and service fees are added
                // after this, on top of the 0.01.
                if(orderTotalPrice<=0){
                    orderTotalPrice=0.01f;
                }
            }else{
                tktActivity.extraPriceLayout.showPrivilegeData(null);
            }



            // Insurance is charged per ticket after the discount, so a promotion never reduces it.
            // An entry with id -1 is still charged here, but the block below leaves the insurance
            // text unchanged for it.
            if(tktActivity.theSelectInsuranceVO != null){
                orderTotalPrice += tktActivity.theSelectInsuranceVO.getPrice().floatValue() * totalTicketCount;
            }

            if(tktActivity.theSelectInsuranceVO != null){

                if(tktActivity.theSelectInsuranceVO.getId()!=-1){

                    tktActivity.extraPriceLayout.showInsurance("￥" + tktActivity.theSelectInsuranceVO.getPrice() + "X" + totalTicketCount + "份");

                    // Only the "￥"+price prefix of the shown text is coloured; with "￥5X2份", the
                    // span 0 to 2 covers "￥5".
                    String insuranceStr = "￥" + tktActivity.theSelectInsuranceVO.getPrice();
                    int start = 0;
                    int end = insuranceStr.length();
                    TextUtils.with(tktActivity.extraPriceLayout.uiDesigner.selectInsuranceLayout.getRightTextView())
                            .changeTextColor(start, end, XColor.TEXT_ORANGE2)
                            .show();
                }

            }else {
                tktActivity.extraPriceLayout.showInsurance("暂无购买保险");
            }



          // The fee is added only when isOpen equals "1", so isOpen must be non-null whenever a
          // fee object is present. A fee of "2" with 3 counted tickets adds 6.
          ServiceFeeVO  serviceFeeVO=tktActivity.ticketVO.getServiceFee();
            if (serviceFeeVO!=null){
                if ( serviceFeeVO.getIsOpen().equals("1")){
                    orderTotalPrice += Float.valueOf(serviceFeeVO.getFee())*serviceFeeCnt;
                }
            }


            Log.i("fstYueyun", "OrderPriceUtils - serviceFeeCnt:"+serviceFeeCnt);
            // The submit bar gets the final total including insurance and fees, and the detail
            // layout gets the groups, the single price and that same total.
            tktActivity.submitLayout.showData(orderTotalPrice, totalTicketCount);



            tktActivity.priceDetailLayout.showData(tktActivity.ticketVO, orderTicketTypeCountVOs, singlePrice, orderTotalPrice,
                    totalTicketCount, tktActivity.memberPromotionActivityVO, tktActivity.theSelectInsuranceVO);

            // Ids are serialised only when at least one passenger was selected, giving for example
            // "[12,15]"; otherwise the method returns "".
            if(ticketIdList.size() != 0) {
                ticketIds = JSON.toJSONString(ticketIdList);
            }
        }else{
            ticketIds = "";
        }
        return ticketIds;
    }

    /**
     * Round-trip version with the same flow. Each passenger is charged for the outbound leg on
     * ticketVO and the return leg on backTicketVO, both at their round-trip prices, and both
     * tickets must be set. There is no student branch here, and a child is charged the ticket's
     * halfPrice value itself rather than a rounded half.
     */
    public static String calculateOrderRoundPrice(BuyRoundTicketActivity tktActivity){
        String ticketIds = "";
        if(tktActivity.passengerVOs != null){

            ArrayList<Integer> ticketIdList = new ArrayList<>();

            ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOs = new ArrayList<>();
            for(PassengerVO vo : tktActivity.passengerVOs){
                boolean isAdded = false;
                for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                    if(vo.getType().equals(vo1.getTicketType())){
                        isAdded = true;
                        break;
                    }
                }
                if(!isAdded && vo.isOldSelect()) {
                    orderTicketTypeCountVOs.add(new OrderTicketTypeCountVO(vo.getType(), 0));
                }
            }

            for(PassengerVO vo : tktActivity.passengerVOs){
                if(vo.isOldSelect()){
                    for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                        if(vo.getType().equals(vo1.getTicketType())){
                            vo1.setTicketCount(vo1.getTicketCount() + 1);
                            break;
                        }
                    }

                    ticketIdList.add(vo.getId());
                }
            }

            // Each leg's half price stays 0 unless its string parses to a positive number, so it
            // is only used when the branch below selects it.
            float singlePrice = (float)tktActivity.ticketVO.getRoundTripPrice();
            float halfPrice=0f;
            if (tktActivity.ticketVO.getHalfPrice() != null && Float.parseFloat(tktActivity.ticketVO.getHalfPrice()) > 0) {
                halfPrice = Float.parseFloat(tktActivity.ticketVO.getHalfPrice());
            }

            float backSinglePrice=(float)tktActivity.backTicketVO.getRoundTripPrice();
            float backHalfPrice=0f;
            if (tktActivity.backTicketVO.getHalfPrice() != null && Float.parseFloat(tktActivity.backTicketVO.getHalfPrice()) > 0) {
                backHalfPrice = Float.parseFloat(tktActivity.backTicketVO.getHalfPrice());
            }


            int totalTicketCount = 0;
            float orderTotalPrice = 0;


            // Service fees are counted per leg, because each leg has its own fee settings and its
            // own price above or below 40.
            int serviceFeeCnt=0;
            int backServiceFeeCnt=0;
            // Each group is priced twice, first for the outbound leg and then for the return leg.
            // For example, 2 adults at 50 out and 60 back give 100 + 120 = 220, and both fee
            // counts become 2.
            for(OrderTicketTypeCountVO orderTicketTypeCountVO : orderTicketTypeCountVOs){
                if(tktActivity.ticketVO.getHalfPrice() != null && Float.parseFloat(tktActivity.ticketVO.getHalfPrice()) > 0
                        && orderTicketTypeCountVO.getTicketType().contains("儿童")){
                    orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * halfPrice;
                    if(halfPrice > 40){
                        serviceFeeCnt += orderTicketTypeCountVO.getTicketCount();
                    }
                }else{
                    orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * singlePrice;
                    if (singlePrice>40){
                        serviceFeeCnt  += orderTicketTypeCountVO.getTicketCount();
                    }
                }

                // The return leg checks its own half price, so a child can pay half on one leg and
                // full price on the other.
                if(tktActivity.backTicketVO.getHalfPrice() != null && Float.parseFloat(tktActivity.backTicketVO.getHalfPrice()) > 0
                        && orderTicketTypeCountVO.getTicketType().contains("儿童")){
                    orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * backHalfPrice;
                    if(backHalfPrice > 40){
                        backServiceFeeCnt += orderTicketTypeCountVO.getTicketCount();
                    }
                }else{
                    orderTotalPrice += orderTicketTypeCountVO.getTicketCount() * backSinglePrice;
                    if (backSinglePrice>40){
                        backServiceFeeCnt  += orderTicketTypeCountVO.getTicketCount();
                    }
                }
                // Passengers are counted once, not once per leg; two passengers on a round trip
                // give 2.
                totalTicketCount += orderTicketTypeCountVO.getTicketCount();
            }

            // Despite its name, goTicketPrice here holds the combined subtotal of both legs.
            tktActivity.goTicketCount = totalTicketCount;
            tktActivity.goTicketPrice = orderTotalPrice;

            if(totalTicketCount == 0){
                tktActivity.memberPromotionActivityVO = null;
            }else {
                // The same limit rules as the one-way method apply, using the passenger count.
                if (totalTicketCount > 1) {
                    if (tktActivity.memberPromotionActivityVO != null){
                        //活动限制了身份证或手机号时，只能适用一张票
                        if(tktActivity.memberPromotionActivityVO.getLimitIdcard() != null && !tktActivity.memberPromotionActivityVO.getLimitIdcard().isEmpty()){
                            tktActivity.memberPromotionActivityVO = null;
                        }else if(tktActivity.memberPromotionActivityVO.getLimitMobile() != null && !tktActivity.memberPromotionActivityVO.getLimitMobile().isEmpty()){
                            tktActivity.memberPromotionActivityVO = null;
                        }
                    }
                }
            }

            if(tktActivity.memberPromotionActivityVO != null){
                //计算优惠的价格
                int type = tktActivity.memberPromotionActivityVO.getPromotionActivity().getRuleType();
                switch (type){
                    //满减
                    case 0:
                        //优惠价格未满足折扣最小起步价无法使用
                        if (orderTotalPrice<tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscountMin().floatValue()){
                            tktActivity.extraPriceLayout.showPrivilegeData(null);
                            tktActivity.memberPromotionActivityVO = null;
                        }else
                        if(tktActivity.memberPromotionActivityVO.getLimitIdcard()!=null && !tktActivity.memberPromotionActivityVO.getLimitIdcard().isEmpty()){
                            //指定身份证才能用的活动，需要有选中的乘客符合
                            List<String> passengerIdNums=tktActivity.memberPromotionActivityVO.getLimitIdcard();
                            boolean ok=false;
                            for(PassengerVO p:tktActivity.passengerVOs){
                                if(p.isOldSelect() && passengerIdNums.contains(p.getIdcard())){
                                    ok=true;
                                    break;
                                }
                            }
                            if(!ok){
                                tktActivity.extraPriceLayout.showPrivilegeData(null);
                                tktActivity.memberPromotionActivityVO = null;
                            }
                        }
                        //满减时的活动金额是固定值，直接减去
                        if(tktActivity.memberPromotionActivityVO != null){
                            orderTotalPrice -= tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount().floatValue();
                        }
                        break;
                    //打折
                    case 1:
                        orderTotalPrice = BigDecimal.valueOf(orderTotalPrice).multiply(tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount()).divide(BigDecimal.valueOf(100),2, RoundingMode.HALF_UP).floatValue();
                        break;
                    //D元/人
                    case  2:
                        // The per-person amount is multiplied by passengers, not legs: 2
                        // passengers at 30 give 60 for the whole round trip.
                        orderTotalPrice = tktActivity.memberPromotionActivityVO.getPromotionActivity().getDiscount().multiply(new BigDecimal(totalTicketCount)).floatValue();
                        break;
                }
                if(orderTotalPrice<=0){
                    orderTotalPrice=0.01f;
                }
            }else{
                tktActivity.extraPriceLayout.showPrivilegeData(null);
            }



            // Insurance is charged once per passenger, covering both legs together.
            if(tktActivity.theSelectInsuranceVO != null){
                orderTotalPrice += tktActivity.theSelectInsuranceVO.getPrice().floatValue() * totalTicketCount;
            }

            if(tktActivity.theSelectInsuranceVO != null){

                if(tktActivity.theSelectInsuranceVO.getId()!=-1){

                    tktActivity.extraPriceLayout.showInsurance("￥" + tktActivity.theSelectInsuranceVO.getPrice() + "X" + totalTicketCount + "份");

                    String insuranceStr = "￥" + tktActivity.theSelectInsuranceVO.getPrice();
                    int start = 0;
                    int end = insuranceStr.length();
                    TextUtils.with(tktActivity.extraPriceLayout.uiDesigner.selectInsuranceLayout.getRightTextView())
                            .changeTextColor(start, end, XColor.TEXT_ORANGE2)
                            .show();
                }

            }else {
                tktActivity.extraPriceLayout.showInsurance("暂无购买保险");
            }



            // Each leg's fee is applied only to the tickets counted for that leg, and each is
            // gated by its own isOpen flag.
            ServiceFeeVO  serviceFeeVO=tktActivity.ticketVO.getServiceFee();
            ServiceFeeVO  backServiceFeeVO=tktActivity.backTicketVO.getServiceFee();
            if (serviceFeeVO!=null){
                if ( serviceFeeVO.getIsOpen().equals("1")){
                    orderTotalPrice += Float.valueOf(serviceFeeVO.getFee())*serviceFeeCnt;
                }
            }
            if (backServiceFeeVO!=null){
                if ( backServiceFeeVO.getIsOpen().equals("1")){
                    orderTotalPrice += Float.valueOf(backServiceFeeVO.getFee())*backServiceFeeCnt;
                }
            }
            // The log line shows only the outbound fee count.
            Log.i("fstYueyun", "OrderPriceUtils - serviceFeeCnt:"+serviceFeeCnt);
            tktActivity.submitLayout.showData(orderTotalPrice, totalTicketCount);



            // The detail layout gets both single prices but not the final total, unlike the
            // one-way version.
            tktActivity.priceDetailLayout.showData(tktActivity.ticketVO, tktActivity.backTicketVO, orderTicketTypeCountVOs, singlePrice, backSinglePrice,
                    totalTicketCount, tktActivity.memberPromotionActivityVO, tktActivity.theSelectInsuranceVO);

            if(ticketIdList.size() != 0) {
                ticketIds = JSON.toJSONString(ticketIdList);
            }
        }else{
            ticketIds = "";
        }
        return ticketIds;
    }



    /**
     * Counts order items by passenger type, in first-seen order, with no selection filter, so
     * every item counts. Each item needs a non-null passenger with a type. An empty list gives an
     * empty result.
     */
    public static ArrayList<OrderTicketTypeCountVO> calculateOrderPackagePassengerType(List<OrderItemVO> orderItemVOs){
        ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOs = new ArrayList<>();
        for(OrderItemVO vo : orderItemVOs){
            boolean isAdded = false;
            for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                if(vo.getPassenger().getType().equals(vo1.getTicketType())){
                    isAdded = true;
                    break;
                }
            }
            if(!isAdded) {
                orderTicketTypeCountVOs.add(new OrderTicketTypeCountVO(vo.getPassenger().getType(), 0));
            }
        }

        for(OrderItemVO vo : orderItemVOs){
            for(OrderTicketTypeCountVO vo1 : orderTicketTypeCountVOs){
                if(vo.getPassenger().getType().equals(vo1.getTicketType())){
                    vo1.setTicketCount(vo1.getTicketCount() + 1);
                    break;
                }
            }
        }
        return orderTicketTypeCountVOs;
    }




    /**
     * Matching is by substring: a combo counts as a match when its cgt_name contains the type
     * text. setCount overwrites, so if two types match the same combo, the later one's count
     * replaces the earlier. Combos that no type matches keep whatever count they had. The same
     * list is changed in place and returned.
     */
    public static ArrayList<ComboTicketVO> calculateOrderPackageItemCount(ArrayList<ComboTicketVO> comboTicketVOS, ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOs){
        //每种乘客类型只计入第一个匹配的套餐票，未匹配的类型计入成人票
        int adultCount = 0;
        for(OrderTicketTypeCountVO orderTicketTypeCountVO : orderTicketTypeCountVOs){
            boolean isFound = false;
            for(ComboTicketVO comboTicketVO : comboTicketVOS){
                if(comboTicketVO.getCgt_name().contains(orderTicketTypeCountVO.getTicketType())){
                    isFound = true;
                    comboTicketVO.setCount(orderTicketTypeCountVO.getTicketCount());
                    break;
                }
            }
            if(!isFound){
                adultCount += orderTicketTypeCountVO.getTicketCount();
            }
        }
        // The unmatched total is added to the first combo whose name contains "成人票", on top of any
        // count it already has. For example, types [成人:2, 老人:1] with combos [成人票, 儿童票] give 成人票 2
        // + 1 = 3. If no combo contains "成人票", the unmatched tickets are not counted anywhere.
        for(ComboTicketVO comboTicketVO : comboTicketVOS){
            if(comboTicketVO.getCgt_name().contains("成人票")){
                comboTicketVO.setCount(comboTicketVO.getCount() + adultCount);
                break;
            }
        }
        return comboTicketVOS;
    }

}
