/*
 * Submits profile changes and sends only the fields the caller supplies.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 提交修改用户信息
 */
public class UploadUserInfoRequest extends BaseRequest{

    /**
     * 上传用户信息
     * @param context
     * @param name
     * @param sex
     * @param email
     * @param address
     * @param telephone
     * @param callBack
     */
    public static void upload(Context context,String name,int sex, String email, String address, String telephone, OnXHttpHandlerCallBack callBack){
        XParam param=new XParam("https://app.bus-service.example/service/member/setInfo", false, false);
        // Each String field is skipped when null, so a partial update works: upload(ctx, "abc",
        // -1, null, null, null, cb) sends only name.
        if(name!=null){
            param.addBodyParameter("name", name);
        }
        // sex uses -1 to mean "not given" because an int cannot be null; any other number,
        // including 0, is sent as its string.
        if(sex!=-1){
            param.addBodyParameter("sex", sex+"");
        }
        if(email!=null){
            param.addBodyParameter("email", email);
        }
        if(address!=null){
            param.addBodyParameter("address", address);
        }
        if(telephone!=null){
            param.addBodyParameter("telephone", telephone);
        }
        start(context, param, callBack);
    }
}
