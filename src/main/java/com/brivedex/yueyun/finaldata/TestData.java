/*
 * Builds 33 orders sharing placeholder stations, date, time and pay 3, differing only in ticket
 * count, status and category name.
 */
package com.brivedex.yueyun.finaldata;

import com.brivedex.yueyun.vo.OrderCategoryVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TestData {

    public static ArrayList<OrderVO> getOrderVOs() {
        ArrayList<OrderVO> orderVOs = new ArrayList<>();
        String[] names = new String[]{"汽车票", "定制路线"};
        int[] status = new int[]{1, 2, 11, 12};
        for (int i = 0; i < 33; i++) {
            OrderVO orderVO = new OrderVO();
            orderVO.setStartStationName("假起点站");
            orderVO.setEndStationName("假终点站");
            orderVO.setScheduleDate("2016-9-22");
            orderVO.setScheduleTime("10:59");
            orderVO.setPay(new BigDecimal(3));
            orderVO.setTicketNum(i);
            orderVOs.add(orderVO);

            // Set after the add, yet still seen in the list, which holds this same object; i = 5
            // gives status[1] = 2 and names[1] = 定制路线.
            orderVO.setStatus(status[i % 4]);
            OrderCategoryVO orderCategoryVO = new OrderCategoryVO();
            orderCategoryVO.setTicketName(names[i % 2]);
            orderVO.setCategory(orderCategoryVO);
        }
        return orderVOs;
    }
}
