/*
 * Lets the user rate a rental-car order with a score and a text, without images. start serialises
 * the CrOrderVo into the "crOrderVo" extra, and onCreate parses it back and shows it. The top
 * bar's second button calls submitEvaluate. It rejects the tap while a request is pending, when
 * the score is 0 or when the text is empty, and otherwise sends the rating. A reply containing
 * "success" posts two EventBus flags and closes the screen.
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
import com.brivedex.yueyun.activity.designer.EvaluateRentCarOrderActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.evaluaterentcarorder.EvaluateLayout;
import com.brivedex.yueyun.request.RentCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CrOrderVo;

import org.greenrobot.eventbus.EventBus;

public class EvaluateRentCarOrderActivity extends BaseActivity {

    private EvaluateRentCarOrderActivityDesigner uiDesigner;
    private CrOrderVo crOrderVo;
    private int score;
    private boolean isSubmitEvaluateing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.TOPBAR);

        uiDesigner = (EvaluateRentCarOrderActivityDesigner) designer.design(this, R.layout.activity_evaluaterentcar);

        // When parsing yields null, showData leaves the order panel empty.
        crOrderVo = JSONTools.parseObjectByString(getIntent().getStringExtra("crOrderVo"), CrOrderVo.class);
        score = 0;

        showData();

        addListener();
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                if (index == 0){
                    hideKeyBoard();
                    finish();
                }else if (index == 1){
                    submitEvaluate();
                }
            }
        });

        uiDesigner.evaluateLayout.setCallBack(new EvaluateLayout.EvaluateTicketActivityEvaluateLayoutCallBack() {
            @Override
            public void score(int i) {
                // The only place score changes after onCreate sets it to 0.
                score = i;
            }
        });
    }

    private void showData(){
        if (crOrderVo == null){
            return;
        }
        uiDesigner.ticketInfoLayout.showData(crOrderVo);
    }

    private void submitEvaluate(){
        // The pending check sits inside submitEvaluate itself, so any caller is blocked while a
        // request is in flight.
        if (isSubmitEvaluateing){
            ToastTools.show(this, "正在发布评论...");
            return;
        }
        String content = uiDesigner.evaluateLayout.getEvaluateContent();
        if (score == 0){
            ToastTools.show(this,"请输入评分!");
            return;
        }
        // isEmpty rejects only "", so text made only of spaces is still sent.
        if (content == null || content.isEmpty()){
            ToastTools.show(this,"请输入评论内容!");
            return;
        }
        hideKeyBoard();
        // No progress dialog is shown; the flag alone guards against double submission until the
        // callback clears it.
        isSubmitEvaluateing = true;
        RentCarOrderRequest.submitEvaluate(this, crOrderVo.getId(), content, score, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // Success is judged by the substring "success" anywhere in the response body.
                    if (obj.contains("success")){
                        hideKeyBoard();
                        success();
                    }else {
                        MobEventTools.evaluateOrderFail(getApplicationContext());
                        ToastTools.show(getApplicationContext(), "评价失败");
                    }
                }
                // Cleared for every result, so a failed or non-SUCCESS request lets the user try
                // again.
                isSubmitEvaluateing = false;
            }
        });
    }

    private void hideKeyBoard(){
        uiDesigner.evaluateLayout.hideKeyBoard();
    }



    private void success(){
        MobEventTools.evaluateOrder(this);
        // The list-reload flag is posted before the success flag, then the screen closes.
        EventBus.getDefault().post(EventBusFlag.LOAD_RENT_CAR_ORDER_LIST);
        EventBus.getDefault().post(EventBusFlag.EVALUATE_RENT_CAR_ORDER_SUCCESS);
        finish();
    }

    public static void start(Context context, CrOrderVo crOrderVo){
        Intent intent = new Intent(context, EvaluateRentCarOrderActivity.class);
        intent.putExtra("crOrderVo",  JSON.toJSONString(crOrderVo));
        // NEW_TASK lets this be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
