/*
 * Supports the charter-bus booking steps: fetch departure areas, fetch destinations for one
 * departure area id, and publish a trip. All three post through BaseRequest.start and return
 * nothing, so callers cannot cancel them, and replies reach the callback only after BaseRequest's
 * error handling.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class CharterBusRequest extends BaseRequest {


    /**
     * 获取包车出发地
     *
     * @param context
     * @param callBack
     */
    public static void getCharterBusStartArea(Context context,
                                              OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/charterBus/getStartArea", false, false);
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 获取包车目的地
     */
    public static void getCharterBusEndArea(Context context,
                                            int startAreaId,
                                            OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/charterBus/getEndArea", false, false);
        param.addBodyParameter("startAreaId", startAreaId + "");
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 发布专发包车
     */
    public static void publishCharterBus(Context context,
                                         int startAreaId,
                                         String startAddress,
                                         int endAreaId,
                                         String endAddress,
                                         String startTime,
                                         String peopleNum,
                                         String contactPhone,
                                         String contactName,
                                         boolean isReturn,
                                         String remark,
                                         OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/charterBus/publish", false, false);
        // The member id comes from the stored user; if MyInfoManager.getUserVO returns null, getId
        // throws NullPointerException before anything is sent, so publishing needs a logged-in
        // user.
        param.addBodyParameter("memberId", MyInfoManager.getUserVO(context).getId() + "");
        param.addBodyParameter("startAreaId", startAreaId + "");
        param.addBodyParameter("startAddress", startAddress);
        param.addBodyParameter("endAreaId", endAreaId + "");
        param.addBodyParameter("endAddress", endAddress);
        param.addBodyParameter("startTime", startTime);
        param.addBodyParameter("peopleNum", peopleNum);
        param.addBodyParameter("contactPhone", contactPhone);
        param.addBodyParameter("contactName", contactName);
        // The round-trip flag is sent as "1" for true and "0" for false.
        param.addBodyParameter("isReturn", isReturn?"1":"0");
        // The remark is optional: null and empty strings are left out of the body, while a blank
        // string such as " " is still sent.
        if (null != remark && !remark.isEmpty())
            param.addBodyParameter("remark", remark);
        param.printParams();
        BaseRequest.start(context, param, callBack);
    }
}
