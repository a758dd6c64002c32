package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.FeedbackVo;
import com.brivedex.yueyun.xlistviewitem.designer.FeedbackHistoryItemDesigner;

/**
 * 反馈记录的一行：反馈内容、处理状态、反馈时间。点击整行以 tag 0 报告该条反馈
 */
public class FeedbackHistoryItem extends XBaseRecyclerViewItem {

    private FeedbackVo feedbackVo;
    private FeedbackHistoryItemDesigner uiDesigner;
    private XDesigner designer;

    public FeedbackHistoryItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (FeedbackHistoryItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(feedbackVo, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        feedbackVo = (FeedbackVo) data;
        if (feedbackVo == null) {
            return;
        }
        uiDesigner.nameTv.setText(feedbackVo.getContent() == null ? "" : feedbackVo.getContent());
        uiDesigner.statusStrTv.setText(feedbackVo.getStatusStr() == null ? "" : feedbackVo.getStatusStr());
        uiDesigner.timeTv.setText(TimeTools2.getStringByDate(feedbackVo.getAddTime(), "yyyy-MM-dd HH:mm"));
    }
}
