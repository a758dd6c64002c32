/*
 * Covers the feedback feature: list the feedback types, submit one type with text, page through
 * the member's own submissions, and open one by id. Each posts through BaseRequest.start and
 * returns nothing; the detail call puts the id in the URL path, while the others use body fields.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class FeedbackRequest extends BaseRequest {

    /**
     * 获取反馈类型
     */
    public static void getFeedbackTypes(Context context, OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/feedback/feedbackTypes", false, false);

        BaseRequest.start(context, param, callBack);
    }

    /**
     * 提交反馈
     * @param context
     * @param feedbackType
     * @param content
     * @param callBack
     */
    public static void apply(Context context,
                             String feedbackType,
                             String content,
                             OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/feedback/apply", false, false);
        param.addBodyParameter("feedbackType", feedbackType);
        param.addBodyParameter("content", content);
        param.printParams();
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 查询本人的反馈
     * @param context
     * @param pageNo
     * @param callBack
     */
    public static void getFeedbackList(Context context,
                                       int pageNo,
                                       OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/feedback/list", false, false);
        // The page number is sent exactly as given, for example 1 becomes "1"; no offset is added,
        // so the caller decides which number starts the list.
        param.addBodyParameter("pageNo", pageNo + "");
        BaseRequest.start(context, param, callBack);
    }

    /**
     * 根据ID查询反馈详情
     * @param context
     * @param feedbackId
     * @param callBack
     */
    public static void getFeedbackDetail(Context context,
                                         long feedbackId,
                                         OnXHttpHandlerCallBack callBack) {
        // The feedback id becomes the last path segment, so 305 requests feedback/305 with an
        // empty body.
        XParam param = new XParam("https://api.coachline.example/service/feedback/"+feedbackId, false, false);
        BaseRequest.start(context, param, callBack);
    }
}
