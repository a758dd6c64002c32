/*
 * Groups app-level calls: one reports the version, device ID and channel after an update, and the
 * others fetch config for welcome images, privacy texts and the service phone with no body fields.
 * Each builds an XParam and sends it through BaseRequest.start, so session renewal and error
 * toasts apply to all of them. The version report passes no callback, so its caller never sees the
 * outcome.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.PsuedoIdTools;

import java.util.Map;

public class AppRequest extends BaseRequest {


    /**
     * 应用更新后保存信息
     */
    public static void updatedApp(Context context, String versionName, Map<Object, Object> channel) {

        XParam param = new XParam("https://api.coachline.example/service/appChannelRecord/record", false, false);
        param.addBodyParameter("deviceCode", PsuedoIdTools.getUniquePsuedoID());
        param.addBodyParameter("deviceType", "0");
        param.addBodyParameter("acrVersionName", versionName);
        // Each channel entry becomes a body field through toString on both key and value, so a
        // null key or value in the map throws NullPointerException here; with no map at all the
        // channel defaults to "1".
        if (null != channel) {
            for (Map.Entry<Object, Object> entry : channel.entrySet()) {
                param.addBodyParameter(entry.getKey().toString(), entry.getValue().toString());
            }
        } else {
            param.addBodyParameter("channelId", "1");
        }

        // A null callback is allowed because BaseRequest checks for null before each completion.
        BaseRequest.start(context, param, null);
    }


    /**
     * 获取欢迎页图片
     */
    public static void getWelcomePics(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/config/welcomePagePics", false, false);
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 获取隐私政策 通知
     */
    public static void getPrivicy(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/config/getConfigJson?key=infomationProtectionGuide", false, false);
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 获取隐私政策-文档
     */
    public static void getPrivicyText(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/admin/config/toShowHtmlMsgByKey?key=privacyPolicy", false, false);
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 获取包车客服电话
     */
    public static void getCustomerServicePhone(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/config/customerServicePhone", false, false);
        BaseRequest.start(context, param, callBack);
    }
}
