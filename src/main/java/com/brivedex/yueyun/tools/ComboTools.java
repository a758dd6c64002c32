/*
 * Turns the "packages" value of a JSON response into a list of ComboVO objects with fastjson, and
 * returns null when the response is null.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.vo.ComboVO;

import java.util.ArrayList;

public class ComboTools {

    public static ArrayList<ComboVO> getCombo(String response) {
        if (response != null) {
            ArrayList<ComboVO> combos = new ArrayList<>();
            String data = JSONTools.getValueByKey(response, "packages");
            // The empty list made just above is replaced by whatever parseArray returns.
            combos = (ArrayList<ComboVO>) JSON.parseArray(data, ComboVO.class);
            return combos;
        } else {
            return null;
        }
    }

}
