/*
 * Shows the details of one insurance order and lets the user fetch its electronic policy and
 * invoice or cancel the policy. The order arrives as JSON in the intent extra "insuranceOrderVO"
 * (written by go) and is drawn once. It is then reloaded from the server, which replaces the
 * field, posts the new order on EventBus and redraws. The shared insuranceOrderVO field drives
 * every button: showData maps the policy and invoice statuses to button labels, and the click
 * handlers use the same statuses to either request a link (status 1) or download the file (status
 * 2). Cancelling goes through a confirm dialog, then the refund request, then another reload.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrderUsedInsuranceDetailActivityDesigner;
import com.brivedex.yueyun.dialog.AgreeConfirmDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.dialoglayout.AgreeConfirmDialogLayout;
import com.brivedex.yueyun.request.DownloadRequest;
import com.brivedex.yueyun.request.InsuranceRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.FileUtils;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InsuranceOrderVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 已用服务详情中的保险详情界面
 */

public class OrderUsedInsuranceDetailActivity extends BaseActivity {

    private OrderUsedInsuranceDetailActivityDesigner uiDesigner;
    /**
     * Replaced as a whole by the detail and refund callbacks, so listeners read this field when
     * clicked rather than keeping their own copy.
     */
    private InsuranceOrderVO insuranceOrderVO;//保险订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);

        // Must run before addListener and showData, which both dereference views held by
        // uiDesigner.
        uiDesigner = (OrderUsedInsuranceDetailActivityDesigner) designer.design(this, R.layout.activity_orderusedinsurancedetail);

        //取值
        insuranceOrderVO = JSONTools.parseObjectByString(getIntent().getStringExtra("insuranceOrderVO"),InsuranceOrderVO.class);

        //添加监听
        addListener();

        // Asynchronous: showData below first draws the intent's copy, and the callback redraws
        // once the server answers.
        loadInsuranceOrderDetail();

