/*
 * Plain stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (not served by any
 * registry here; the served SDK is com.tencent.mm.opensdk): the fields of a WeChat pay request
 * that PayReqTools fills from the server's answer.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
