/*
 * Builds the pending-order object sent when a ticket is bought, from the search endpoints or
 * round-trip search, the chosen ticket, passenger strings and optional insurance. Each overload
 * returns null on missing core input. Otherwise it copies the passengers and branches on category
 * id. Category 1 flattens the ticket into the Sch* schedule fields, reading some of them from the
 * ticket's extra JSON through JSONTools. Every other category instead carries the whole ticket as
 * fastjson text plus its category id. The activity overloads also attach the ticket-collecting
 * passenger, the service fee and a child-ticket flag, and the round-trip one adds the return
 * ticket.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity;
import com.brivedex.yueyun.features.buyticket.BuyTicketActivity;
import com.brivedex.yueyun.vo.AddOrderVO;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.StationRoundVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketRoundVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

/**
 * 订单生成器
 */
public class CreateOrderTools {

    /**
     * 创建待支付订单
     */
    public static AddOrderVO createOrder(TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, TicketVO ticket, String passengers, String childPassengers, InsuranceVO insurance) {
        // Returns null when start, end, ticket or passengers is null; childPassengers and
        // insurance may be null and are stored or mapped as they come.
        if(start == null || end == null || ticket == null || passengers == null){
            return null;
        }
        AddOrderVO addOrderVO = new AddOrderVO();
        addOrderVO.setPassengers(passengers);
        addOrderVO.setChildNum(childPassengers);

        StationVO startStationVO = start.getStation();
        // Here the category comes from the start station rather than from the ticket as in the
        // other overloads, so start.getStation() must be non-null.
        int categoryId = startStationVO.getCategoryId();
        // Category 1 is the only case that fills the Sch* fields and the only case that never
        // records the category id; SchWaitStCode, SchDstNode and SchDstCity are looked up by key
        // in the ticket's extra JSON string rather than read from getters.
        if (categoryId == 1) {
            String extra = ticket.getExtra();
            // start.getCity() must be non-null on this branch.
            addOrderVO.setStartStationCity(start.getCity().getName());
            addOrderVO.setSchStationCode(ticket.getStartStationCode());
            addOrderVO.setSchWaitStCode(JSONTools.getValueByKey(extra, "SchWaitStCode"));
            addOrderVO.setSchDate(ticket.getDate());
            addOrderVO.setSchLocalCode(ticket.getTicketCode());
            addOrderVO.setSchDstNode(JSONTools.getValueByKey(extra, "SchDstNode"));
            addOrderVO.setSchTime(ticket.getDepartureTime());
            addOrderVO.setSchStationName(ticket.getStartStationName());
            addOrderVO.setSchNodeName(ticket.getDestinationStationName());
            addOrderVO.setSchDstCity(JSONTools.getValueByKey(extra, "SchDstCity"));
            // 里程
            addOrderVO.setSchDist(ticket.getDistance());
            // 班车类型
            addOrderVO.setSchOperType(ticket.getBusType());
            // 途经站点
            addOrderVO.setBywayStationName(ticket.getNodes());
        }
        else {
            // The whole TicketVO is serialized with fastjson, so the receiver sees every property
            // the serializer picks up from it, not just the fields copied in the other branch.
            addOrderVO.setTicket(JSON.toJSONString(ticket));
            addOrderVO.setCategoryId(categoryId);
        }
        // A null insurance and an insurance whose id is -1 both end up as -1; an insurance with id
        // 5 is sent as 5.
        if(insurance == null || insurance.getId() == -1){
            addOrderVO.setInsuranceId(-1);
        }
        else{
            addOrderVO.setInsuranceId(insurance.getId());
        }
        return addOrderVO;
    }


