/*
 * Compares and labels ticket search history entries, each of which holds an optional province,
 * city and station. isSameItem treats two entries as equal when every level is either null on both
 * or matches. getName picks the name of the deepest level that a flag allows.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

public class TicketSearchHistoryItemTools {
    public static boolean isSameItem(TicketSearchHistoryItemVO oldItem, TicketSearchHistoryItemVO newItem) {
        if (oldItem == null || newItem == null) {
            return false;
        }
        // These six checks return false when a level is set on only one entry, so the comparisons
        // below dereference only levels present on both.
        if (oldItem.getProvince() == null && newItem.getProvince() != null) {
            return false;
        }
        if (oldItem.getProvince() != null && newItem.getProvince() == null) {
            return false;
        }
        if (oldItem.getCity() == null && newItem.getCity() != null) {
            return false;
        }
        if (oldItem.getCity() != null && newItem.getCity() == null) {
            return false;
        }
        if (oldItem.getStation() == null && newItem.getStation() != null) {
            return false;
        }
        if (oldItem.getStation() != null && newItem.getStation() == null) {
            return false;
        }
        // Province and city match by getId using ==, and the station matches by thirdCode using
        // equals.
        if ((oldItem.getProvince() == null && newItem.getProvince() == null)
                || oldItem.getProvince().getId() == newItem.getProvince().getId()) {
            if ((oldItem.getCity() == null && newItem.getCity() == null)
                    || oldItem.getCity().getId() == newItem.getCity().getId()) {
                if ((oldItem.getStation() == null && newItem.getStation() == null)
                        || oldItem.getStation().getThirdCode().equals(newItem.getStation().getThirdCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getName(TicketSearchHistoryItemVO item, int flag) {
        if (item == null) {
            return "";
        }
        String name = "";
        // A flag above 2 prefers the station and a flag above 1 prefers the city; otherwise the
        // province is used. A null level falls back one step, so flag 3 with no station but a city
        // gives the city name.
        if (item.getStation() != null && flag > 2) {
            name = item.getStation().getName();
        } else if (item.getCity() != null && flag > 1) {
            name = item.getCity().getName();
        } else if (item.getProvince() != null) {
            name = item.getProvince().getName();
        }
        return name;
    }
}
