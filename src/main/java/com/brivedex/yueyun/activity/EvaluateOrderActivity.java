/*
 * Lets the user rate an order with a score, a text and up to four images, then submit the rating.
 * onCreate parses the order from the "orderVO" JSON extra, builds the screen and wires the
 * listeners. The top bar's second button calls submitEvaluate, which checks the input, shows a
 * blocking hint dialog and sends the request. score starts at 0 and afterwards changes only
 * through the evaluate layout's callback. imgPaths changes through the picture selector and the
 * delete callback, and showImageData redraws the thumbnails from it after each change. A reply
 * containing "success" posts EVALUATE_SUCCESS on the default EventBus and closes the screen.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xmediaimgeselector.vo.ImageVO;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.EvaluateOrderActivityDesigner;
import com.brivedex.yueyun.dialog.HintDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateLayout;
import com.brivedex.yueyun.layout.EvaluateTicketActivityUploadImageLayout;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PermissionTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.OrderVO;
import com.teldedor.library.permission.PermissionRequestUtils;
import com.teldedor.library.picture.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateOrderActivity extends BaseActivity {

    /**
     * Posted as a plain String event on the default EventBus after a successful submission, so
     * subscribers compare incoming strings against this value.
     */
    public static final String EVALUATE_SUCCESS = "EvaluateOrderActivity_EVALUATE_SUCCESS";

    private EvaluateOrderActivityDesigner uiDesigner;
    /**
     * 0 means no rating has been chosen yet, and submitEvaluate refuses to send while it stays 0.
     */
    private int score;
    /**
     * Local image paths, in display order; they are sent with the rating.
     */
    private ArrayList<String> imgPaths;
    private OrderVO orderVO;
    private PictureSelector pictureSelector;
    /**
     * Set just before the request is sent and cleared in its callback, so a second tap on submit
     * only shows a toast.
     */
    private boolean isSubmitEvaluateing;    //是否正在提交评价
    private HintDialog hintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.TOPBAR);

        uiDesigner = (EvaluateOrderActivityDesigner) designer.design(this, R.layout.activity_evaluateticket);

        score = 0;

        hintDialog = new HintDialog(this, null, false, false, "正在发表，请稍后...");

        pictureSelector = new PictureSelector();
        // Shows a camera entry and allows at most 4 images in one selection.
        pictureSelector.isShowCamera(true).multiSelect(true, 4);
        imgPaths = new ArrayList<>();

        String val = getIntent().getStringExtra("orderVO");
        // A missing or malformed extra is caught and printed here, leaving orderVO null.
        try {
            orderVO = JSON.parseObject(val, OrderVO.class);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        showData();
        showImageData();

        addListener();

        // Permission answers come back through onRequestPermissionsResult and onActivityResult,
        // which pass them on to PermissionRequestUtils.
        PermissionTools.checkReadFile(EvaluateOrderActivity.this);
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                // Index 0 is the back button; index 1 submits unless a submission is still
                // pending.
                if (index == 0) {
                    hideKeyBoard();
                    finish();
                } else if (index == 1) {
                    if (isSubmitEvaluateing){
                        ToastTools.show(getApplicationContext(), "正在发布评论...");
                    }else {
                        submitEvaluate();
                    }
                }
            }
        });

        uiDesigner.evaluateLayout.setCallBack(new EvaluateTicketActivityEvaluateLayout.EvaluateTicketActivityEvaluateLayoutCallBack() {
            @Override
            public void score(int score) {
                EvaluateOrderActivity.this.score = score;
            }
        });

        uiDesigner.uploadImageLayout.setCallBack(new EvaluateTicketActivityUploadImageLayout.EvaluateTicketActivityUploadImageLayoutCallBack() {
            @Override
            public void select() {
                selectUpLoadImage();
            }

            @Override
            public void del(ImageVO imageVO) {
                // List.remove(Object) drops only the first entry equal to this path, then the
                // thumbnails are rebuilt.
                imgPaths.remove(imageVO.getPath());
                showImageData();
            }

            @Override
            public void click(ImageVO imageVO) {

            }
        });

        pictureSelector.setCallBack(new PictureSelector.CallBack() {
            @Override
            public void onSuccess(List<String> pathList) {
                // The result replaces imgPaths rather than being appended, because
                // selectUpLoadImage hands the current paths to the selector as its starting
                // selection.
                imgPaths = (ArrayList<String>) pathList;
                showImageData();
            }
        });
    }

    private void showData(){
        uiDesigner.ticketInfoLayout.showData(orderVO);
    }

    private void showImageData(){
        // Builds one ImageVO per path in the same order; an empty imgPaths shows an empty grid.
        ArrayList<ImageVO> imageVOS = new ArrayList<>();
        for (String path : imgPaths){
            ImageVO imageVO = new ImageVO();
            imageVO.setPath(path);
            imageVOS.add(imageVO);
        }
        uiDesigner.uploadImageLayout.showData(imageVOS);
    }

    //选择上传图片
    private void selectUpLoadImage(){
        pictureSelector.pathList(imgPaths).open(this);
    }

    //提交评价
    private void submitEvaluate(){
        String content = uiDesigner.evaluateLayout.getEvaluateContent();
        // Score is checked before content, so with neither given only the score toast appears;
        // null or "" content is rejected, but whitespace-only text passes.
        if (score == 0){
            ToastTools.show(getApplicationContext(),"请输入评分!");
        }else if (content == null || content.equals("")){
            ToastTools.show(getApplicationContext(),"请输入评论内容!");
        }else {
            // The dialog and the flag are set before the request starts, so taps made while it is
            // in flight are caught by the flag in the top-bar listener.
            hintDialog.show();
            isSubmitEvaluateing = true;
            hideKeyBoard();
            OrderRequest.submitOrderEvaluate(this, orderVO.getId(), content, score, imgPaths, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String obj) {
                    if (result == XHttpHandler.Result.SUCCESS){
                        // Success is judged by the substring "success" anywhere in the response
                        // body.
                        if (obj.contains("success")){
                            hideKeyBoard();
                            success();
                        }else {
                            MobEventTools.evaluateOrderFail(getApplicationContext());
                            ToastTools.show(getApplicationContext(), "评价失败");
                        }
                    }
                    // Runs for every result; a non-SUCCESS result only closes the dialog and shows
                    // no message.
                    hintDialog.dismiss();
                    isSubmitEvaluateing = false;
                }
            });
        }


    }

    //评论成功
    private void success(){
        MobEventTools.evaluateOrder(this);
        EventBus.getDefault().post(EVALUATE_SUCCESS);
        finish();
    }

    //隐藏键盘
    private void hideKeyBoard(){
        uiDesigner.evaluateLayout.hideKeyBoard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtils.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionRequestUtils.onActivityResult(requestCode, this);
    }
}
