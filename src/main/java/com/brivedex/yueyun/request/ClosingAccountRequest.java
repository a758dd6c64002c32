/*
 * Requests cancellation of the member account, sending the mobile number and the snsCode value;
 * the code goes under the lowercase key snscode, and the outcome arrives through BaseRequest's
 * shared callback handling.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class ClosingAccountRequest extends BaseRequest {


    /**
     * 注销账号
     * @param context
     * @param mobile
     * @param snsCode
     * @param callBack
     */
    public static void load(Context context,
                            String mobile,
                            String snsCode,
                            OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/member/cancelMember", false, false);
        param.addBodyParameter("mobile", mobile);
        param.addBodyParameter("snscode", snsCode);
        BaseRequest.start(context, param, callBack);
    }
}
