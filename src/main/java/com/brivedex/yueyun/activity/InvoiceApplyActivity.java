/*
 * Lets a logged-in user request an invoice for an amount up to a server-given limit, choosing an
 * invoice type and adding optional text. On creation, two independent requests fetch the limit
 * into canApplyAmount and the type list into invoiceTypeVos. The first type is preselected when
 * the list arrives. The amount field's watcher clamps input against canApplyAmount, so its
 * behaviour depends on whether the limit has loaded, and the content field is cut at 250
 * characters. apply checks the amount and type, submits them, and closes the screen only on a
 * success reply.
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
import com.brivedex.yueyun.activity.designer.InvoiceApplyActivityDesigner;
import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.InvoiceRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.edittext.EditTextTools;
import com.brivedex.yueyun.vo.InvoiceTypeVo;

import java.util.ArrayList;

public class InvoiceApplyActivity extends BaseActivity {
    private InvoiceApplyActivityDesigner uiDesigner;
    /**
     * Upper bound for the amount field. It stays 0.0 until the limit request succeeds, so until
     * then any positive entry is clamped to 0.0.
     */
    private double canApplyAmount;
    /**
     * Types offered in the picker dialog. While this is null, both the picker and the selection do
     * nothing.
     */
    private ArrayList<InvoiceTypeVo> invoiceTypeVos;
    /**
     * Currently chosen type; apply refuses to submit while it is null.
     */
    private InvoiceTypeVo invoiceTypeVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (InvoiceApplyActivityDesigner) designer.design(this, R.layout.activity_invoiceapply);
        loadData();
        addListener();

    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int resId) {
                // Id 0 hides the keyboard and closes the screen; id 1 opens the list of past
                // applications.
                if (resId == 0) {
                    hideKeyboard();
                    finish();
                } else if (resId == 1) {
                    InvoiceApplyHistoryActivity.go(InvoiceApplyActivity.this);
                }
            }
        });
        uiDesigner.moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text goes through EditTextTools.rectifyMoney first and is then re-read, so
                // the checks below act on the adjusted text.
                EditTextTools.rectifyMoney(uiDesigner.moneyEt);
                String m = uiDesigner.moneyEt.getText().toString().trim();
                if (m.isEmpty()) {
                    return;
                }
                try {
                    double m2 = Double.parseDouble(m);
                    // Clamps to the limit. With a limit of 150.0, typing 200 replaces the text
                    // with "150.0" and moves the cursor to its end. setText runs this watcher
                    // again, and since the new value no longer exceeds the limit, it is left
                    // alone.
                    if (m2 > canApplyAmount) {
                        m = String.valueOf(canApplyAmount);
                        uiDesigner.moneyEt.setText(m);
                        uiDesigner.moneyEt.setSelection(m.length());
                    }
                    // m2 still holds the parsed value here, so a negative entry becomes "0" with
                    // the cursor after it.
                    if (m2 < 0) {
                        m = "0";
                        uiDesigner.moneyEt.setText(m);
                        uiDesigner.moneyEt.setSelection(1);
                    }
                } catch (Exception e) {
                    // Text that doesn't parse as a number is replaced by the full limit.
                    m = String.valueOf(canApplyAmount);
                    uiDesigner.moneyEt.setText(m);
                    uiDesigner.moneyEt.setSelection(m.length());
                }
            }
        });
        uiDesigner.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting 300 characters keeps the first 250 and puts the cursor at the end. The
                // setText call re-enters this watcher with exactly 250 characters, which passes
                // the check.
                if (s != null && s.length() > 250) {
                    uiDesigner.contentEt.setText(s.subSequence(0, 250));
                    uiDesigner.contentEt.setSelection(250);
                    ToastTools.show(InvoiceApplyActivity.this, "250个字以内!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uiDesigner.voucherTypeLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                showInvoiceTypeDialog();
            }

            @Override
            public void clickFlag(int resId) {

            }
        });
        uiDesigner.applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    private void loadData() {
        InvoiceRequest.getCanApplyAmount(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String m = JSONTools.getValueByKey(resposeString, "result");
                    // The result is read as a bare number. On failure the limit keeps its previous
                    // value (0.0 at first), and showData runs either way.
                    canApplyAmount = JSON.parseObject(m, double.class);
                }
                showData();
            }
        });
        InvoiceRequest.getInvoiceTypes(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String m = JSONTools.getValueByKey(resposeString, "result");
                    invoiceTypeVos = (ArrayList<InvoiceTypeVo>) JSON.parseArray(m, InvoiceTypeVo.class);
                    if (invoiceTypeVos != null && !invoiceTypeVos.isEmpty()) {
                        // Preselects the first type so the user can apply without opening the
                        // picker.
                        onSelectInvoiceType(invoiceTypeVos.get(0).getName());
                    }
                }
            }
        });
    }

    private void showData() {
        // %s prints the double in Java's default form, e.g. 0.0 or 150.5.
        uiDesigner.maxMoneyTipTv.setText(String.format("最大可开发票额 %s 元", canApplyAmount));
    }

    private void showInvoiceTypeDialog() {
        ArrayList<String> strings = new ArrayList<>();
        // There is nothing to pick until the type list has loaded, so the tap is ignored.
        if (invoiceTypeVos == null) {
            return;
        }
        for (InvoiceTypeVo invoiceTypeVo : invoiceTypeVos) {
            strings.add(invoiceTypeVo.getName());
        }
        SingleItemDialog editDialog = new SingleItemDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int clickId, Object entity, XCustomDialog dialog) {
                // The dialog reports the chosen name, which onSelectInvoiceType maps back to its
                // InvoiceTypeVo.
                onSelectInvoiceType(entity.toString());
                dialog.dismiss();
            }
        }, true, "选择发票类型", strings.toArray(new String[0]));
        editDialog.show();
    }

    private void onSelectInvoiceType(String name) {
        if (invoiceTypeVos == null) {
            return;
        }
        // The loop doesn't stop at the first match, so when two types share a name the last one
        // wins. An unknown name keeps the earlier choice.
        for (InvoiceTypeVo invoiceTypeVo : invoiceTypeVos) {
            if (invoiceTypeVo.getName().equals(name)) {
                this.invoiceTypeVo = invoiceTypeVo;
            }
        }
        if (this.invoiceTypeVo != null) {
            uiDesigner.voucherTypeLayout.showRight(this.invoiceTypeVo.getName());
        }
    }

    private void apply() {
        double amount = 0;
        String m = uiDesigner.moneyEt.getText().toString().trim();
        // Empty or non-numeric text is refused with a toast before any request is sent.
        try {
            amount = Double.parseDouble(m);
        } catch (Exception e) {
            ToastTools.show(this, "请输入正确的金额");
            return;
        }
        if (this.invoiceTypeVo == null) {
            ToastTools.show(this, "请选择发票类型");
            return;
        }
        // Content may be empty; only the amount and the type are required.
        String content = uiDesigner.contentEt.getText().toString().trim();
        InvoiceRequest.apply(this, amount, this.invoiceTypeVo.getValue(), content, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                // Needs both a transport success and a body containing "success". Any other reply
                // leaves the screen open without a message.
                if (result == XHttpHandler.Result.SUCCESS && resposeString.contains("success")) {
                    ToastTools.show(InvoiceApplyActivity.this, "已申请");
                    hideKeyboard();
                    finish();
                }
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(uiDesigner.layout);
    }

    public static void go(Context context) {
        // Without a stored user, the login screen opens instead of this one.
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, InvoiceApplyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
