package com.brivedex.yueyun.request.callback;

import asum.xframework.xhttphandler.tools.XHttpHandler;

/**
 * 网络请求回调（BaseRequest 处理完公共错误后回调）
 */
public interface OnXHttpHandlerCallBack {

    /**
     * @param result     请求结果
     * @param jsonString 服务器返回的json
     */
    void complete(XHttpHandler.Result result, String jsonString);
}
