/*
 * A thin list row for an AmusementVO. showData keeps the VO and hands it to recommendItemLayout,
 * which does all the drawing, and a tap on that layout reports the same VO through beClick with
 * code 0.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.vo.AmusementVO;
import com.brivedex.yueyun.xlistviewitem.designer.RecommendListActivityRecyclerViewItemDesigner;

public class RecommendListActivityRecyclerViewItem extends XBaseRecyclerViewItem {

    private AmusementVO amusementVO;
    private RecommendListActivityRecyclerViewItemDesigner uiDesigner;
    private XDesigner designer;

    public RecommendListActivityRecyclerViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (RecommendListActivityRecyclerViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.recommendItemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(amusementVO, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        // The VO is stored before delegating so the click handler sends exactly what was shown; no
        // null check is made here.
        amusementVO = (AmusementVO) data;
        uiDesigner.recommendItemLayout.showData(amusementVO);
    }
}
