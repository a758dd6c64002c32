/*
 * Runs an HTTP request through a processor and wraps the caller's callback so every result reaches
 * it on the main thread. The plain start uses a private xUtils-based processor. The other start
 * creates a given BaseProcessor subclass by reflection and reports FAIL itself if that fails. The
 * returned Cancelable comes from the processor, or is null when creation fails.
 */
package asum.xframework.xhttphandler.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import asum.xframework.xhttphandler.callback.XHttpHandlerCallBack;
import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.processor.BaseProcessor;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 网络请求入口：把请求交给指定的处理器执行，结果在主线程回调。
 */
public class XHttpHandler {

    /**
     * 请求方式
     */
    public enum Method {
        GET, POST
    }

    /**
     * 请求结果
     */
    public enum Result {
        SUCCESS, FAIL, LOADING
    }

    /**
     * 使用默认处理器（直接通过xutils请求）
     */
    public Callback.Cancelable start(Context context, Method method, XParam param, XHttpHandlerCallBack callBack) {
        // A new processor is made per call, since it keeps result state in fields.
        return new DefaultProcessor().start(context, method, param, toMainThread(callBack));
    }

    /**
     * 使用指定的处理器执行请求
     *
     * @param processorClass 处理器类（需有无参构造方法）
     */
    public Callback.Cancelable start(Context context, Method method, XParam param, XHttpHandlerCallBack callBack,
                                     Class<? extends BaseProcessor> processorClass) {
        XHttpHandlerCallBack mainCallBack = toMainThread(callBack);
        BaseProcessor processor;
        try {
            // Needs an accessible no-argument constructor; any exception becomes a FAIL result
            // that names the class.
            processor = processorClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            if (mainCallBack != null) {
                mainCallBack.execute(Result.FAIL, "处理器创建失败：" + processorClass);
            }
            return null;
        }
        return processor.start(context, method, param, mainCallBack);
    }

    /**
     * 保证回调在主线程执行
     */
    private static XHttpHandlerCallBack toMainThread(final XHttpHandlerCallBack callBack) {
        // A null callback stays null, so processors must check it before calling.
        if (callBack == null) {
            return null;
        }
        return new XHttpHandlerCallBack() {
            @Override
            public void execute(final Result result, final String jsonString) {
                // On the main thread the callback runs at once. Otherwise it is posted to the main
                // looper, and posts from one thread keep their order.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callBack.execute(result, jsonString);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.execute(result, jsonString);
                        }
                    });
                }
            }
        };
    }

    /**
     * 默认处理器：GET/POST 通过xutils请求，结束时回调一次结果
     */
    private static class DefaultProcessor extends BaseProcessor {
        /**
         * Set by the outcome callbacks and read in onFinished, which then delivers the single
         * result.
         */
        private Result result;
        private String json;

        @Override
        public Callback.Cancelable start(final Context context, Method method, XParam mainParam, final XHttpHandlerCallBack callBack) {
            Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    result = Result.SUCCESS;
                    json = s;
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    result = Result.FAIL;
                    // Separates a failed request while connected from having no network at all.
                    json = XCheckNetWorkTools.check(context) ? "网络错误" : "无网络";
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    result = Result.FAIL;
                    json = e.toString();
                }

                // xUtils calls onFinished after success, error or cancel, so the callback fires
                // once with whatever was recorded.
                @Override
                public void onFinished() {
                    if (callBack != null) {
                        callBack.execute(result, json);
                    }
                }
            };
            // Any method other than GET is sent as POST.
            if (method == Method.GET) {
                return x.http().get(mainParam, commonCallback);
            }
            return x.http().post(mainParam, commonCallback);
        }
    }
}