        showData();

    }

    //添加监听
    private void addListener() {
        // Every top-bar index closes the screen.
        uiDesigner.topBar.setCallBack(new OnXTopBarListener(){
            @Override
            public void click(View v, int index) {
                finish();
            }
        });

        //投保须知
        uiDesigner.infoLayout.uiDesigner.insuTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the policy link when tapped, so after a reload it opens the refreshed
                // order's link.
                WebActivity.go(OrderUsedInsuranceDetailActivity.this,"投保须知，保障详情",insuranceOrderVO.getInsurancePolicy());
            }
        });

        //电子保单
        uiDesigner.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadBaoDan();
            }
        });

        //电子发票
        uiDesigner.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFaPiao();
            }
        });

        //退保
        uiDesigner.refundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundDialog();
            }
        });

    }

    //退保
    private void showRefundDialog() {
        //退保
        final AgreeConfirmDialog dialog = new AgreeConfirmDialog(this,true);
        dialog.show();
        dialog.setCallBack(new AgreeConfirmDialogLayout.AgreeConfirmDialogLayoutCallBack(){
            @Override
            public void confirm() {
                // Sends the refund request and then closes the dialog; the request's result
                // arrives later in toRefund's callback.
                toRefund();
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.showData("退保须知", Global.INSURANCE_REFUND_TIP,"我已阅读退保须知","退保","放弃退保");
    }

    //获取保险订单详情
    private void loadInsuranceOrderDetail() {

        InsuranceRequest.insuranceOrderDetail(this, insuranceOrderVO.getId(), new OnXHttpHandlerCallBack(){
            @Override
            public void complete(XHttpHandler.Result result, String resultStr) {
                // A failed request is ignored and the screen keeps showing the older order.
                if(result != XHttpHandler.Result.SUCCESS){
                    return;
                }

                // The whole order is replaced by the object under the response's "result" key.
                insuranceOrderVO = JSONTools.parseObjectByString(JSONTools.getValueByKey(resultStr,"result"), InsuranceOrderVO.class);

                //广播，修改，已用服务列表中的保险订单
                Map<String,Object> map = new HashMap<String, Object>();
                // Listeners elsewhere tell this event apart by the "flag" entry and take the new
                // order from "insuranceOrderVO".
                map.put("flag", EventBusFlag.INSURANCE_REFRESH_SUCCESS);
                map.put("insuranceOrderVO", insuranceOrderVO);
                EventBus.getDefault().post(map);

                showData();

            }
        });
    }

    //下载保单
    private void downloadBaoDan() {

        //获取状态
        int warrantyStatus = insuranceOrderVO.getWarrantyStatus(this);

        //弹出对应提示
        insuranceOrderVO.showWarrantyStatusTip(this, warrantyStatus);

        // Status 1 only asks for the policy link and redraws. It never downloads in the same
        // click, and the callback stores "result" only when the request succeeds.
        if(warrantyStatus == 1){
            //申请电子保单
            InsuranceRequest.getWarrantyUrl(this, insuranceOrderVO.getId(), new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String resultStr) {
                    if(result != XHttpHandler.Result.SUCCESS){
                        return;
                    }
                    insuranceOrderVO.setWarrantyUrl(JSONTools.getValueByKey(resultStr, "result"));
                    showData();
                }
                
            });
        }

        //当获取到保单下载链接的时候，立即下载
        if(warrantyStatus !=2){
            // Only status 2 downloads. Status 1 returns here after starting the link request, and
            // other statuses only get the tip shown above.
            return;
        }

        // Disabled and grayed while downloading, so repeated taps cannot start a second download.
        uiDesigner.btn1.setEnabled(false);
        uiDesigner.btn1.setText("电子保单下载中...");
        uiDesigner.btn1.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);

        DownloadRequest.download(this, insuranceOrderVO.getWarrantyUrl(), insuranceOrderVO.getWarrantyFileName(), new DownloadRequest.CallBack() {
            @Override
            public void success(File saveFile) {
                uiDesigner.btn1.setEnabled(true);
                // Sets the "open" label directly instead of calling showData, which would redraw
                // from the order's status.
                uiDesigner.btn1.setText("打开电子保单");
                uiDesigner.btn1.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);

                //提示
                insuranceOrderVO.showWarrantyStatusTip(OrderUsedInsuranceDetailActivity.this);
            }

            @Override
            public void error() {
                uiDesigner.btn1.setEnabled(true);
                // Re-enables the button, then lets showData restore its label and color from the
                // current status.
                showData();
            }
        });

    }

    //下载电子发票
    private void downloadFaPiao() {
        //获取状态
        int billStatus = insuranceOrderVO.getBillStatus(this);

        //弹出对应提示
        insuranceOrderVO.showBillStatusTip(this, billStatus);

        // Status 1 asks the server for an invoice link; the callback stores it and redraws, and no
        // download happens in this click.
        if(billStatus == 1){
            //申请电子发票
            InsuranceRequest.getInsuranceBillUrl(this, insuranceOrderVO.getId(), new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String resultStr) {
                    insuranceOrderVO.setInsuranceBillUrl(JSONTools.getValueByKey(resultStr, "result"));
                    showData();
                }
            });
        }

        //当获取到发票下载链接的时候，立即下载
        if(billStatus !=2){
            // As with the policy, only status 2 goes on to download.
            return;
        }

        uiDesigner.btn2.setEnabled(false);
        uiDesigner.btn2.setText("电子发票下载中...");
        uiDesigner.btn2.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);

        DownloadRequest.download(this, insuranceOrderVO.getInsuranceBillUrl(), insuranceOrderVO.getInsuranceBillFileName(), new DownloadRequest.CallBack() {
            @Override
            public void success(File saveFile) {
                uiDesigner.btn2.setEnabled(true);
                // showData sets the label from the status first, and each branch below then
                // overwrites the text.
                showData();

                // Only a saved file whose suffix is "pdf" counts as a ready invoice. Any other
                // file is treated as not yet generated: the button is disabled and the file is
                // deleted.
                if("pdf".equals(FileUtils.getSuffix(saveFile))){
                    uiDesigner.btn2.setText("打开电子发票");

                    //提示
                    insuranceOrderVO.showBillStatusTip(OrderUsedInsuranceDetailActivity.this);    
                }else{
                    //非pdf文件不让看
                    uiDesigner.btn2.setEnabled(false);
                    uiDesigner.btn2.setText("电子发票生成中");
                    uiDesigner.btn2.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);

                    //删除该文件
                    if(saveFile.exists()){
                        // Removes the non-PDF file so that it does not stay on the device.
                        saveFile.delete();
                    }

                    // Tells the user the invoice request went through and should be downloaded
                    // later, then that it is being generated within one working day, giving
                    // Global.PHONE for questions.
                    ToastTools.show(OrderUsedInsuranceDetailActivity.this,"电子发票申请成功，请稍候下载");
                    ToastTools.show(OrderUsedInsuranceDetailActivity.this,"电子发票正在系统生成中，系统预计在1个工作日内生成电子发票，请稍侯再试！如有任何疑问请拨打客服电话" + Global.PHONE + "。");
                }
                
            }

            @Override
            public void error() {
                // A failed download is handled like a non-PDF file: the button is grayed with the
                // "being generated" label and the same two messages are shown.
                uiDesigner.btn2.setEnabled(false);
                uiDesigner.btn2.setText("电子发票生成中");
                uiDesigner.btn2.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);

                ToastTools.show(OrderUsedInsuranceDetailActivity.this,"电子发票申请成功，请稍候下载");
                ToastTools.show(OrderUsedInsuranceDetailActivity.this,"电子发票正在系统生成中，系统预计在1个工作日内生成电子发票，请稍侯再试！如有任何疑问请拨打客服电话" + Global.PHONE + "。");
            }
        });
    }

    //退保
    private void toRefund() {
        InsuranceRequest.refund(this, insuranceOrderVO.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resultStr) {
                if(result != XHttpHandler.Result.SUCCESS){
                    return;
                }
                // Besides a successful result, the response body must contain the text "success";
                // otherwise nothing is shown or reloaded.
                if(!resultStr.contains("success")){
                    return;
                }
                ToastTools.show(getApplicationContext(),"已退款");
                // Reloads the order, which posts the new order again and redraws from the server's
                // status.
                loadInsuranceOrderDetail();
            }
        });
    }

    //显示数据
    private void showData(){
        // Called both at creation with the intent's copy and after each server reload; a null
        // order draws nothing.
        if(insuranceOrderVO == null){
            return;
        }

        //电子保单
        int warrantyStatus = insuranceOrderVO.getWarrantyStatus(this);
        // Status 1 gives a gray "apply" label, 2 a green "download" label, 3 a green "open" label,
        // and any other value hides the button.
        if(warrantyStatus == 1){
            uiDesigner.btn1.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);
            uiDesigner.btn1.setText("申请电子保单");
        }else if(warrantyStatus == 2){
            uiDesigner.btn1.setText("下载电子保单");
            uiDesigner.btn1.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        }else if(warrantyStatus == 3){
            uiDesigner.btn1.setText("打开电子保单");
            uiDesigner.btn1.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        }else{
            uiDesigner.btn1.setVisibility(View.INVISIBLE);
        }

        //电子发票
        int billStatus = insuranceOrderVO.getBillStatus(this);
        if(billStatus == 1){
            uiDesigner.btn2.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);
            uiDesigner.btn2.setText("申请电子发票");
        }else if(billStatus == 2){
            uiDesigner.btn2.setText("下载电子发票");
            uiDesigner.btn2.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        }else if(billStatus == 3){
            uiDesigner.btn2.setText("打开电子发票");
            uiDesigner.btn2.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        }else{
            uiDesigner.btn2.setVisibility(View.INVISIBLE);
        }

        //退保
        if(insuranceOrderVO.getStatus()  != 0){
            // The refund link is hidden whenever the order status is not 0.
            uiDesigner.refundTv.setVisibility(View.INVISIBLE);
        }

        //保险内容
        uiDesigner.infoLayout.showData(insuranceOrderVO);

    }

    //进入
    public static void go(Context context, InsuranceOrderVO insuranceOrderVO){
        Intent intent = new Intent(context,OrderUsedInsuranceDetailActivity.class);
        // Serialized with fastjson under the same key onCreate reads; FLAG_ACTIVITY_NEW_TASK lets
        // callers start it from a context that is not an activity.
        intent.putExtra("insuranceOrderVO", JSON.toJSONString(insuranceOrderVO));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
