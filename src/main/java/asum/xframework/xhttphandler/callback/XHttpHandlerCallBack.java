package asum.xframework.xhttphandler.callback;

import asum.xframework.xhttphandler.tools.XHttpHandler;

/**
 * 请求结果回调（由XHttpHandler保证在主线程回调）
 */
public interface XHttpHandlerCallBack {
    /**
     * @param result     结果类型：SUCCESS 成功，FAIL 失败，LOADING 上传进度
     * @param jsonString 返回内容（成功时为服务器返回值，失败时为错误描述，上传中为进度json）
     */
    void execute(XHttpHandler.Result result, String jsonString);
}
