/*
 * Merges paged order-list responses into one growing result. For page 1 the parsed "result" object
 * replaces the accumulator. For later pages the new page's paging fields are copied onto the
 * existing object and its items are appended to that object's list. Callers must pass back the
 * returned object with each next page, starting from page 1, or the merge has nothing to append
 * to. The two methods follow the same steps for OrderListVO and OrderGroupListVO.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.vo.OrderGroupListVO;
import com.brivedex.yueyun.vo.OrderListVO;

/**
 * 订单列表分页合并
 */
public class OrderListTools {
    public static OrderListVO addAll(OrderListVO orderListvo, int page, String result) {
        OrderListVO orderListVONew;
        if (page == 1) {
            // Any earlier accumulator is discarded, so reloading page 1 resets the list instead of
            // adding to it.
            orderListvo = JSON.parseObject(JSONTools.getValueByKey(result, "result"), OrderListVO.class);
        } else {
            orderListVONew = JSON.parseObject(JSONTools.getValueByKey(result, "result"), OrderListVO.class);
            // If either object is null, the existing accumulator is returned unchanged and the
            // page's data is dropped.
            if (orderListvo != null && orderListVONew != null) {
                try {
                    orderListvo.setFirstPage(orderListVONew.isFirstPage());
                    orderListvo.setLastPage(orderListVONew.isLastPage());
                    orderListvo.setPageNumber(orderListVONew.getPageNumber());
                    orderListvo.setPageSize(orderListVONew.getPageSize());
                    orderListvo.setTotalPage(orderListVONew.getTotalPage());
                    orderListvo.setTotalRow(orderListVONew.getTotalRow());
                    // Example: page 1 returned 10 items and page 2 returns 10 more. The same
                    // object now holds 20 items, with pageNumber 2 and lastPage taken from page 2.
                    // If this step throws, the paging fields set above remain updated.
                    orderListvo.getList().addAll(orderListVONew.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Later pages mutate and return the same instance passed in, so an adapter that holds it
        // sees the appended items.
        return orderListvo;
    }

    public static OrderGroupListVO addWaitOrderAll(OrderGroupListVO orderListvo, int page, String result) {
        OrderGroupListVO orderListVONew;
        if (page == 1) {
            // This does the same as addAll for the grouped list type. Page 1 replaces the
            // accumulator, and later pages update paging fields and append items.
            orderListvo = JSON.parseObject(JSONTools.getValueByKey(result, "result"), OrderGroupListVO.class);
        } else {
            orderListVONew = JSON.parseObject(JSONTools.getValueByKey(result, "result"), OrderGroupListVO.class);
            if (orderListvo != null && orderListVONew != null) {
                try {
                    orderListvo.setFirstPage(orderListVONew.isFirstPage());
                    orderListvo.setLastPage(orderListVONew.isLastPage());
                    orderListvo.setPageNumber(orderListVONew.getPageNumber());
                    orderListvo.setPageSize(orderListVONew.getPageSize());
                    orderListvo.setTotalPage(orderListVONew.getTotalPage());
                    orderListvo.setTotalRow(orderListVONew.getTotalRow());
                    orderListvo.getList().addAll(orderListVONew.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return orderListvo;
    }
}
