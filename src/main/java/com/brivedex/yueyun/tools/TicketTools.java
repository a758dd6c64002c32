/*
 * Filters TicketVO lists by departure-time slot, ticket category and destination station, and
 * marks the selected station in a station list. The time and category filters take lists of 0/1
 * flags indexed by option, where 1 at index 0 means no filtering. Each filter returns the input
 * list itself for null or empty input, and otherwise returns a new list that keeps input order.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.util.ArrayList;
import java.util.Date;

public class TicketTools {
    public static ArrayList<TicketVO> disposeByTime(ArrayList<TicketVO> ticketVOS, ArrayList<Integer> timeNode) {
        if (ticketVOS == null || ticketVOS.size() == 0 || timeNode == null || timeNode.size() == 0) {
            return ticketVOS;
        }
        ArrayList<TicketVO> newTickets = new ArrayList<TicketVO>();
        for (int j = 0; j < ticketVOS.size(); j++) {
            // A ticket is kept when isWithInTime finds any flagged slot that covers its departure.
            boolean isAdd = isWithInTime(ticketVOS.get(j),timeNode);
            if (isAdd == true) {
                newTickets.add(ticketVOS.get(j));
            }
        }
        return newTickets;
    }

    public static ArrayList<TicketVO> disposeByCategory(ArrayList<TicketVO> ticketVOS, ArrayList<Integer> ticketCategory) {

        // A null flag list is replaced by [1], which means all categories, so the tickets come
        // back untouched.
        if (ticketCategory == null) {
            ticketCategory = new ArrayList<Integer>();
            ticketCategory.add(0,1);
        }
        if (ticketVOS == null || ticketVOS.size() == 0) {
            return ticketVOS;
        }
        if (ticketCategory.get(0) == 1) {
            return ticketVOS;
        }
        ArrayList<TicketVO> newTickets = new ArrayList<>();
        for (int i = 0; i< ticketVOS.size(); i++) {
            // When index 0 is not 1, the flag list needs at least three entries. Index 1 keeps
            // categoryId 1 or 5 and index 2 keeps categoryId 2, so flags [0, 1, 0] leave only
            // categories 1 and 5.
            if (ticketCategory.get(1)== 1) {
                if (ticketVOS.get(i).getCategoryId() == 1 || ticketVOS.get(i).getCategoryId() == 5) {
                    newTickets.add(ticketVOS.get(i));
                }
            }
            if (ticketCategory.get(2)== 1){
                if (ticketVOS.get(i).getCategoryId() == 2) {
                    newTickets.add(ticketVOS.get(i));
                }
            }
        }
        return newTickets;
    }

    private static boolean isWithInTime (TicketVO ticketVO,ArrayList<Integer> timeNode) {
        boolean flag = false;
        Date startTimeNode= new Date();
        Date endTimeNode = new Date();
        String pattern = null;
        // A date containing '-' parses with yyyy-MM-dd and any other date with yyyyMMdd. The same
        // pattern is used for the slot boundaries built from that date.
        if (ticketVO.getDate().contains("-") ){
            pattern = "yyyy-MM-dd HH:mm";
        }else {
            pattern = "yyyyMMdd HH:mm";
        }
        Date time = TimeTools.getDateByTime(ticketVO.getDate()+" "+ticketVO.getDepartureTime(),pattern);
        for (int i = 0; i<timeNode.size();i++) {
            // The slots are: index 0 accepts any time, 1 is 00:00–06:00, 2 is 06:01–12:00, 3 is
            // 12:01–18:00 and 4 is 18:01–23:59, each on the ticket's own date. A 07:30 departure
            // with flags [0, 1, 1] fails slot 1 and passes slot 2.
            if (timeNode.get(i) ==1 ) {
                if (i == 0) {
                    flag = true;
                    break;
                }else if (i == 1) {
                    startTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 00:00",pattern);
                    endTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 06:00",pattern);
                }else if (i == 2) {
                    startTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 06:01",pattern);
                    endTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 12:00",pattern);
                }else if (i == 3) {
                    startTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 12:01",pattern);
                    endTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 18:00",pattern);
                }else if (i == 4) {
                    startTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 18:01",pattern);
                    endTimeNode = TimeTools.getDateByTime(ticketVO.getDate()+" 23:59",pattern);
                }
                if (TimeTools.isScope(startTimeNode,endTimeNode,time)) {
                    flag = true;
                    break;
                }
            }
        }
        return  flag;
    }




    public static ArrayList<TicketVO> disposeByEndStation( ArrayList<TicketVO> ticketVOS, StationVO endStation) {
        ArrayList<TicketVO> result = new ArrayList<>();
        // A null station, or one named "不限", turns the filter off. Otherwise matching is exact
        // string equality on the destination name.
        if (ticketVOS == null || ticketVOS.size() == 0 || endStation == null || endStation.getName().equals("不限")) {
            return ticketVOS;
        }
        for (TicketVO ticketVO : ticketVOS) {
            if (ticketVO.getDestinationStationName().equals(endStation.getName())) {
                result.add(ticketVO);
            }
        }
        return result;
    }

    public static ArrayList<TicketVO> disposeByEndStation(ArrayList<TicketVO> ticketVOS, String endStation) {
        // Unlike the StationVO overload, there is no "不限" shortcut here. A null endStation matches
        // no ticket and gives an empty list.
        ArrayList<TicketVO> result = new ArrayList<>();
        if (ticketVOS == null || ticketVOS.size() == 0) {
            return ticketVOS;
        }
        for (TicketVO ticketVO : ticketVOS) {
            if (ticketVO.getDestinationStationName().equals(endStation)) {
                result.add(ticketVO);
            }
        }
        return result;
    }
    public static void stationChange(ArrayList<StationVO> stationVOS, StationVO catchStation) {
        if (stationVOS == null || catchStation == null) {
            return;
        }
        for (int i = 0 ; i < stationVOS.size(); i++) {

            // Every entry is reset on each call. Each station whose name equals catchStation's
            // name is selected, even if several share the name, and all others are cleared. A
            // catchStation id of -1 clears them all.
            if (stationVOS.get(i).getName().equals(catchStation.getName()) && catchStation.getId() != -1) {
                stationVOS.get(i).setSelect(true);
            }else {
                stationVOS.get(i).setSelect(false);
            }
        }
    }
}
