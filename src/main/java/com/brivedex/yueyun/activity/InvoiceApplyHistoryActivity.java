/*
 * Shows the user's past invoice applications as a paged list. Page 1 loads on creation and on
 * pull-down, and the next page loads on pull-up. loadData, guarded by the loading flag, stores the
 * requested page in pageNo before asking the server. It then takes the page number the server
 * returns, or restores the previous one on failure. Page 1 replaces invoiceVos and later pages are
 * appended before the result goes to the recycler view; tapping an entry opens its invoice detail.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.InvoiceApplyHistoryActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.request.InvoiceRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InvoiceVo;

import java.util.ArrayList;

public class InvoiceApplyHistoryActivity extends BaseActivity {
    private InvoiceApplyHistoryActivityDesigner uiDesigner;
    private ArrayList<InvoiceVo> invoiceVos;
    /**
     * Blocks overlapping loads: while it is true, refresh gestures are dropped without a message.
     */
    private boolean loading;
    /**
     * Starts at 0 before the first load; pull-up asks for pageNo + 1.
     */
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (InvoiceApplyHistoryActivityDesigner) designer.design(this, R.layout.activity_invoiceapplyhistory);
        addListener();
        loadData(1);
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int resId) {
                if (resId == 0) {
                    finish();
                }
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object entity, int position) {
                // The tapped row's InvoiceVo is handed to the detail screen.
                InvoiceDetailActivity.go(InvoiceApplyHistoryActivity.this, (InvoiceVo) entity);
            }

            @Override
            public void onLongClick(Object entity, int position) {

            }
        });
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                loadData(pageNo + 1);
            }

            @Override
            public void pullDownRefresh() {
                loadData(1);
            }
        });
    }

    private void loadData(final int pageNo) {
        if (loading) {
            return;
        }
        // Remembered for rollback. If the request for page 4 fails, pageNo returns to 3 and a
        // repeated pull-up asks for 4 again.
        final int lastPageNo = this.pageNo;
        this.pageNo = pageNo;
        loading = true;
        InvoiceRequest.getInvoiceList(this, this.pageNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String m = JSONTools.getValueByKey(resposeString, "result");
                    try {
                        // The page number in the reply overrides the one asked for. A missing or
                        // non-numeric value counts as page 1, which replaces the list.
                        InvoiceApplyHistoryActivity.this.pageNo = Integer.parseInt(JSONTools.getValueByKey(m, "pageNumber"));
                    } catch (Exception e) {
                        InvoiceApplyHistoryActivity.this.pageNo = 1;
                    }
                    String listS = JSONTools.getValueByKey(m, "list");
                    ArrayList<InvoiceVo> invoiceVos = (ArrayList<InvoiceVo>) JSON.parseArray(listS, InvoiceVo.class);
                    // On page 1 the parsed list, null included, becomes the whole list. On later
                    // pages a null batch is skipped, and a missing list is started with capacity
                    // 20.
                    if (InvoiceApplyHistoryActivity.this.pageNo == 1) {
                        InvoiceApplyHistoryActivity.this.invoiceVos = invoiceVos;
                    } else {
                        if (InvoiceApplyHistoryActivity.this.invoiceVos == null) {
                            InvoiceApplyHistoryActivity.this.invoiceVos = new ArrayList<>(20);
                        }
                        if (invoiceVos != null) {
                            InvoiceApplyHistoryActivity.this.invoiceVos.addAll(invoiceVos);
                        }
                    }
                } else {
                    InvoiceApplyHistoryActivity.this.pageNo = lastPageNo;
                }
                // Cleared on both outcomes, so the next gesture can load again and the refresh
                // indicator stops.
                loading = false;
                uiDesigner.recyclerView.setRefreshing(false);
                showData();
            }
        });
    }

    private void showData() {
        uiDesigner.recyclerView.showData(invoiceVos);
    }

    /**
     * Adds NEW_TASK so a non-Activity Context can start the screen; no login check is made here.
     */
    public static void go(Context context) {
        context.startActivity(new Intent(context, InvoiceApplyHistoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
