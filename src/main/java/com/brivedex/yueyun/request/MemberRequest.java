/*
 * Fetches the current member's profile from a fixed endpoint through BaseRequest.start. The user
 * is identified by the shared request parameters, not by an argument.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 会员信息
 */
public class MemberRequest extends BaseRequest {
    /**
     * 获取当前会员的信息(实名、证件、驾驶证等)，result 为 UserVO
     */
    public static void loadInfo(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/member/getInfo", false, false);
        start(context, param, callBack);
    }
}
