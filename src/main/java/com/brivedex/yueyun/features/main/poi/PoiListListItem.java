/*
 * Renders one amusement park row in a vertical list. initialize builds the widgets through
 * XDesigner, keeps the resulting PoiListListItemDesigner, and registers a click that reports the
 * bound AmuseVo through beClick. showData stores the item, fills cover, title and text, then shows
 * or hides the badge and the recommend tag. showData reads uiDesigner fields, so it must run only
 * after initialize.
 */
package com.brivedex.yueyun.features.main.poi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.poi.designer.PoiListListItemDesigner;
import com.brivedex.yueyun.vo.AmuseVo;

/**
 * 探索-游乐园列表项
 */

public class PoiListListItem extends XBaseRecyclerViewItem{
    
    public PoiListListItem(Context context) {
        super(context);
    }

    private XDesigner designer;
    private PoiListListItemDesigner uiDesigner;

    @Override
    public void initialize() {
        designer = new XDesigner();
        // The result of design is cast to PoiListListItemDesigner; every widget that showData
        // touches comes from this instance.
        uiDesigner = (PoiListListItemDesigner) designer.design(this,-1);
        addListener();
    }
    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever amuseVo holds when the click happens. That is null before the
                // first showData call, or after a null item is bound.
                beClick(amuseVo, 0);
            }
        });
    }

    private AmuseVo amuseVo;

    @Override
    public void showData(Object data) {
        // The field is assigned before the null check, so a null item makes the click report null.
        // The views then keep the previous item's content.
        amuseVo = (AmuseVo) data;
        if (amuseVo == null){
            return;
        }
        //封面
        Glide.with(getContext()).load(amuseVo.getImage()).placeholder(R.drawable.ic_station_default).into(uiDesigner.coverIv);
        uiDesigner.titleTv.setText(amuseVo.getTitle());
        uiDesigner.contentTv.setText(amuseVo.getText());
        //badge
        if (amuseVo.getBadge() != null){
            try{
                // parseColor throws IllegalArgumentException for an unparseable color string. That
                // exception, or a failed cast of the background, is caught and hides the badge.
                int color = Color.parseColor(amuseVo.getBadge().getColor());
                uiDesigner.strokeTv.setTextColor(color);
                uiDesigner.strokeTv.setText(amuseVo.getBadge().getName());
                // mutate gives this view its own drawable state, so changing the stroke color does
                // not alter other views built from the same background resource.
                GradientDrawable drawable = (GradientDrawable) uiDesigner.strokeTv.getBackground().mutate();
                drawable.setStroke((int)uiDesigner.space,color);
                uiDesigner.strokeTv.setVisibility(VISIBLE);
            }catch (Exception e){
                uiDesigner.strokeTv.setVisibility(GONE);
            }
        }else {
            uiDesigner.strokeTv.setVisibility(GONE);
        }
        //推荐
        if (amuseVo.getIsfavorite() == 0){
            uiDesigner.tagIv.setVisibility(VISIBLE);
        }else {
            uiDesigner.tagIv.setVisibility(GONE);
        }
    }
}
