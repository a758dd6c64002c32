/*
 * Rewrites the parameters of each outgoing request before it is sent. It fills login body fields
 * for login, register and password URLs, adds an auth value when a user is stored, and adds
 * third-party data for the third-party login and bind URLs. Version, type and device fields go on
 * every request, and both timeouts are set. Each field is removed before it is added, so it ends
 * up with one value that overrides whatever the caller put there.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.ThirdManager;
import com.igexin.sdk.PushManager;

public class ParamTools {
    public static XParam dispose(Context context, XParam param) {
        // The push client ID with :0 appended is reused both as pushId and inside the auth string.
        String removeIdTrail = PushManager.getInstance().getClientid(YueYunApplication.getCardPoolContext()) + ":0";
        // Des3's key is set statically from the session ID before any encode below, so every
        // encode in this call uses the current session's key.
        Des3.setSecretKey(ConfigManager.getSessionID(context));
        // endsWith matches the exact tail, so /service/login/thirdLogin does not match
        // /service/login/ and is handled only by the third-party branch further down.
        if (param.getURL().endsWith("/service/login/") ||
                param.getURL().endsWith("/service/register/") ||
                param.getURL().endsWith("/service/login/repass")) {
            param.removeParameter("mobile");
            param.addBodyParameter("mobile", MyInfoManager.getLocalID(context));
            // password is removed even when no local password exists, so such a request goes out
            // without one.
            param.removeParameter("password");
            if (MyInfoManager.getLocalPassword(context) != null) {
                param.addBodyParameter("password", new Des3().encode(MyInfoManager.getLocalPassword(context)));
            }
            param.removeParameter("pushId");
            param.addBodyParameter("pushId", removeIdTrail);
        }

        if (MyInfoManager.getUserVO(context) != null) {
            param.removeParameter("auth");
            // auth is the Des3 encoding of the user ID, a hyphen and the push tail, e.g. ID 42
            // gives 42-<clientid>:0 before encoding.
            param.addBodyParameter("auth", new Des3().encode(MyInfoManager.getUserVO(context).getId() + "-" + removeIdTrail));
        }
        if (param.getURL().endsWith("/service/login/thirdLogin") ||
                param.getURL().endsWith("/service/member/thirdBind")) {
            param.removeParameter("third");
            param.addBodyParameter("third", ThirdManager.getType(context));
            param.removeParameter("json");
            param.addBodyParameter("json", new Des3().encode(JSON.toJSONString(ThirdManager.getMap(context))));
        }
        param.removeParameter("versionCode");
        param.addBodyParameter("versionCode", ConfigManager.getVersionsCode(context) + "");
        param.removeParameter("versionName");
        param.addBodyParameter("versionName", ConfigManager.getVersionName(context));
        param.removeParameter("type");
        param.addBodyParameter("type", "0");
        param.removeParameter("deviceCode");
        param.addBodyParameter("deviceCode", PsuedoIdTools.getUniquePsuedoID());

        param.setConnectTimeout(600 * 1000);
        param.setReadTimeout(600 * 1000);
        return param;
    }
}
