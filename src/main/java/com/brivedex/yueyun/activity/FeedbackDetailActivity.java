/*
 * Shows the details of one submitted feedback entry. go passes only the entry's id, and onCreate
 * closes the screen at once when that extra is missing. Otherwise loadData fetches the detail,
 * parses the response's "result" key into feedbackVo and calls showData whatever the outcome.
 * showData hides the whole content area when nothing was parsed. Otherwise it fills five info rows
 * at fixed indices 0 to 4 with content, reply, status, type and time, hiding the reply and time
 * rows when those values are null.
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
import com.brivedex.yueyun.activity.designer.FeedbackDetailActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.request.FeedbackRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.FeedbackVo;

public class FeedbackDetailActivity extends BaseActivity {

    private FeedbackDetailActivityDesigner uiDesigner;
    private long id;
    private FeedbackVo feedbackVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.TOPBAR);

        uiDesigner = (FeedbackDetailActivityDesigner) designer.design(this, R.layout.activity_feedbackdetail);

        // -1 is the default when the extra is absent and marks a call without an id.
        id = getIntent().getLongExtra("id", -1);
        if (id == -1){
            finish();
            // The return keeps loadData and the listeners from running once the screen is closing.
            return;
        }

        loadData();
        addListener();
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int index) {
                if (index == 0){
                    finish();
                }
            }
        });
    }

    private void loadData(){
        FeedbackRequest.getFeedbackDetail(this, id, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                if (result == XHttpHandler.Result.SUCCESS){
                    String data = JSONTools.getValueByKey(obj, "result");
                    feedbackVo = JSON.parseObject(data, FeedbackVo.class);
                }
                // Called on failure too, so a failed request leaves feedbackVo null and hides the
                // content area.
                showData();
            }
        });
    }

    private void showData(){
        if (feedbackVo == null){
            uiDesigner.contentLayout.setVisibility(View.GONE);
            return;
        }
        //显示内容
        uiDesigner.infoItemLayouts.get(0).showData("用户反馈", feedbackVo.getContent());
        //回复
        if (feedbackVo.getReply()!=null) {
            uiDesigner.infoItemLayouts.get(1).showData("回复", feedbackVo.getReply());
        }else {
            uiDesigner.infoItemLayouts.get(1).setVisibility(View.GONE);
        }
        //状态
        uiDesigner.infoItemLayouts.get(2).showData("状态", feedbackVo.getStatusStr());
        //类型
        uiDesigner.infoItemLayouts.get(3).showData("反馈类型", feedbackVo.getType());
        if (feedbackVo.getAddTime() != null) {
            // Formats as year-month-day and 24-hour hours and minutes.
            String time = TimeTools2.getStringByDate(feedbackVo.getAddTime(),"yyyy-MM-dd HH:mm");
            uiDesigner.infoItemLayouts.get(4).showData("反馈时间", time);
        }else {
            uiDesigner.infoItemLayouts.get(4).setVisibility(View.GONE);
        }
    }

    public static void go(Context context, FeedbackVo feedbackVo){
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        // Only the id travels in the Intent; the detail screen fetches the full entry again.
        intent.putExtra("id", feedbackVo.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
