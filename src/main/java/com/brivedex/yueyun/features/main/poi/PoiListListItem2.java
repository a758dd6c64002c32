/*
 * Renders one amusement park cell in the two-column grid. initialize builds the widgets through
 * XDesigner and wires a click that reports the bound AmuseVo. showData fills cover, title and
 * text, and picks a heat icon from isfavorite. showData depends on uiDesigner, so it runs only
 * after initialize.
 */
package com.brivedex.yueyun.features.main.poi;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.poi.designer.PoiListListItem2Designer;
import com.brivedex.yueyun.vo.AmuseVo;

/**
 * 游乐园列表项
 */

public class PoiListListItem2 extends XBaseRecyclerViewItem{
    
    public PoiListListItem2(Context context) {
        super(context);
    }

    private XDesigner designer;
    private PoiListListItem2Designer uiDesigner;

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (PoiListListItem2Designer) designer.design(this,-1);
        addListener();
    }
    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(amuseVo, 0);
            }
        });
    }

    private AmuseVo amuseVo;
    
    @Override
    public void showData(Object data) {
        // The field is assigned before the null check, so after a null item the click reports null
        // and the views keep their old content.
        amuseVo = (AmuseVo) data;
        if (amuseVo == null){
            return;
        }
        //封面
        Glide.with(getContext()).load(amuseVo.getImage()).placeholder(R.drawable.ic_station_default).into(uiDesigner.coverIv);
        uiDesigner.titleTv.setText(amuseVo.getTitle());
        uiDesigner.contentTv.setText(amuseVo.getText());
        // For example, 2 loads ic_hot1 and 1 loads ic_hot2. Every other value, including 0 or a
        // negative number, loads ic_hot_3. The icon is loaded on every bind, so a recycled cell
        // never shows the previous item's icon.
        if(amuseVo.getIsfavorite() == 2){
            Glide.with(getContext()).load(R.drawable.ic_hot1).into(uiDesigner.hotIv);
        }else if(amuseVo.getIsfavorite() == 1){
            Glide.with(getContext()).load(R.drawable.ic_hot2).into(uiDesigner.hotIv);
        }else {
            Glide.with(getContext()).load(R.drawable.ic_hot_3).into(uiDesigner.hotIv);
        }
    }
}
