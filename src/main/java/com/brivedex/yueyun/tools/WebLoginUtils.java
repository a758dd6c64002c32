/*
 * Opens web pages that need a login inside the app. Each public method first calls isLogin, which
 * opens the login page and stops when no user is stored. Two pages open at once from stored
 * account data. The other two first request a login address and open it only when the call
 * succeeds and result.url is present. The fast-car path also saves the returned sid in a static
 * application field.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.net.Uri;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.SpecialCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.vo.UserVO;

/**
 * 需要先登录的网页服务：未登录时先打开登录页，登录后取得服务的登录地址再在应用内网页中打开。
 */
public class WebLoginUtils {

    /**
     * 安全举报反馈
     */
    public static void toSecurityReport(Context context) {
        if (!isLogin(context)) return;
        // Both stored values go through Uri.encode, so characters such as & or = cannot split the
        // query.
        WebActivity.go(context, "安全举报反馈", "https://app.example/appLoginYzf?side=report&mobile="
                + Uri.encode(MyInfoManager.getLocalID(context)) + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(context)));
    }

    /**
     * 快车：result 为 {sid, url}，sid 作为快车会话保存
     */
    public static void toFastCarWeb(final Context context) {
        if (!isLogin(context)) return;
        SpecialCarOrderRequest.getLogindFastCarWebUrl(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // A failed call, or a reply with no url, ends silently: the user sees no page and
                // no message.
                if (result != XHttpHandler.Result.SUCCESS) return;
                String data = JSONTools.getValueByKey(json, "result");
                String url = JSONTools.getValueByKey(data, "url");
                if (url == null) return;
                // The sid is saved before the page opens, and may be null if the reply lacks it.
                YueYunApplication.SpecialCarSessionId = JSONTools.getValueByKey(data, "sid");
                WebActivity.go(context, "快车", url);
            }
        });
    }

    /**
     * 城际拼车：result 为 {url, token}
     */
    public static void toPinChe(final Context context) {
        if (!isLogin(context)) return;
        PinCheRequest.loadLoginUrl(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result != XHttpHandler.Result.SUCCESS) return;
                String data = JSONTools.getValueByKey(json, "result");
                String url = JSONTools.getValueByKey(data, "url");
                if (url == null) return;
                // The token goes to goTravel together with the address; unlike the fast-car flow,
                // nothing is stored.
                WebActivity.goTravel(context, "城际拼车", JSONTools.getValueByKey(data, "token"), url);
            }
        });
    }

    /**
     * 租车
     */
    public static void toRentCar(Context context) {
        if (!isLogin(context)) return;
        UserVO userVO = MyInfoManager.getUserVO(context);
        WebActivity.go(context, "悦行租车", "https://rental.example/weixin/ticket?id=" + userVO.getId() + "#/rental/home");
    }

    /**
     * 未登录时打开登录页
     */
    private static boolean isLogin(Context context) {
        // A null stored user counts as logged out. In that case this both opens the login page and
        // tells the caller to stop.
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
            return false;
        }
        return true;
    }
}
