/*
 * Sends every request in this package through one XHttpHandler path, POST or GET, and reads the
 * JSON "error" field of each finished reply to recover or report. Recoverable errors run a side
 * request for a new session ID or an auto-login, then resend the same XParam with the same
 * callback, so the caller sees only the final outcome. Other errors clear the stored user and post
 * NO_LOGIN or NO_MEMBER on EventBus, show a toast or dialog, or broadcast a logout. Session ID,
 * user and Des3 key are static state held in ConfigManager, MyInfoManager and Des3.
 */
package com.brivedex.yueyun.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.callback.XHttpHandlerCallBack;
import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.processor.YueYunProcessor;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.Des3;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.vo.UserVO;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class BaseRequest {


    /**
     * Event string posted on the default EventBus when a reply needs login and no auto-login data
     * is stored.
     */
    public static final String NO_LOGIN = "BaseRequest_NO_LOGIN";
    /**
     * Event string posted on EventBus after a nomember reply has cleared the stored user.
     */
    public static final String NO_MEMBER = "BaseRequest_NO_MEMBER";
    public static int errorCount;


    /**
     * 公用请求
     *
     * @param context
     * @param param
     * @param callBack
     */
    public static Callback.Cancelable start(final Context context,
                                            final XParam param,
                                            final OnXHttpHandlerCallBack callBack) {

        // Each call gets a fresh XHttpHandler, and the returned Cancelable lets the caller abort
        // it.
        return new XHttpHandler().start(context, XHttpHandler.Method.POST, param,
                new XHttpHandlerCallBack() {

                    @Override
                    public void execute(XHttpHandler.Result result, String jsonString) {
                        try {
                            // LOADING and FAIL are passed on unchanged without JSON parsing; any
                            // other result goes to dispose for the error field check.
                            if (result == XHttpHandler.Result.LOADING || result == XHttpHandler.Result.FAIL) {
                                XHttpHandler.Result failResult = XHttpHandler.Result.FAIL;
                                if (null != callBack) {
                                    callBack.complete(result, jsonString);
                                    Log.e("tag", "execute:0 "+jsonString );
                                }
                            } else {
                                BaseRequest.dispose(context, param, callBack, result, jsonString);
                            }
                        } catch (Exception e) {
                            // Any exception from dispose or from the caller's own complete becomes
                            // FAIL with a null body, so a callback that throws is called a second
                            // time.
                            if (null != callBack)
                                callBack.complete(XHttpHandler.Result.FAIL, null);
                            XLog.e("出现异常");
                            e.printStackTrace();
                        }
                    }
                }, YueYunProcessor.class);
    }

    /**
     * 公用请求
     *
     * @param context
     * @param param
     * @param callBack
     */
    public static Callback.Cancelable startGet(final Context context,
                                               final XParam param,
                                               final OnXHttpHandlerCallBack callBack) {

        // Same flow as start but sent as GET; retries from dispose call start, so a retried
        // request goes out as POST.
        return new XHttpHandler().start(context, XHttpHandler.Method.GET, param,
                new XHttpHandlerCallBack() {

                    @Override
                    public void execute(XHttpHandler.Result result, String jsonString) {
                        try {
                            if (result == XHttpHandler.Result.LOADING || result == XHttpHandler.Result.FAIL) {
                                XHttpHandler.Result failResult = XHttpHandler.Result.FAIL;
                                if (null != callBack){
                                    callBack.complete(result, jsonString);
                                    Log.e("tag", "execute:1 "+jsonString );}
                            } else {
                                BaseRequest.dispose(context, param, callBack, result, jsonString);
                            }
                        } catch (Exception e) {
                            if (null != callBack)
                                callBack.complete(XHttpHandler.Result.FAIL, null);
                            XLog.e("出现异常");
                            e.printStackTrace();
                        }
                    }
                }, YueYunProcessor.class);
    }



    /**
     * Handles a finished reply. The error checks are substring matches tried in order and the
     * first match wins, so an error text that holds both noauth and nologin takes the noauth
     * branch.
     */
    private static void dispose(Context context,
                                XParam param,
                                OnXHttpHandlerCallBack callBack,
                                XHttpHandler.Result result,
                                String jsonString) {

        String error = JSONTools.getValueByKey(jsonString, "error", false);
        // No error key means a normal reply, which goes to the callback as is.
        if (null == error) {
            if (null != callBack) {
                callBack.complete(result, jsonString);
                Log.e("tag", "execute: 4"+jsonString );
            }
            return;
        }

        if (error.contains("decode")) {
            loadSessionID(context, param, callBack);
        } else if (error.contains("nosession")) {     // NO SESSION ID
            // nosession: the new ID comes in this same reply under "key", so it is stored and the
            // request resent with no side request and no change to the Des3 key.
            ConfigManager.setSessionID(context, JSONTools.getValueByKey(jsonString, "key"));
            start(context, param, callBack);
        } else if (error.contains("noauth")) {
            login(context, param, callBack);                                // NO LOGIN 自动登录
        } else if (error.contains("nologin")) {
            // nologin: re-authenticates only when auto-login data exists, while noauth above
            // always does.
            noLogin(context, param, callBack);
        } else if (error.contains("logout")) {
            // The logout and version.invalid branches never complete the callback, so a caller
            // waiting on these replies gets no result.
            logout(context);
        } else if (error.contains("nomember")) {
            noMember(context, JSONTools.getValueByKey(jsonString, "errorMsg"), callBack);
        } else if (error.contains("version.invalid")) {
            versionInvalid(context, JSONTools.getValueByKey(jsonString, "errorMsg"), callBack);
        } else {        // 错误信息处理
            // An errorMsg that is present but empty is still shown and fails the call, while an
            // empty errormsg counts as absent.
            String errorMsg = JSONTools.getValueByKey(jsonString, "errorMsg", false);
            if (null == errorMsg) {
                errorMsg = JSONTools.getValueByKey(jsonString, "errormsg", false);
                if(null != errorMsg && errorMsg.length() == 0) errorMsg = null;
            }
            if (null != errorMsg) {
                ToastTools.show(context, errorMsg);
                if (null != callBack) {
                    callBack.complete(XHttpHandler.Result.FAIL, jsonString);
                    Log.e("tag", "execute: 2"+jsonString );
                }
            } else {
                // With no message the original result is passed on, so an unrecognised error
                // without text reaches the caller as it came.
                if (null != callBack) {
                    callBack.complete(result, jsonString);
                    Log.e("tag", "execute:3 "+jsonString );
                }

            }
        }
    }

    /**
     * 版本失效提示
     *
     * @param context
     * @param errorMessage
     * @param callBack
     */
    private static void versionInvalid(final Context context,
                                       String errorMessage,
                                       final OnXHttpHandlerCallBack callBack) {
        // A one-button notice that the back key cannot close; a click that reports flag 0 opens
        // AboutUsActivity.
        OperationDialog dialog = new OperationDialog(context, new OnCustomDialogCallBack() {
            @Override
            public void click(int flag, Object target, XCustomDialog dialog) {
                if (0 == flag)
                    AboutUsActivity.start(context);
            }
        }, false, 1, "提示", errorMessage, "确定");
        dialog.setCanceledOnBackKey(false);
        dialog.show();

    }

    /**
     * 没有会员信息
     *
     * @param context
     * @param errorMessage
     * @param callBack
     */
    private static void noMember(final Context context,
                                 String errorMessage,
                                 final OnXHttpHandlerCallBack callBack) {
        ToastTools.show(context, errorMessage);
        MyInfoManager.setUser(context, null);
        EventBus.getDefault().post(NO_MEMBER);
        // The callback gets FAIL with the message text as its payload rather than the JSON reply.
        if (null != callBack)
            callBack.complete(XHttpHandler.Result.FAIL, errorMessage);
    }

    /**
     * 获取sessionID
     *
     * @param context
     * @param param
     * @param callBack
     */
    private static void loadSessionID(final Context context,
                                      final XParam param,
                                      final OnXHttpHandlerCallBack callBack) {
        LoadSessionIDRequest.load(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonString) {
                // Success stores the new ID and sets it as the Des3 key before resending; LOADING
                // is ignored and any other result fails the caller with the side reply's body.
                if (result == XHttpHandler.Result.SUCCESS) {
                    ConfigManager.setSessionID(context, JSONTools.getValueByKey(jsonString, "result"));
                    Des3.setSecretKey(ConfigManager.getSessionID(context));
                    start(context, param, callBack);
                } else if (result != XHttpHandler.Result.LOADING && null != callBack) {
                    callBack.complete(XHttpHandler.Result.FAIL, jsonString);
                }
            }
        });
    }


    /**
     * 请求失效，重新登录
     *
     * @param context
     * @param param
     * @param callBack
     */
    private static void login(final Context context,
                              final XParam param,
                              final OnXHttpHandlerCallBack callBack) {
        LoadSessionIDRequest.load(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Unlike loadSessionID, this stores the new ID without setting it as the Des3
                    // key.
                    ConfigManager.setSessionID(context, JSONTools.getValueByKey(jsonString, "result"));
                    LoginRequest.login(context, null, new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String jsonString) {
                            if (result == XHttpHandler.Result.SUCCESS) {
                                // The login result object is parsed into a UserVO and stored
                                // before the original request is resent; a failed login fails the
                                // caller with the login reply's body.
                                UserVO userVO = JSON.parseObject(JSONTools.getValueByKey(jsonString, "result"),
                                        UserVO.class);
                                MyInfoManager.setUser(context, userVO);
                                start(context, param, callBack);
                            } else if (result != XHttpHandler.Result.LOADING && null != callBack) {
                                callBack.complete(XHttpHandler.Result.FAIL, jsonString);
                            }
                        }
                    });
                } else if (result != XHttpHandler.Result.LOADING && null != callBack) {
                    callBack.complete(XHttpHandler.Result.FAIL, jsonString);
                }
            }
        });
    }

    /**
     * 当前没有登录
     *
     * @param context
     * @param param
     * @param callBack
     */
    private static void noLogin(final Context context,
                                XParam param,
                                OnXHttpHandlerCallBack callBack) {
        if (MyInfoManager.haveAutoLoginData(context)) {
            login(context, param, callBack);
        } else {
            // The caller gets FAIL with a null body first, and only then is the user cleared,
            // NO_LOGIN posted and the toast shown.
            if (null != callBack)
                callBack.complete(XHttpHandler.Result.FAIL, null);
            MyInfoManager.setUser(context, null);
            EventBus.getDefault().post(NO_LOGIN);
            ToastTools.show(context, "您未登录，请先登录");
        }
    }

    /**
     * 已登出
     *
     * @param context
     */
    private static void logout(final Context context) {
        LogoutRequest.load(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonString) {
                // The result is not checked, so the broadcast goes out whatever the logout request
                // returns.
                context.sendBroadcast(new Intent("BaseActivity_LOGOUT"));
            }
        });
    }
}
