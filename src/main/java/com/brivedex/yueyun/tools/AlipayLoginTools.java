/*
 * Runs an Alipay account authorization on a new background thread. It builds the auth parameter
 * string, signs it with SignUtils and sends it through the SDK's AuthTask. It reports either
 * success with the extracted user_id value or a fixed failure message. The callback runs on that
 * background thread, so UI work inside it must be posted to the main thread.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import utils.SignUtils;

public class AlipayLoginTools {
    public static void login(final Activity activity, final AlipayLoginToolsCallBack callBack) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String pid="YOUR_PID";
                String appId="YOUR_APP_ID";
                String rsaPrivate="YOUR_RSA_PRIVATE_KEY";
                final String authInfo="apiname=com.alipay.account.auth&app_id="+appId+"&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid="+pid+"&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=201611081239";
                // The signed text must match the parameters sent before &sign in authStr, so any
                // parameter change has to be made in both strings.
                String sign= SignUtils.sign(authInfo,rsaPrivate);
                try {
                    // The signature is URL-encoded because it is placed in a query string; if
                    // encoding throws, the unencoded signature is kept.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String authStr="apiname=com.alipay.account.auth&app_id="+appId+"&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid="+pid+"&product_id=APP_FAST_LOGIN"+"&scope=kuaijie&target_id=201611081239"+"&sign="+ sign+"&sign_type=RSA2";
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(authStr, true);
                // This code treats only "9000" as success; any other status, or a missing one,
                // reports failure.
                if(result.get("resultStatus") != null &&result.get("resultStatus").equals("9000")) {
                    String resulttext = result.get("result");
                    // Keeps everything from the first "user_id" to the end and then strips
                    // "user_id=", so a result of "a=1&user_id=X" yields "X".
                    int start = resulttext.indexOf("user_id");
                    int last = resulttext.length();
                    resulttext = resulttext.substring(start,last);
                    resulttext=resulttext.replace("user_id=","");
                    String auth_code = resulttext;
                    callBack.finish(true, auth_code);
                } else {
                    callBack.finish(false, "授权失败");
                }
            }

        };
        new Thread(runnable).start();
    }

    public interface AlipayLoginToolsCallBack{
        void finish(boolean success, String msg);
    }
}
