/*
 * Sends passenger management calls: one method both creates and edits a passenger, another deletes
 * one and a third lists them, each passing a fixed endpoint and its fields to the inherited start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class PassengerRequest extends BaseRequest {
    /**
     * 添加/修改乘车人
     *
     * @param context
     * @param id
     * @param rcTickType
     * @param name
     * @param cardType
     * @param cardCode
     * @param phone
     * @param callBack
     */
    public static void addEditPassenger(Context context, int id, int rcTickType, String name, String cardType, String cardCode, String phone, OnXHttpHandlerCallBack callBack) {
        XParam param;
        // id -1 means a new passenger and posts to the bare passenger path; any other id is
        // appended, e.g. 15 gives passenger/15, and the same five fields are sent in both cases.
        if (id == -1) {
            param = new XParam("https://api.coachline.example/service/passenger/", false, false);
        } else {
            param = new XParam("https://api.coachline.example/service/passenger/" + id, false, false);
        }
        param.addBodyParameter("rcTickType", "" + rcTickType);
        param.addBodyParameter("name", name);
        param.addBodyParameter("cardType", cardType);
        param.addBodyParameter("cardCode", cardCode);
        param.addBodyParameter("phone", phone);
        start(context, param, callBack);
    }

    /**
     * 删除乘车人
     *
     * @param context
     * @param id
     * @param callBack
     */
    public static void deletePassenger(Context context, int id, OnXHttpHandlerCallBack callBack) {
        // The passenger id goes in the path; no body fields are added.
        XParam param = new XParam("https://api.coachline.example/service/passenger/del/" + id, false, false);
        param.printParams();
        start(context, param, callBack);
    }

    /**
     * 乘车人列表
     *
     * @param context
     * @param callBack
     */
    public static void loadPassengerList(Context context, OnXHttpHandlerCallBack callBack) {
        final XParam param = new XParam("https://api.coachline.example/service/passenger/getList", false, false);
        start(context, param, callBack);
    }
}
