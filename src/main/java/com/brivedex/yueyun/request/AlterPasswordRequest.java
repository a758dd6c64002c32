/*
 * Changes the member's password by encrypting the old and new passwords with Des3 into the POST
 * body. The shared BaseRequest pipeline deals with session, login and error replies before the
 * callback gets the result.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.Des3;

public class AlterPasswordRequest extends BaseRequest {


    /**
     * 修改密码
     * @param context
     * @param oldPassword
     * @param newPassword
     * @param callBack
     */
    public static void alter(Context context,
                             String oldPassword,
                             String newPassword,
                             OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/member/passReset", false, false);
        param.addBodyParameter("oldPassword", new Des3().encode(oldPassword));
        param.addBodyParameter("newPassword", new Des3().encode(newPassword));
        // Nothing is returned, so unlike calls that pass on the Cancelable, the caller cannot
        // abort this request.
        BaseRequest.start(context, param, callBack);
    }




}
