/*
 * Form for sending feedback: the user picks a feedback type and writes up to 250 characters.
 * loadData fetches the types from the response's "result" key and selects the first one by
 * default. Tapping the type row opens a single-choice dialog of type names, and
 * onSelectInvoiceType maps the chosen name back to the matching FeedbackTypeVo in typeVo. apply
 * needs a type and non-blank text, sends the type's value with the trimmed text, and closes the
 * screen on a reply containing "success". The top bar's second button opens the feedback history.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.FeedbackActivityDesigner;
import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.request.FeedbackRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.FeedbackTypeVo;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    private FeedbackActivityDesigner uiDesigner;
    /**
     * Null until loadData succeeds; the dialog and the name lookup both do nothing while it is
     * null.
     */
    private ArrayList<FeedbackTypeVo> typeVos;
    /**
     * The selected type; apply refuses to send while it is null.
     */
    private FeedbackTypeVo typeVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.BACKGROUND_WHITE, true);
        uiDesigner = (FeedbackActivityDesigner) designer.design(this, R.layout.activity_feedback);

        loadData();
        addListener();
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                if (index == 0){
                    hideKeyboard();
                    finish();
                }else if (index == 1){
                    FeedbackHistoryActivity.go(FeedbackActivity.this);
                }
            }
        });

        uiDesigner.voucherTypeLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                showInvoiceTypeDialog();
            }

            @Override
            public void clickFlag(int i) {

            }
        });

        //限制输入内容在250字以内
        uiDesigner.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, pasting text that makes 260 characters cuts it to the first 250 and
                // moves the cursor to position 250. The setText call fires this listener again,
                // but at length 250 the check fails, so it does not loop.
                if (s != null && s.length() > 250){
                    uiDesigner.contentEt.setText(s.subSequence(0,250));
                    uiDesigner.contentEt.setSelection(250);
                    ToastTools.show(FeedbackActivity.this, "250个字以内!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        uiDesigner.applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });

    }

    //加载数据
    private void loadData(){
        FeedbackRequest.getFeedbackTypes(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // The type list sits under the response's "result" key.
                    String data = JSONTools.getValueByKey(obj, "result");
                    typeVos = (ArrayList<FeedbackTypeVo>) JSON.parseArray(data, FeedbackTypeVo.class);
                    // With an empty or missing list nothing is preselected, and apply later asks
                    // the user to choose a type.
                    if (typeVos != null && !typeVos.isEmpty()){
                        //默认选择第一个反馈类型
                        String name =  typeVos.get(0).getName();
                        onSelectInvoiceType(name);
                    }
                }
            }
        });

    }

    private void showInvoiceTypeDialog(){
        ArrayList<String> nameArr = new ArrayList<String>();
        // Before the types have loaded, tapping the row does nothing.
        if (typeVos == null){
            return;
        }
        for (FeedbackTypeVo typeVo : typeVos){
            nameArr.add(typeVo.getName());
        }
        SingleItemDialog dialog = new SingleItemDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                // The chosen item is turned into text with toString and looked up by name in
                // typeVos.
                onSelectInvoiceType(o.toString());
                xCustomDialog.dismiss();
            }
        }, true, "选择反馈类型", nameArr.toArray(new String[]{}));
        dialog.show();
    }

    private void onSelectInvoiceType(String name){
        if (typeVos == null){
            return;
        }
        // The loop does not stop at the first hit, so with duplicate names the last match wins;
        // with no match the previous typeVo is kept.
        for (FeedbackTypeVo vo : typeVos){
            if (vo.getName().equals(name)){
                typeVo = vo;
            }
        }
        if (typeVo != null) {
            uiDesigner.voucherTypeLayout.showRight(typeVo.getName());
        }
    }

    private void apply(){
        if (typeVo == null){
            ToastTools.show(this, "请选择反馈类型");
            return;
        }
        // Trimming means text made only of whitespace counts as empty and is rejected.
        String content = uiDesigner.contentEt.getText().toString().trim();
        if (content == null || content.isEmpty()){
            ToastTools.show(this, "请输入内容");
            return;
        }
        // The type's value, not its display name, is what the server receives.
        FeedbackRequest.apply(this, typeVo.getValue(), content, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // Any other outcome shows nothing and leaves the form open with its contents.
                    if (obj.contains("success")){
                        ToastTools.show(FeedbackActivity.this, "已反馈");
                        hideKeyboard();
                        finish();
                    }
                }
            }
        });
    }

    private void hideKeyboard(){
        KeyboardUtil.hideKeyboard(uiDesigner.layout);
    }

    public static void go(Context context){
        // NEW_TASK lets this be started from a Context that is not an Activity.
        context.startActivity(new Intent(context, FeedbackActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
