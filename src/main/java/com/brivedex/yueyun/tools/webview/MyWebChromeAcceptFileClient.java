/*
 * Offers a source-choice dialog when a web page asks for a file, on top of a base client that
 * supplies acceptType, acceptFlag, activity and the capture and chooser actions. An image accept
 * type sets acceptFlag to 0 and offers camera or browse; a video type sets it to 1 and offers
 * recording or browse. The dialog stays open while the chosen activity runs and is dismissed when
 * its result comes back.
 */
package com.brivedex.yueyun.tools.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.teldedor.library.webview.WebChromeAcceptFileClient;

public class MyWebChromeAcceptFileClient extends WebChromeAcceptFileClient {
    private SingleItemDialog dialog;

    public MyWebChromeAcceptFileClient(Activity activity) {
        super(activity);
    }

    @Override
    protected void showAcceptTypeDialog() {
        // "image" is tested first, so an accept type naming both image and video gets the image
        // dialog; a type with neither shows no new dialog.
        if(acceptType.contains("image")){
            acceptFlag = 0;
            showAcceptImgDialog();
        }else if(acceptType.contains("video")){
            acceptFlag = 1;
            showAcceptVideoDialog();
        }
        // Any later dismissal, including the one in onActivityResult, calls cancel().
        if(dialog != null){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    cancel();
                }
            });
        }
    }

    //选择图片相关Dialog
    private void showAcceptImgDialog() {
        String[] items = new String[]{"拍照" , "浏览"};
        dialog = new SingleItemDialog(activity, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                // Index 0 is the camera item; 1 and any other index open the file chooser.
                if (i == 0) {
                    takePhoto();
                } else if (i == 1) {
                    openFileChooserActivity();
                } else {
                    openFileChooserActivity();
                }
            }
        }, true, "图片来源", items);
        dialog.show();
    }

    //选择视频相关Dialog
    private void showAcceptVideoDialog() {
        String[] items = new String[]{"录像" , "浏览"};
        dialog = new SingleItemDialog(activity, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                if (i == 0) {
                    recordVideo();
                } else if (i == 1) {
                    openFileChooserActivity();
                } else {
                    openFileChooserActivity();
                }
            }
        }, true, "视频来源", items);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class handles the result before dismiss() below, whose listener then runs
        // cancel().
        super.onActivityResult(requestCode, resultCode, intent);
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
