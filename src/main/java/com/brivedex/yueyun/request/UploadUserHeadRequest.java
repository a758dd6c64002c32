/*
 * Uploads the user's avatar image file under the key pic.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import java.io.File;

/**
 * 上传用户头像
 *
 */
public class UploadUserHeadRequest extends BaseRequest {
	
	public static void upload(Context context,File file, OnXHttpHandlerCallBack callBack){
		// This is the only request here built with a true third XParam flag, and it is also the
		// one that carries a File body parameter.
		XParam param=new XParam("https://app.bus-service.example/service/member/uploadPic", false, true);
		param.addBodyParameter("pic", file);
		start(context, param, callBack);
	}
}
