/*
 * Maps an order state code to one of four style categories, 0 to 3, for display.
 */
package com.brivedex.yueyun.tools;

/**
* 订单类型样式返回
*/
public class OrderTypeTools {

    /**
     * 按订单状态返回分类：0保持0；1、2、3、11、12、81、82、83返回1；
     * 51、61、71、99返回2；其余返回3
     * @param orderState 订单状态
     * @return
     */
    public static int dispose(int orderState) {
        int stateMsg;
        switch (orderState){
            case 0:
                stateMsg=0;
                break;
            case 1:
            case 2:
            case 3:
            case 11:
            case 12:
            case 81:
            case 82:
            case 83:
                stateMsg=1;
                break;
            case 51:
            case 61:
            case 71:
            case 99:
                stateMsg=2;
                break;
            default:
                // Any code not listed falls into category 3, for example 4, 50 or a negative
                // value. A new state code must be added to a case above if it should get another
                // style.
                stateMsg=3;
                break;
        }
        return stateMsg;
    }
}