    /**
     * 创建待支付订单
     */
    public static AddOrderVO createOrder(StationRoundVO stationRoundVO, TicketVO ticket, String passengers, String childPassengers, InsuranceVO insurance) {
        // Same contract as the overload above, except there are no separate endpoints to check
        // because the round search object carries the start city name.
        if(stationRoundVO == null || ticket == null || passengers == null){
            return null;
        }
        AddOrderVO addOrderVO = new AddOrderVO();
        addOrderVO.setPassengers(passengers);
        addOrderVO.setChildNum(childPassengers);

        // Category is read from the ticket itself, so the round search object is only used for the
        // start city name.
        int categoryId = ticket.getCategoryId();
        if (categoryId == 1) {
            String extra = ticket.getExtra();
            addOrderVO.setStartStationCity(stationRoundVO.getStartCityName());
            addOrderVO.setSchStationCode(ticket.getStartStationCode());
            addOrderVO.setSchWaitStCode(JSONTools.getValueByKey(extra, "SchWaitStCode"));
            addOrderVO.setSchDate(ticket.getDate());
            addOrderVO.setSchLocalCode(ticket.getTicketCode());
            addOrderVO.setSchDstNode(JSONTools.getValueByKey(extra, "SchDstNode"));
            addOrderVO.setSchTime(ticket.getDepartureTime());
            addOrderVO.setSchStationName(ticket.getStartStationName());
            addOrderVO.setSchNodeName(ticket.getDestinationStationName());
            addOrderVO.setSchDstCity(JSONTools.getValueByKey(extra, "SchDstCity"));
            // 里程
            addOrderVO.setSchDist(ticket.getDistance());
            // 班车类型
            addOrderVO.setSchOperType(ticket.getBusType());
            // 途经站点
            addOrderVO.setBywayStationName(ticket.getNodes());
        }
        else {
            addOrderVO.setTicket(JSON.toJSONString(ticket));
            addOrderVO.setCategoryId(categoryId);
        }
        if(insurance == null || insurance.getId() == -1){
            addOrderVO.setInsuranceId(-1);
        }
        else{
            addOrderVO.setInsuranceId(insurance.getId());
        }
        return addOrderVO;
    }


    /**
     * 创建待支付订单
     */
    public static AddOrderVO createOrder(BuyTicketActivity activity, TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, TicketVO ticket, String passengers, String childPassengers, InsuranceVO insurance) {
        if(start == null || end == null || ticket == null || passengers == null){
            return null;
        }
        AddOrderVO addOrderVO = new AddOrderVO();
        addOrderVO.setPassengers(passengers);
        addOrderVO.setChildNum(childPassengers);
        // activity is not covered by the null guard; the passenger is read from its
        // getTicketPassengerLayout field at the moment of the call.
        addOrderVO.setGetTicketPassengerVO(activity.getTicketPassengerLayout.getPassengerVO());

        int categoryId = ticket.getCategoryId();
        if (categoryId == 1) {
            String extra = ticket.getExtra();
            addOrderVO.setStartStationCity(start.getCity().getName());
            addOrderVO.setSchStationCode(ticket.getStartStationCode());
            addOrderVO.setSchWaitStCode(JSONTools.getValueByKey(extra, "SchWaitStCode"));
            addOrderVO.setSchDate(ticket.getDate());
            addOrderVO.setSchLocalCode(ticket.getTicketCode());
            addOrderVO.setSchDstNode(JSONTools.getValueByKey(extra, "SchDstNode"));
            addOrderVO.setSchTime(ticket.getDepartureTime());
            addOrderVO.setSchStationName(ticket.getStartStationName());
            addOrderVO.setSchNodeName(ticket.getDestinationStationName());
            addOrderVO.setSchDstCity(JSONTools.getValueByKey(extra, "SchDstCity"));
            // 里程
            addOrderVO.setSchDist(ticket.getDistance());
            // 班车类型
            addOrderVO.setSchOperType(ticket.getBusType());
            // 途经站点
            addOrderVO.setBywayStationName(ticket.getNodes());
        }
        else {
            addOrderVO.setTicket(JSON.toJSONString(ticket));
            addOrderVO.setCategoryId(categoryId);
        }
        if(insurance == null || insurance.getId() == -1){
            addOrderVO.setInsuranceId(-1);
        }
        else{
            addOrderVO.setInsuranceId(insurance.getId());
        }

        // The order's service fee uses getServiceFee(true), whereas the copy built by
        // turnTicketVOToTicketRoundVO uses getServiceFee(false).
        addOrderVO.setServiceFee(ticket.getServiceFee(true));
        // The flag is always this fixed literal in both activity overloads, whatever
        // childPassengers holds.
        addOrderVO.setFlagChildTicket("flagChildTicket");
        return addOrderVO;
    }


