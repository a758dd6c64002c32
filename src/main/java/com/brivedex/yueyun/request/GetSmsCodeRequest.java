/*
 * Requests an SMS code. It packs the phone number, a fixed "1234" field and a uuid into one
 * pipe-separated string, encodes its bytes with BaseToCode and sends the result as the only body
 * parameter, "p". The longer overload appends two more fields to the same string.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.BaseToCode;

public class GetSmsCodeRequest extends BaseRequest {

    public static void load(Context context, String phoneNumber, String uuid, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/check/sendSmsAD/", false, false);
        // With phoneNumber "100" and uuid "u1", p is "100|1234|u1"; getBytes() uses the platform
        // default charset.
        String p = phoneNumber + "|1234|" + uuid;
        xParam.addBodyParameter("p", BaseToCode.encodeBase(p.getBytes()));
        start(context, xParam, callBack);
    }

    public static void load(Context context, String phoneNumber, String uuid, String codeRemark, String lastSeat, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/check/sendSmsAD/", false, false);
        // Null arguments turn into the text "null" through concatenation, giving for example
        // "100|1234|u1|null|7".
        String p = phoneNumber + "|1234|" + uuid + "|" + codeRemark + "|" + lastSeat;
        xParam.addBodyParameter("p", BaseToCode.encodeBase(p.getBytes()));
        start(context, xParam, callBack);
    }

}
