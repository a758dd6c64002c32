/*
 * Binds one AmusementVO into a travel list row: initialize builds the views through XDesigner and
 * makes the content layout report the stored item with code 0, and showData sets the title, the
 * summary and an image loaded by Glide.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.bitmaptransformation.GlideRoundTransform;
import com.brivedex.yueyun.vo.AmusementVO;
import com.brivedex.yueyun.xlistviewitem.designer.TravelListActivityRecyclerViewItemDesigner;

public class TravelListActivityRecyclerViewItem extends XBaseRecyclerViewItem {
    private XDesigner designer;
    private TravelListActivityRecyclerViewItemDesigner uiDesigner;
    private AmusementVO amusementVO;

    public TravelListActivityRecyclerViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TravelListActivityRecyclerViewItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(amusementVO, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        amusementVO = (AmusementVO) data;
        // Null data returns before any view is touched, so the row keeps the text and image of its
        // previous bind, while a click now reports null.
        if (amusementVO == null)
            return;

        uiDesigner.titleTextView.setText(amusementVO.getTitle());
        uiDesigner.summaryTextView.setText(amusementVO.getText());
        // The placeholder drawable shows until the image loads, and the loaded image is passed
        // through GlideRoundTransform before it reaches imageView.
        Glide.with(getContext())
                .load(amusementVO.getImage())
                .placeholder(R.drawable.shape_roundrect_lucency_gray)
                .transform(new GlideRoundTransform(getContext()))
                .into(uiDesigner.imageView);
    }
}
