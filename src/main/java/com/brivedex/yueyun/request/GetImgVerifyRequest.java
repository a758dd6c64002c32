/*
 * Supports the image captcha. Two BaseRequest calls fetch a captcha image reply and a captcha
 * UUID, the latter by GET. A third fetches the image bytes directly with OkHttp, outside
 * BaseRequest's session and error handling, adding the UUID as the captchaUUID query parameter and
 * handing the raw response body to MyCallBack.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.tools.ServerUrl;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetImgVerifyRequest extends BaseRequest {

    /**
     * 请求验证码图片
     * @param context
     * @param callBack
     */
    public static void getImgVerify(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/check/genCheckCode", false, false);
        BaseRequest.start(context, param, callBack);
    }


    /**
     * 请求验证码图片 uuid
     * @param context
     * @param callBack
     */
    public static void getUuid(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/check/genUUID", false, false);
        // Sent through startGet rather than the POST used by the other calls here.
        BaseRequest.startGet(context, param, callBack);
    }


    /**
     * 获取图片验证码图片流
     * @param url
     * @param callBack
     */
    public static void getImgVerify(String url,String captchaUuid, final MyCallBack callBack) {
        // A new OkHttpClient is built on each call, with 10-second read and connect timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(ServerUrl.of(url+"?captchaUUID="+captchaUuid))
                .build();
        // OkHttp's enqueue calls back on a background thread, so MyCallBack has to switch to the
        // main thread before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports -1, which cannot clash with an HTTP status code.
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // On success the open body is handed over, so the receiver must read and close
                    // it.
                    callBack.onResponse(response.body());
                }else{
                    int code = response.code();
                    // A non-2xx reply has its body closed here and reports the HTTP status, such
                    // as 404.
                    response.body().close();
                    callBack.onFailure(code);
                }
            }
        });
    }

    public interface MyCallBack {
        void onFailure(int errorCode);
        void onResponse(ResponseBody responseBody);
    }
}
