package asum.xframework.xhttphandler.processor;

import android.content.Context;

import asum.xframework.xhttphandler.callback.XHttpHandlerCallBack;
import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import org.xutils.common.Callback;

/**
 * 请求处理器：XHttpHandler把请求交给处理器执行，处理器通过callBack返回结果。
 * 子类需要有无参构造方法（XHttpHandler通过反射创建）。
 */
public abstract class BaseProcessor {

    /**
     * 执行请求
     *
     * @return 可取消的请求句柄
     */
    public abstract Callback.Cancelable start(Context context, XHttpHandler.Method method, XParam mainParam, XHttpHandlerCallBack callBack);
}
