/*
 * Shows the user's submitted feedback as a paged list. Page 1 loads on creation and on pull-down,
 * and the next page is appended on pull-up. loadData is the only path to the server: the loading
 * flag guards it, and it stores the requested page in pageNo before the call. In the callback it
 * either adopts the page number the server reports or rolls back to the previous one. showData
 * then hands the merged feedbackVos to the recycler view, and tapping a row opens that feedback's
 * detail screen.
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
import com.brivedex.yueyun.activity.designer.FeedbackHistoryActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.request.FeedbackRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.FeedbackVo;

import java.util.ArrayList;

public class FeedbackHistoryActivity extends BaseActivity {
    private FeedbackHistoryActivityDesigner uiDesigner;
    private ArrayList<FeedbackVo> feedbackVos;
    /**
     * Set while a request is in flight. Further pull-up or pull-down gestures are ignored until
     * the callback clears it, so two pages are never merged at once.
     */
    private boolean loading;
    /**
     * Page last requested or reported by the server. It starts at 0, so the first load uses 1 and
     * each pull-up asks for pageNo + 1.
     */
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (FeedbackHistoryActivityDesigner) designer.design(this, R.layout.activity_feedbackhistory);
        addListener();
        loadData(1);
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int resId) {
                // Only top-bar id 0 closes the screen; other ids are ignored.
                if (resId == 0) {
                    finish();
                }
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object entity, int position) {
                FeedbackDetailActivity.go(FeedbackHistoryActivity.this, (FeedbackVo) entity);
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
        // Kept so a failed request can restore the page. On page 2, a pull-up sets pageNo to 3; if
        // that fails it goes back to 2, so the next pull-up asks for 3 again.
        final int lastPageNo = this.pageNo;
        this.pageNo = pageNo;
        loading = true;
        FeedbackRequest.getFeedbackList(this, this.pageNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String m = JSONTools.getValueByKey(resposeString, "result");
                    try {
                        // The server's page number wins over the one requested. If it is missing
                        // or not a number, the page is treated as 1, which replaces the whole list
                        // below.
                        FeedbackHistoryActivity.this.pageNo = Integer.parseInt(JSONTools.getValueByKey(m, "pageNumber"));
                    } catch (Exception e) {
                        FeedbackHistoryActivity.this.pageNo = 1;
                    }
                    String listS = JSONTools.getValueByKey(m, "list");
                    ArrayList<FeedbackVo> feedbackVos = (ArrayList<FeedbackVo>) JSON.parseArray(listS, FeedbackVo.class);
                    // Page 1 replaces the list, with null if the list can't be parsed. Later pages
                    // are appended: a new list is started if none exists, and a null batch is
                    // skipped.
                    if (FeedbackHistoryActivity.this.pageNo == 1) {
                        FeedbackHistoryActivity.this.feedbackVos = feedbackVos;
                    } else {
                        if (FeedbackHistoryActivity.this.feedbackVos == null) {
                            FeedbackHistoryActivity.this.feedbackVos = new ArrayList<>(20);
                        }
                        if (feedbackVos != null) {
                            FeedbackHistoryActivity.this.feedbackVos.addAll(feedbackVos);
                        }
                    }
                } else {
                    FeedbackHistoryActivity.this.pageNo = lastPageNo;
                }
                // Runs on success and failure alike, so the refresh indicator stops and the list
                // is redrawn with whatever is held.
                loading = false;
                uiDesigner.recyclerView.setRefreshing(false);
                showData();
            }
        });
    }

    private void showData() {
        uiDesigner.recyclerView.showData(feedbackVos);
    }

    /**
     * NEW_TASK lets a caller start this screen from any Context, not only from an Activity.
     */
    public static void go(Context context) {
        context.startActivity(new Intent(context, FeedbackHistoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
