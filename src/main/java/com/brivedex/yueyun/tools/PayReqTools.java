/*
 * Turns a URL-encoded JSON string of payment parameters into a WeChat PayReq by URL-decoding it,
 * parsing it into a string map and copying seven keys onto the request; null input returns null.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.net.URLDecoder;
import java.util.HashMap;

public class PayReqTools {
    public static PayReq getPayReq(String parameters) {
        if (parameters != null) {//微信支付参数回调后处理
            HashMap<String, String> map = JSON.parseObject(URLDecoder.decode(parameters), new TypeReference<HashMap<String, String>>() {
            });
            PayReq request = new PayReq();
            // A key missing from the JSON leaves the matching request field null.
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            request.sign = map.get("sign");
            return request;
        } else {
            return null;
        }
    }
}
