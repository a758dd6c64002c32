/*
 * Uploads the member's identity details: real name, ID number and licence number as text fields,
 * plus up to three photos given as local file paths. The request goes through BaseRequest.start,
 * and its Cancelable is returned so the caller can abort a slow multi-file upload.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import java.io.File;

import org.xutils.common.Callback;

public class BindIdInfoRequest extends BaseRequest {


    /**
     * 绑定身份信息
     * @param context
     * @param realName
     * @param idcard
     * @param driverLicense
     * @param idCardRightSide
     * @param idCardReverseSide
     * @param driverLicenseRightSide
     * @param callBack
     */
    public static Callback.Cancelable bind(Context context,
                                           String realName,
                                           String idcard,
                                           String driverLicense,
                                           String idCardRightSide,
                                           String idCardReverseSide,
                                           String driverLicenseRightSide,
                                           OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/member/setIdInfo", false, false);
        param.addBodyParameter("realName", realName);
        param.addBodyParameter("idcard",idcard);
        param.addBodyParameter("driverLicense",driverLicense);
        // Each photo is optional: a null path leaves that field out, while a non-null path is
        // attached as a File whether or not the file exists.
        if(null != idCardRightSide)param.addBodyParameter("idCardRightSide",new File(idCardRightSide));
        if(null != idCardReverseSide) param.addBodyParameter("idCardReverseSide",new File(idCardReverseSide));
        if(null != driverLicenseRightSide)param.addBodyParameter("driverLicenseRightSide",new File(driverLicenseRightSide));
        param.printParams();
        return BaseRequest.start(context, param, callBack);
    }
}
