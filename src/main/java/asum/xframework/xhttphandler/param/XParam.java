/*
 * Extends xUtils RequestParams to remember whether a request is an upload. An upload switches the
 * params to multipart, and JSON mode is set from the constructor flag.
 */
package asum.xframework.xhttphandler.param;

import android.util.Log;

import org.xutils.http.RequestParams;

/**
 * 请求参数（xutils的RequestParams）
 */
public class XParam extends RequestParams {

    /**
     * 是否为上传请求（上传时以multipart提交，并回调上传进度）
     */
    private boolean upload;

    /**
     * @param url           请求地址
     * @param asJsonContent 是否以json格式提交参数
     * @param upload        是否为上传文件的请求
     */
    public XParam(String url, boolean asJsonContent, boolean upload) {
        super(url);
        this.upload = upload;
        setAsJsonContent(asJsonContent);
        setMultipart(upload);
    }

    /**
     * 请求地址
     */
    public String getURL() {
        // Returns the address as held by RequestParams.
        return getUri();
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * 打印地址与全部参数
     */
    public void printParams() {
        Log.i("XParam", toString());
    }
}
