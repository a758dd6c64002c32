/*
 * Checks the identity-binding form, shows an upload dialog, compresses the chosen photos with
 * CompressImageTools, and sends the compressed paths through BindIdInfoRequest.bind. When the
 * request finishes, the dialog is closed and the compressed files are deleted. The fields carry
 * state across these asynchronous steps. onLoading blocks a second submit while one is running,
 * canceled is set by cancelSubmit and read once compression ends, cancelable lets the running
 * request be aborted, and pics keeps the compressed files so they can be deleted.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.brivedex.yueyun.dialog.UploadDialog;
import com.brivedex.yueyun.request.BindIdInfoRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.compresspic.CompressImageTools;
import com.brivedex.yueyun.vo.UserVO;
import com.teldedor.library.utils.CheckUtils;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;

public class BindIdCardSubmitTools {

    /**
     * True from the moment validation passes until compression fails, a cancel is seen after
     * compression, or the bind request completes.
     */
    private boolean onLoading;
    /**
     * Set by cancelSubmit, which the dialog's back key also calls; a submit that passes validation
     * resets it to false.
     */
    private boolean canceled;
    private UploadDialog uploadDialog;
    private Callback.Cancelable cancelable;
    /**
     * The compressed files returned by CompressImageTools; deleteFile removes them after upload or
     * after a cancel.
     */
    private ArrayList<File> pics;

    public void submit(Context context,
                       UserVO userVO,
                       String name,
                       String idcard,
                       String driverLicense,
                       String idcardFrontPath,
                       String idcardBackPath,
                       String driverLicenseFilePath,
                       BindIdCardPublishToolsCallBack callBack) {
        // Any call made while a submission is in progress is dropped without a message.
        if (onLoading) {
            return;
        }
        if (userVO == null) {
            return;
        }
        // The name, ID number and ID photo checks apply only when the user's ID card is not yet
        // bound; once it is bound, these values may be null. The driver licence number is never
        // checked.
        if (!userVO.isIdcardBinded() && (name == null || name.isEmpty())) {
            ToastTools.show(context, "姓名不能为空");
            return;
        }
        if (!userVO.isIdcardBinded() && (idcard == null || idcard.isEmpty())) {
            ToastTools.show(context, "身份证号不能为空");
            return;
        }
        // This runs after the null and empty check, so isIdCard only sees a non-empty value.
        if ((!userVO.isIdcardBinded() && !CheckUtils.isIdCard(idcard))) {
            ToastTools.show(context, "请输入正确的证件号码");
            return;
        }
        if (!userVO.isIdcardBinded() && (idcardFrontPath == null || idcardFrontPath.isEmpty())) {
            ToastTools.show(context, "请选择身份证正面照片");
            return;
        }
        if (!userVO.isIdcardBinded() && (idcardBackPath == null || idcardBackPath.isEmpty())) {
            ToastTools.show(context, "请选择身份证反面照片");
            return;
        }
        // 开始
        onLoading = true;
        // Clears a cancel left over from an earlier submission, so it cannot abort this one.
        canceled = false;
        // 上传显示
        uploadDialog = new UploadDialog(context, new OnCustomDialogCallBack() {
            @Override
            public void cancelFromKey(XCustomDialog xCustomDialog) {
                super.cancelFromKey(xCustomDialog);
                // 取消提交
                cancelSubmit(context);
            }

            @Override
            public void click(int position, Object object, XCustomDialog xCustomDialog) {
            }
        }, false);
        uploadDialog.show();

        // 压缩图片
        ArrayList<String> list = new ArrayList<>();
        // The order here is front, back, then licence, and the index reads below depend on it.
        // Example: ID already bound and licence not bound gives one entry, so the licence photo is
        // at index 0.
        if (!userVO.isIdcardBinded()) {
            list.add(idcardFrontPath);
            list.add(idcardBackPath);
        }
        // The licence photo is optional; a null path is not compressed and is sent as null.
        if (!userVO.isDriverLicenseBinded() && driverLicenseFilePath != null) {
            list.add(driverLicenseFilePath);
        }
        CompressImageTools.compressFiles(list, new CompressImageTools.CompressImageToolsCallBack() {
            @Override
            public void complete(boolean success, ArrayList<File> pics, String errorText) {
                if (!success) {
                    // 失败
                    onLoading = false;
                    // 关闭加载框
                    uploadDialog.dismiss();
                    ToastTools.show(context, "压缩图片失败");
                    return;
                }
                // The user cancelled while compression was running, so the compressed files are
                // kept only long enough to be deleted, and nothing is uploaded.
                if (canceled) {
                    // 取消
                    onLoading = false;
                    BindIdCardSubmitTools.this.pics = pics;
                    deleteFile();
                    return;
                }
                uploadDialog.unfold();
                BindIdCardSubmitTools.this.pics = pics;
                // 提交认证信息
                String icf = null;
                String icb = null;
                String dlf = null;
                // The indexes here mirror the order the paths were added to list, so pics is read
                // in that same order.
                if (!userVO.isIdcardBinded()) {
                    icf = BindIdCardSubmitTools.this.pics.get(0).getPath();
                    icb = BindIdCardSubmitTools.this.pics.get(1).getPath();
                }
                if (!userVO.isDriverLicenseBinded() && driverLicenseFilePath != null) {
                    if (!userVO.isIdcardBinded()) {
                        dlf = BindIdCardSubmitTools.this.pics.get(2).getPath();
                    } else {
                        dlf = BindIdCardSubmitTools.this.pics.get(0).getPath();
                    }
                }
                // Kept so that cancelSubmit can abort the request while it is in flight.
                cancelable = BindIdInfoRequest.bind(context, name, idcard, driverLicense, icf, icb, dlf, new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        // Only a SUCCESS result reaches the callback; on any result, loading is
                        // cleared, the dialog is dismissed and the files are deleted.
                        if (result == XHttpHandler.Result.SUCCESS) {
                            // 成功
                            if (callBack != null) {
                                callBack.success(response);
                            }
                        }
                        onLoading = false;
                        onComplete();
                    }
                });
            }
        });
    }

    /**
     * The flag is always set. The request is only aborted, with a toast, when loading is under way
     * and a request handle exists; a cancel during compression is handled later, in the
     * compression callback.
     */
    public void cancelSubmit(Context context) {
        canceled = true;
        if (onLoading && cancelable != null) {
            cancelable.cancel();
            ToastTools.show(context, "取消提交");
        }
    }

    /**
     * 提交请求结束之后操作
     */
    private void onComplete() {
        // The dialog is dismissed before the temporary files are removed.
        if (uploadDialog != null) {
            // 关闭加载框
            uploadDialog.dismiss();
        }
        // 删除文件
        deleteFile();
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // Files that are already gone are skipped; the list itself is not cleared.
        if (pics != null) {
            for (File file : pics) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Called only when the bind request returns SUCCESS, with the raw response text.
     */
    public interface BindIdCardPublishToolsCallBack {
        void success(String response);
    }

}
