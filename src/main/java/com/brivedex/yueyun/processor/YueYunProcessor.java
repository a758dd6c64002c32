/*
 * Sends a request through xUtils after passing its parameters through ParamTools.dispose and
 * ServerUrl.of, and reports progress and the outcome to an XHttpHandlerCallBack. The anonymous
 * callbacks share the instance fields. onLoading reports upload progress through httpVO as it
 * arrives. onSuccess, onError and onCancelled only record resultType and json, and onFinished then
 * hands that pair to the caller. Every Cancelable returned is also kept in a static list shared by
 * all instances.
 */
package com.brivedex.yueyun.processor;

import android.content.Context;
import android.util.Log;

import asum.xframework.xhttphandler.callback.XHttpHandlerCallBack;
import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.processor.BaseProcessor;
import asum.xframework.xhttphandler.tools.XCheckNetWorkTools;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.tools.ParamTools;
import com.brivedex.yueyun.tools.ServerUrl;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.vo.HttpVO;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.x;

public class YueYunProcessor extends BaseProcessor {
    /**
     * Shared by every instance, created lazily on the first start call and given one entry per
     * start call.
     */
    public static ArrayList<Callback.Cancelable> cancelables;

    private XParam mainParam;
    private HttpVO httpVO;
    /**
     * Written by whichever terminal callback runs (success, error or cancel) and read by
     * onFinished, so it holds the outcome of the latest request started on this instance.
     */
    private String json;
    private XHttpHandler.Result resultType;
    /**
     * Returns the xUtils Cancelable for the request. Calling start again on the same instance
     * replaces mainParam and httpVO, which the callbacks of an earlier request still read.
     */
    @Override
    public Callback.Cancelable start(final Context context, XHttpHandler.Method method, XParam mainParam, final XHttpHandlerCallBack callBack){
        this.mainParam = mainParam;
        this.httpVO = new HttpVO();

        if(null==cancelables) {
            cancelables=new ArrayList<>();
        }
        // The value returned by dispose replaces the field, because it may differ from the
        // argument. Its URI is then mapped through ServerUrl.of before the parameters are printed
        // and sent.
        this.mainParam = ParamTools.dispose(context,mainParam);
        this.mainParam.setUri(ServerUrl.of(this.mainParam.getUri()));
        Log.e("XJW","=====================================================================================================================================================");

        this.mainParam.printParams();
        // Only POST takes this branch. Every other method goes to the else branch, which also
        // sends through request() with HttpMethod.POST.
        if (method.equals(XHttpHandler.Method.POST)) {
            Callback.Cancelable cancelable =x.http().post(this.mainParam, new Callback.ProgressCallback<String>() {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Progress is forwarded only for upload parameters. Total and current are
                    // copied into httpVO and sent as a JSON string with the LOADING result, so
                    // total 2048 and current 512 produce one LOADING call carrying both numbers.
                    if(YueYunProcessor.this.mainParam.isUpload()) {
                        httpVO.setAll(total);
                        httpVO.setNow(current);
                        httpVO.setLoading(isDownloading);
                        callBack.execute(XHttpHandler.Result.LOADING, JSON.toJSONString(httpVO));
                    }
                }

                @Override
                public void onSuccess(String result) {
                    resultType = XHttpHandler.Result.SUCCESS;
                    json = result;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    resultType = XHttpHandler.Result.FAIL;
                    // The text stored in json depends on XCheckNetWorkTools.check: one message
                    // when it returns true and another when it returns false. The exception itself
                    // goes only to the stack trace.
                    if (XCheckNetWorkTools.check(context)) {
                        json = "网络错误";
                    } else {
                        json = "无网络";
                    }
                    ex.printStackTrace();

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancellation is reported as FAIL too, with the exception's text as json.
                    resultType = XHttpHandler.Result.FAIL;
                    json = cex.toString();
                }

                @Override
                public void onFinished() {
                    // xUtils calls this after the terminal callback, so resultType and json are
                    // already set. The caller gets one final execute call per request, and nothing
                    // is sent when callBack is null.
                    if (null != callBack) {
                        XLog.i("链接：" + YueYunProcessor.this.mainParam.getURL());
                        XLog.i("返回值：" + json);
                        XLog.i("---");
                        callBack.execute(resultType, json);
                    }
                }
            });
            // Added before returning, so the request can be reached through the static list as
            // well as through the returned handle.
            cancelables.add(cancelable);
            return cancelable;
        } else {

            Callback.Cancelable cancelable = x.http().request(HttpMethod.POST, this.mainParam, new Callback.ProgressCallback<String>() {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    if(YueYunProcessor.this.mainParam.isUpload()) {
                        httpVO.setAll(total);
                        httpVO.setNow(current);
                        httpVO.setLoading(isDownloading);
                        callBack.execute(XHttpHandler.Result.LOADING, JSON.toJSONString(httpVO));
                    }
                }

                @Override
                public void onSuccess(String result) {
                    resultType = XHttpHandler.Result.SUCCESS;
                    json = result;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    resultType = XHttpHandler.Result.FAIL;
                    if (XCheckNetWorkTools.check(context)) {
                        json = "网络错误";
                    } else {
                        json = "无网络";
                    }
                    ex.printStackTrace();

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    resultType = XHttpHandler.Result.FAIL;
                    json = cex.toString();
                }

                @Override
                public void onFinished() {
                    if (null != callBack) {
                        // This branch logs the URL and response at error level, while the POST
                        // branch logs them at info level.
                        XLog.e("链接：" + YueYunProcessor.this.mainParam.getURL());
                        XLog.e("返回值：" + json);
                        XLog.e("---");
                        callBack.execute(resultType, json);
                    }
                }
            });
            cancelables.add(cancelable);
            return cancelable;
        }
    }

}
