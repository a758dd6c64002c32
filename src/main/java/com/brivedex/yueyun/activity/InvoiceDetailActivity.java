/*
 * Shows the details of one invoice. go starts the screen with only the invoice id, and onCreate
 * reads that id back and asks the server for the invoice. The response is parsed into invoiceVo,
 * and showData fills a fixed list of labelled rows from it. If the id is missing, the screen
 * closes before any request is made. Rows whose value is null are hidden, and status 0 or 11 also
 * hides the invoice number, issue date and remark rows.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.InvoiceDetailActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.request.InvoiceRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InvoiceVo;

/**
 *
 * 功能描述：发票详情
 * 
 */
public class InvoiceDetailActivity extends BaseActivity {
    private InvoiceDetailActivityDesigner uiDesigner;

    /**
     * Invoice id read from the "id" extra; -1 is the marker for "no id given".
     */
    private long id;

    /**
     * Stays null until a successful response is parsed, and showData treats null as nothing to
     * show.
     */
    private InvoiceVo invoiceVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (InvoiceDetailActivityDesigner) designer.design(this, R.layout.activity_invoicedetail);

        // The default of -1 matches the check below, so an intent without the extra (or with id
        // -1) closes the screen at once.
        id = getIntent().getLongExtra("id", -1);
        if (id == -1) {
            this.finish();
            return;
        }
        loadData();
        addListener();
    }

    /**
     * 功能描述：添加监听
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                // Only position 0 of the top bar closes the screen; clicks at other positions do
                // nothing.
                if (position == 0) {
                    InvoiceDetailActivity.this.finish();
                }

            }
        });
    }

    /**
     * 功能描述：加载数据
     */
    private void loadData() {
        InvoiceRequest.getInvoiceDetail(this, this.id, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // On a failed request invoiceVo keeps its old value (null on the first load), and
                // showData still runs, so the content stays hidden rather than half-filled.
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Only the "result" member of the response is parsed as the invoice.
                    InvoiceDetailActivity.this.invoiceVo = JSON
                            .parseObject(JSONTools.getValueByKey(json, "result"), InvoiceVo.class);
                }
                showData();
            }
        });
    }

    /**
     * 功能描述：显示数据
     */
    private void showData() {
        // With no invoice the whole content layout is hidden, so none of the rows below are
        // touched.
        if(invoiceVo == null){
            uiDesigner.contentLayout.setVisibility(View.GONE);
            return;
        }
        if(invoiceVo.getInvoiceNo()!=null){
            uiDesigner.infoItemLayouts.get(0).showData("发票号", invoiceVo.getInvoiceNo());
        }else {
            uiDesigner.infoItemLayouts.get(0).setVisibility(View.GONE);
        }
        // Rows 1 to 3 are always shown; the total gets the currency unit "元" appended.
        uiDesigner.infoItemLayouts.get(1).showData("开票额度", invoiceVo.getTotal().toString() + "元");
        uiDesigner.infoItemLayouts.get(2).showData("用户备注", invoiceVo.getUserRemark());
        uiDesigner.infoItemLayouts.get(3).showData("开票状态", invoiceVo.getStatusStr());
        if(invoiceVo.getAddTime()!=null){
            uiDesigner.infoItemLayouts.get(4).showData("申请时间", TimeTools2.getStringByDate(invoiceVo.getAddTime(),"yyyy-MM-dd HH:mm"));
        }else{
            uiDesigner.infoItemLayouts.get(4).setVisibility(View.GONE);
        }
        if(invoiceVo.getDateIssued()!=null){
            uiDesigner.infoItemLayouts.get(5).showData("开票日期", TimeTools2.getStringByDate(invoiceVo.getDateIssued(),"yyyy-MM-dd HH:mm"));
        }else{
            uiDesigner.infoItemLayouts.get(5).setVisibility(View.GONE);
        }
        if(invoiceVo.getRemark()!=null){
            uiDesigner.infoItemLayouts.get(6).showData("开票备注", invoiceVo.getRemark());
        }else {
            uiDesigner.infoItemLayouts.get(6).setVisibility(View.GONE);
        }
        // This runs last on purpose, so status 0 or 11 hides rows 0, 5 and 6 even when they were
        // filled above; for example, status 11 with invoice number "A1" still ends with row 0
        // hidden.
        if(invoiceVo.getStatus() == 0|| invoiceVo.getStatus() == 11){
            uiDesigner.infoItemLayouts.get(0).setVisibility(View.GONE);
            uiDesigner.infoItemLayouts.get(5).setVisibility(View.GONE);
            uiDesigner.infoItemLayouts.get(6).setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：跳转到发票详情页面
     * 
     * @param Context
     */
    public static void go(Context Context, InvoiceVo invoiceVo) {
        Intent mIntent = new Intent(Context, InvoiceDetailActivity.class);
        // Only the id travels in the intent; the detail screen reloads everything else from the
        // server.
        mIntent.putExtra("id", invoiceVo.getId());
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context.startActivity(mIntent);
    }

}
