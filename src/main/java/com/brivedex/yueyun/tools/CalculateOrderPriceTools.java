/*
 * Works out ticket totals for the one-way and return purchase screens. It writes counts and prices
 * into the activity's fields, pushes the figures to the designer's layouts, and returns the
 * selected passenger ids as a JSON array. Passengers are grouped by type. Types whose name
 * contains 儿童 pay half the package price rounded up to a whole number; all others pay the full
 * price. A member promotion is dropped when the total falls below its minimum or when its ID-card
 * limit matches no one, and insurance is added per ticket. Two further helpers count passengers
 * per type for a package order and copy those counts onto combo tickets.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.BuyReturnTicketActivity;
import com.brivedex.yueyun.activity.BuyTicketActivity;
import com.brivedex.yueyun.activity.designer.BuyReturnTicketActivityDesigner;
import com.brivedex.yueyun.activity.designer.BuyTicketActivityDesigner;
import com.brivedex.yueyun.vo.ComboTicketVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 计算订单价格类
 */
public class CalculateOrderPriceTools {

    /**
     * Only passengers with isOldSelect set are counted. It returns "" when passengers is null or
     * nobody is selected. packPrice must parse as a float. This call sets goTicketCount and
     * goTicketPrice and may clear memberPromotionActivityVO.
     */
    public static String calculateOrderPrice(BuyTicketActivityDesigner designer, ArrayList<PassengerVO> passengers, String packPrice, BuyTicketActivity activity) {
        if (passengers != null) {
            // 计算订单价格，儿童价格和成人价格
            ArrayList<Integer> id = new ArrayList<>();
            ArrayList<OrderTicketTypeCountVO> familyTypes = new ArrayList<>();
            // First pass: adds one zero-count entry for each distinct type of a selected
            // passenger, in order of first appearance; unselected passengers add nothing.
            for (PassengerVO passengerVO : passengers) {
                boolean find = false;
                for (OrderTicketTypeCountVO familyTicketType : familyTypes) {
                    if (passengerVO.getType().equals(familyTicketType.getTicketType())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    if (passengerVO.isOldSelect()) {
                        // 添加
                        familyTypes.add(new OrderTicketTypeCountVO(passengerVO.getType(), 0));
                    }
                }
            }
            // Second pass: adds one to the matching type's count and records the id, in passenger
            // order.
            for (PassengerVO passengerVO : passengers) {
                if (!passengerVO.isOldSelect()) {
                    continue;
                }
                // 如果选中，则统计人数与价格
                for (OrderTicketTypeCountVO familyType : familyTypes) {
                    if (passengerVO.getType().equals(familyType.getTicketType())) {
                        familyType.setTicketCount(familyType.getTicketCount() + 1);
                        break;
                    }
                }
                // 保存选中passengerid
                id.add(passengerVO.getId());
            }
            // 价格计算
            float price = Float.parseFloat(packPrice);
            // The child price is price/2 rounded up to an int: 25 gives 12.5, which is above 12,
            // so 13; 24 gives exactly 12.
            int cp = (int) (price / 2);
            if (price / 2 > cp) {
                cp++;
            }
            float finalPrice = 0;
            // 选择的人数
            int count = 0;
            for (OrderTicketTypeCountVO ticketTypeCountVO : familyTypes) {
                // The type is matched by substring. Example at price 25: two adults and one child
                // give 2*25 + 1*13 = 63, with count 3.
                if (ticketTypeCountVO.getTicketType().contains("儿童")) {
                    finalPrice += ticketTypeCountVO.getTicketCount() * cp;
                } else {
                    finalPrice += ticketTypeCountVO.getTicketCount() * price;
                }
                count += ticketTypeCountVO.getTicketCount();
            }
            // These are stored before insurance is added, so goTicketPrice holds the ticket cost
            // only; the return-trip calculation reads both values.
            activity.goTicketCount = count;
            activity.goTicketPrice = finalPrice;
            // 特殊处理，如果有优惠
            if (activity.memberPromotionActivityVO != null) {
                // The promotion minimum is compared with the ticket price alone, without
                // insurance.
                if (activity.goTicketPrice < activity.memberPromotionActivityVO.getPromotionActivity().getDiscountMin().floatValue()) {
                    // 移除
                    // 权益
                    designer.explainLayout.showPrivilegeData(null);
                    activity.memberPromotionActivityVO = null;
                } else {
                    // 判断身份证限制有无
                    if (activity.memberPromotionActivityVO.getLimitIdcard() != null && !activity.memberPromotionActivityVO.getLimitIdcard().isEmpty()) {
                        List<String> ids = activity.memberPromotionActivityVO.getLimitIdcard();
                        boolean f = false;
                        for (PassengerVO passengerVO : passengers) {
                            if (!passengerVO.isOldSelect()) {
                                continue;
                            }
                            if (ids.contains(passengerVO.getIdcard())) {
                                f = true;
                                break;
                            }
                        }
                        if (!f) {
                            designer.explainLayout.showPrivilegeData(null);
                            activity.memberPromotionActivityVO = null;
                        }
                    }
                }
            }
            if (activity.theSelectInsuranceVO != null) {
                // Insurance is charged per counted ticket: a price of 5 with 3 tickets adds 15.
                finalPrice += activity.theSelectInsuranceVO.getPrice().floatValue() * count;
            }
            // An insurance entry with id -1 is not shown in the explain layout, but its price is
            // still added above.
            if (activity.theSelectInsuranceVO != null && activity.theSelectInsuranceVO.getId() != -1) {
                designer.explainLayout.showInsurance("￥" + activity.theSelectInsuranceVO.getPrice() + "X" + count + "份");
            }
            // 显示
            if (activity.memberPromotionActivityVO != null) {
                // 有优惠
                designer.submitLayout.showData(finalPrice - activity.memberPromotionActivityVO.getPromotionActivity().getDiscount().floatValue());
            } else {
                // 显示具体价格
                designer.submitLayout.showData(finalPrice);
            }
            // The submit bar shows finalPrice minus the promotion discount, while the detail
            // layout gets the undiscounted finalPrice together with the promotion object.
            designer.priceDetailLayout.showData(familyTypes, price, finalPrice, count, activity.memberPromotionActivityVO, activity.theSelectInsuranceVO);
            if (id.size() != 0) {
                return JSON.toJSONString(id);
            } else {
                return "";
            }

        } else {
            return "";
        }
    }

    /**
     * The return leg uses the same grouping and child-price rule and stores backTicketPrice. It
     * relies on goTicketPrice, goTicketCount and goSelectInsuranceVO being set beforehand. There
     * is no ID-card limit check, and the promotion minimum applies to both legs together.
     */
    public static String calculateReturnOrderPrice(BuyReturnTicketActivityDesigner designer, ArrayList<PassengerVO> passengers, String packPrice, BuyReturnTicketActivity activity) {
        if (passengers != null) {
            // 计算订单价格，儿童价格和成人价格
            ArrayList<Integer> id = new ArrayList<>();
            ArrayList<OrderTicketTypeCountVO> familyTypes = new ArrayList<>();
            for (PassengerVO passengerVO : passengers) {
                boolean find = false;
                for (OrderTicketTypeCountVO familyTicketType : familyTypes) {
                    if (passengerVO.getType().equals(familyTicketType.getTicketType())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    if (passengerVO.isOldSelect()) {
                        // 添加
                        familyTypes.add(new OrderTicketTypeCountVO(passengerVO.getType(), 0));
                    }
                }
            }
            for (PassengerVO passengerVO : passengers) {
                if (!passengerVO.isOldSelect()) {
                    continue;
                }
                // 如果选中，则统计人数与价格
                for (OrderTicketTypeCountVO familyType : familyTypes) {
                    if (passengerVO.getType().equals(familyType.getTicketType())) {
                        familyType.setTicketCount(familyType.getTicketCount() + 1);
                        break;
                    }
                }
                // 保存选中passengerid
                id.add(passengerVO.getId());
            }
            // 价格计算
            float price = Float.parseFloat(packPrice);
            int cp = (int) (price / 2);
            if (price / 2 > cp) {
                cp++;
            }
            float finalPrice = 0;
            // 选择的人数
            int count = 0;
            for (OrderTicketTypeCountVO ticketTypeCountVO : familyTypes) {
                if (ticketTypeCountVO.getTicketType().contains("儿童")) {
                    finalPrice += ticketTypeCountVO.getTicketCount() * cp;
                } else {
                    finalPrice += ticketTypeCountVO.getTicketCount() * price;
                }
                count += ticketTypeCountVO.getTicketCount();
            }
            // Unlike the outbound leg, the return ticket count is not stored on the activity.
            activity.backTicketPrice = finalPrice;
            // 特殊处理，如果有优惠
            if (activity.memberPromotionActivityVO != null) {
                // Example: with 63 for each leg, the promotion stays when its minimum is at most
                // 126.
                if (activity.goTicketPrice + activity.backTicketPrice < activity.memberPromotionActivityVO.getPromotionActivity().getDiscountMin().floatValue()) {
                    // 权益
                    designer.explainLayout.showPrivilegeData(null);
                    activity.memberPromotionActivityVO = null;
                }
            }
            // 保险
            if (activity.goSelectInsuranceVO != null) {
                // Outbound insurance is charged per outbound ticket, using the count saved by
                // calculateOrderPrice.
                finalPrice += activity.goSelectInsuranceVO.getPrice().floatValue() * activity.goTicketCount;
            }
            if (activity.theSelectInsuranceVO != null) {
                finalPrice += activity.theSelectInsuranceVO.getPrice().floatValue() * count;
            }
            if (activity.theSelectInsuranceVO != null && activity.theSelectInsuranceVO.getId() != -1) {
                designer.explainLayout.showInsurance("￥" + activity.theSelectInsuranceVO.getPrice() + "X" + count + "份");
            }
            // The outbound tickets are added last. Example: 63 back + 3*5 back insurance + 3*5
            // outbound insurance + 63 outbound = 156.
            finalPrice += activity.goTicketPrice;
            // 显示
            if (activity.memberPromotionActivityVO != null) {
                // 有优惠
                designer.submitLayout.showData(finalPrice - activity.memberPromotionActivityVO.getPromotionActivity().getDiscount().floatValue());
            } else {
                // 显示具体价格
                designer.submitLayout.showData(finalPrice);
            }
            // The detail layout gets each leg's ticket price separately, plus both insurance
            // choices and counts.
            designer.priceDetailLayout.showData(activity.memberPromotionActivityVO, activity.goTicketCount, count, activity.goSelectInsuranceVO, activity.theSelectInsuranceVO, activity.goTicketPrice, activity.backTicketPrice);
            if (id.size() != 0) {
                return JSON.toJSONString(id);
            } else {
                return "";
            }

        } else {
            return "";
        }
    }

    /**
     * Counts every order item by its passenger type, with no selection filter, keeping the order
     * of first appearance. Example: items of type 成人, 儿童, 成人 give [成人:2, 儿童:1].
     */
    public static ArrayList<OrderTicketTypeCountVO> calculateOrderPackagePassengerType(List<OrderItemVO> orderItemVOs) {
        ArrayList<OrderTicketTypeCountVO> familyTypes = new ArrayList<>();
        for (OrderItemVO orderItemVO : orderItemVOs) {
            boolean find = false;
            for (OrderTicketTypeCountVO familyTicketType : familyTypes) {
                if (orderItemVO.getPassenger().getType().equals(familyTicketType.getTicketType())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                // 添加
                familyTypes.add(new OrderTicketTypeCountVO(orderItemVO.getPassenger().getType(), 0));
            }

        }
        for (OrderItemVO passengerVO : orderItemVOs) {
            // 统计各类型人数
            for (OrderTicketTypeCountVO familyType : familyTypes) {
                if (passengerVO.getPassenger().getType().equals(familyType.getTicketType())) {
                    familyType.setTicketCount(familyType.getTicketCount() + 1);
                    break;
                }
            }
        }
        return familyTypes;
    }

    /**
     * Changes the given combo list in place and returns that same list. Each type's count
     * overwrites the count of the first combo whose cgt_name contains the type name. Counts of
     * types that match no combo are summed into n.
     */
    public static ArrayList<ComboTicketVO> calculateOrderPackageItemCount(ArrayList<ComboTicketVO> comboTickets, ArrayList<OrderTicketTypeCountVO> familyTypes) {
        int n = 0;
        // 统计
        for (OrderTicketTypeCountVO type : familyTypes) {
            boolean find = false;
            for (ComboTicketVO comboTicketVO : comboTickets) {
                if (comboTicketVO.getCgt_name().contains(type.getTicketType())) {
                    comboTicketVO.setCount(type.getTicketCount());
                    find = true;
                    break;
                }
            }
            if (!find) {
                n += type.getTicketCount();
            }
        }
        // The unmatched passengers are added to the first combo containing 成人票; if no combo
        // contains it, they are left out. Example: 成人:2 and 老人:1 with combos 成人票 and 儿童票 give 成人票
        // a count of 2 + 1 = 3.
        for (ComboTicketVO comboTicketVO : comboTickets) {
            if (comboTicketVO.getCgt_name().contains("成人票")) {
                comboTicketVO.setCount(comboTicketVO.getCount() + n);
                break;
            }
        }
        return comboTickets;
    }

}