    /**
     * 创建待支付订单
     */
    public static AddOrderVO createOrder(BuyRoundTicketActivity activity, TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, TicketVO ticket, TicketVO ticket_round, String passengers, String childPassengers, InsuranceVO insurance) {
        // The guard does not check activity or ticket_round, and both are dereferenced below, so
        // callers must pass them non-null.
        if(start == null || end == null || ticket == null || passengers == null){
            return null;
        }
        AddOrderVO addOrderVO = new AddOrderVO();
        addOrderVO.setPassengers(passengers);
        addOrderVO.setChildNum(childPassengers);
        addOrderVO.setGetTicketPassengerVO(activity.getTicketPassengerLayout.getPassengerVO());

        // Both tickets here pass through turnTicketVOToTicketRoundVO before serialization. The
        // outbound ticket does so only for categories other than 1. The return ticket always goes
        // into ticket2, and its round-trip price is appended to an empty string and stored as the
        // round price.
        int categoryId = ticket.getCategoryId();
        if (categoryId == 1) {
            String extra = ticket.getExtra();
            addOrderVO.setStartStationCity(start.getCity().getName());
            addOrderVO.setSchStationCode(ticket.getStartStationCode());
            addOrderVO.setSchWaitStCode(JSONTools.getValueByKey(extra, "SchWaitStCode"));
            addOrderVO.setSchDate(ticket.getDate());
            addOrderVO.setSchLocalCode(ticket.getTicketCode());
            addOrderVO.setSchDstNode(JSONTools.getValueByKey(extra, "SchDstNode"));
            addOrderVO.setSchTime(ticket.getDepartureTime());
            addOrderVO.setSchStationName(ticket.getStartStationName());
            addOrderVO.setSchNodeName(ticket.getDestinationStationName());
            addOrderVO.setSchDstCity(JSONTools.getValueByKey(extra, "SchDstCity"));
            // 里程
            addOrderVO.setSchDist(ticket.getDistance());
            // 班车类型
            addOrderVO.setSchOperType(ticket.getBusType());
            // 途经站点
            addOrderVO.setBywayStationName(ticket.getNodes());
        }
        else {
            // 正程票
            addOrderVO.setTicket(JSON.toJSONString(turnTicketVOToTicketRoundVO(ticket)));
            addOrderVO.setCategoryId(categoryId);
        }
        // 返程票
        addOrderVO.setTicket2(JSON.toJSONString(turnTicketVOToTicketRoundVO(ticket_round)));
        // 往返总票价
        addOrderVO.setRoundPrice(ticket_round.getRoundTripPrice() + "");
        // Insurance mapping is the same as in the other overloads: null or id -1 gives -1.
        if(insurance == null || insurance.getId() == -1){
            addOrderVO.setInsuranceId(-1);
        }
        else{
            addOrderVO.setInsuranceId(insurance.getId());
        }

        addOrderVO.setServiceFee(ticket.getServiceFee(true));
        addOrderVO.setFlagChildTicket("flagChildTicket");
        return addOrderVO;
    }


    /**
     * Copies a TicketVO field by field into a TicketRoundVO so the round-trip payload has that
     * shape; ticket must be non-null.
     */
    private static TicketRoundVO turnTicketVOToTicketRoundVO(TicketVO ticket){
        TicketRoundVO ticket_round = new TicketRoundVO();

        // Every converted ticket is marked round with the string "1", including the outbound leg.
        ticket_round.setIsRound("1");
        ticket_round.setRoundTripPrice(ticket.getRoundTripPrice());
        ticket_round.setChildTicketsLeft(ticket.getChildTicketsLeft());
        // The copy's service fee comes from getServiceFee(false), unlike the true used for the
        // order's own fee.
        ticket_round.setServiceFee(ticket.getServiceFee(false));
        ticket_round.setIsLineSchedule(ticket.getIsLineSchedule());
        ticket_round.setName(ticket.getName());
        ticket_round.setStartStationName(ticket.getStartStationName());
        ticket_round.setStartStationCode(ticket.getStartStationCode());
        ticket_round.setDestinationStationName(ticket.getDestinationStationName());
        ticket_round.setDestinationStationCode(ticket.getDestinationStationCode());
        ticket_round.setDepartureTime(ticket.getDepartureTime());
        ticket_round.setPrice(ticket.getPrice());
        ticket_round.setHalfPrice(ticket.getHalfPrice());
        ticket_round.setNodes(ticket.getNodes());
        ticket_round.setTicketsLeft(ticket.getTicketsLeft());
        ticket_round.setCategoryId(ticket.getCategoryId());
        ticket_round.setBusType(ticket.getBusType());
        ticket_round.setExtra(ticket.getExtra());
        ticket_round.setDistance(ticket.getDistance());
        ticket_round.setTicketCode(ticket.getTicketCode());
        ticket_round.setDate(ticket.getDate());
        ticket_round.setCheckGate(ticket.getCheckGate());
        ticket_round.setSchDateTime(ticket.getSchDateTime());
        // The student price becomes a string by concatenation with an empty string.
        ticket_round.setStuPrice(ticket.getStuPrice() + "");
        ticket_round.setFavoPrice(ticket.getFavoPrice());
        ticket_round.setRemark(ticket.getRemark());

        return ticket_round;
    }



}
