/*
 * Keeps three most-recent-first histories in XDataManager Wares: start entries, end entries, and
 * start/end pairs from ticket searches. Each add method loads the stored list, or starts an empty
 * one, and removes entries matching the new one. It then inserts the new one at index 0 and writes
 * the whole list back, so a repeated search moves to the top instead of appearing twice. Each Ware
 * is created lazily by whichever of its add or get methods runs first, both using the same key and
 * item class. The lists have no size limit here.
 */
package com.brivedex.yueyun.manager;

import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;

import com.brivedex.yueyun.tools.TicketSearchHistoryItemTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;

import java.util.ArrayList;

public class SearchHistoryManager {

    /**
     * The add methods treat a null stored list as empty, while the get methods pass whatever the
     * Ware returns straight to the caller.
     */
    private static Ware<ArrayList<TicketSearchHistoryItemVO>> startStationHistoryHandler;
    private static Ware<ArrayList<TicketSearchHistoryItemVO>> endSpaceHistoryHandler;
    private static Ware<ArrayList<TicketSearchHistoryVO>> ticketSearchHistoryHandler;


    public static void addStartHistory(TicketSearchHistoryItemVO newItem) {
        if (startStationHistoryHandler == null) {
            startStationHistoryHandler = XDataManager.create("start_station_history_manager", TicketSearchHistoryItemVO.class);
        }
        ArrayList<TicketSearchHistoryItemVO> ticketSearchHistoryItemVOs = startStationHistoryHandler.get();
        if (ticketSearchHistoryItemVOs == null) {
            ticketSearchHistoryItemVOs = new ArrayList<>();
        }
        // Start entries match on station name only, and entries or a new item without a station
        // are never removed. After a removal, i steps back so the element shifted into slot i is
        // checked too: adding A to [A,B,A] removes index 0, rechecks B at 0, removes the A now at
        // 1, and ends as [A,B].
        for (int i = 0; i < ticketSearchHistoryItemVOs.size(); i++) {
            if (ticketSearchHistoryItemVOs.get(i).getStation() != null && newItem.getStation() != null
                    && ticketSearchHistoryItemVOs.get(i).getStation().getName().equals(newItem.getStation().getName())) {
                ticketSearchHistoryItemVOs.remove(i);
                i--;
            }
        }
        // Inserting at 0 keeps the newest entry first.
        ticketSearchHistoryItemVOs.add(0, newItem);
        startStationHistoryHandler.set(ticketSearchHistoryItemVOs);
    }

    public static ArrayList<TicketSearchHistoryItemVO> getStartItems() {
        if (startStationHistoryHandler == null) {
            startStationHistoryHandler = XDataManager.create("start_station_history_manager", TicketSearchHistoryItemVO.class);
        }
        return startStationHistoryHandler.get();
    }


    public static void addEndHistory(TicketSearchHistoryItemVO newItem) {
        if (endSpaceHistoryHandler == null) {
            endSpaceHistoryHandler = XDataManager.create("end_space_history_manager", TicketSearchHistoryItemVO.class);
        }
        ArrayList<TicketSearchHistoryItemVO> ticketSearchHistoryItemVOs = endSpaceHistoryHandler.get();
        if (ticketSearchHistoryItemVOs == null) {
            ticketSearchHistoryItemVOs = new ArrayList<>();
        }
        // End entries match by station name or, failing that, by city name, so a city entry
        // replaces an older entry for the same city; the stored city name is null-checked before
        // equals.
        for (int i = 0; i < ticketSearchHistoryItemVOs.size(); i++) {
            if (ticketSearchHistoryItemVOs.get(i).getStation() != null && newItem.getStation() != null
                    && ticketSearchHistoryItemVOs.get(i).getStation().getName().equals(newItem.getStation().getName())) {
                ticketSearchHistoryItemVOs.remove(i);
                i--;
            } else if (ticketSearchHistoryItemVOs.get(i).getCity() != null && newItem.getCity() != null
                    && ticketSearchHistoryItemVOs.get(i).getCity().getName() != null
                    && ticketSearchHistoryItemVOs.get(i).getCity().getName().equals(newItem.getCity().getName())) {
                ticketSearchHistoryItemVOs.remove(i);
                i--;
            }
        }
        ticketSearchHistoryItemVOs.add(0, newItem);
        endSpaceHistoryHandler.set(ticketSearchHistoryItemVOs);
    }

    public static ArrayList<TicketSearchHistoryItemVO> getEndItems() {
        if (endSpaceHistoryHandler == null) {
            endSpaceHistoryHandler = XDataManager.create("end_space_history_manager", TicketSearchHistoryItemVO.class);
        }
        return endSpaceHistoryHandler.get();
    }

    public static void addTicketSearchHistory(TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end) {
        if (ticketSearchHistoryHandler == null) {
            ticketSearchHistoryHandler = XDataManager.create("ticket_search_history_manager", TicketSearchHistoryVO.class);
        }
        ArrayList<TicketSearchHistoryVO> ticketSearchHistoryVOS = ticketSearchHistoryHandler.get();
        if (ticketSearchHistoryVOS == null) {
            ticketSearchHistoryVOS = new ArrayList<>();
        }
        // A stored pair is dropped only when both its start and its end match according to
        // TicketSearchHistoryItemTools.isSameItem; the same start with a different end is kept.
        for (int i = 0; i < ticketSearchHistoryVOS.size(); i++) {
            TicketSearchHistoryItemVO startVO = ticketSearchHistoryVOS.get(i).getStartSpace();
            TicketSearchHistoryItemVO endVO = ticketSearchHistoryVOS.get(i).getEndSpace();
            boolean isStartSame = TicketSearchHistoryItemTools.isSameItem(startVO, start);
            boolean isEndSame = TicketSearchHistoryItemTools.isSameItem(endVO, end);
            if (isStartSame && isEndSame) {
                ticketSearchHistoryVOS.remove(i);
                i--;
            }
        }
        // The new pair is wrapped and placed first, so searching the same route again moves it to
        // the top.
        TicketSearchHistoryVO ticketSearchHistoryVO = new TicketSearchHistoryVO(start, end);
        ticketSearchHistoryVOS.add(0, ticketSearchHistoryVO);
        ticketSearchHistoryHandler.set(ticketSearchHistoryVOS);
    }

    public static ArrayList<TicketSearchHistoryVO> getTicketSearchHistory() {
        if (ticketSearchHistoryHandler == null) {
            ticketSearchHistoryHandler = XDataManager.create("ticket_search_history_manager", TicketSearchHistoryVO.class);
        }
        return ticketSearchHistoryHandler.get();
    }

}
