/*
 * Binds one station entry into a list row: initialize builds the row's views through XDesigner and
 * wires one click handler, and showData stores the StationAreaVO, loads its logo with Glide and
 * fills the title and address text. The click handler reads the stored field at tap time, so it
 * reports whichever station was bound last.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.bitmaptransformation.GliedQuadrateTransform;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.brivedex.yueyun.xlistviewitem.designer.StationXListViewItemDesigner;

public class StationXListViewItem extends XBaseRecyclerViewItem {
    private XDesigner designer;
    private StationXListViewItemDesigner uiDesigner;
    private StationAreaVO stationAreaVO;

    public StationXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        // design returns the designer that holds the row's views; every later method reaches the
        // views through it, so initialize has to run before showData.
        uiDesigner = (StationXListViewItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beClick(stationAreaVO,0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        stationAreaVO = (StationAreaVO)data;

        // With a logo, the string is parsed as a Uri and loaded, and the default station drawable
        // shows until it arrives. Both branches pass the same transform, built from 10 and a fifth
        // of screenW (for a width of 1080 that is 216.0).
        if(stationAreaVO.getLogo() != null){
            Glide.with(getContext())
                    .fromUri()
                    .centerCrop()
                    .transform(new GliedQuadrateTransform(getContext(),10,0.2*uiDesigner.screenW))
                    .placeholder(R.drawable.ic_station_default)
                    .load(Uri.parse(stationAreaVO.getLogo()))
                    .into(uiDesigner.iconImageView);
        }else{
            // Without a logo, the default drawable itself goes through the same crop and
            // transform, so the two kinds of row are processed alike.
            Glide.with(getContext())
                    .load(R.drawable.ic_station_default)
                    .centerCrop()
                    .transform(new GliedQuadrateTransform(getContext(),10,0.2*uiDesigner.screenW))
                    .placeholder(R.drawable.ic_station_default)
                    .into(uiDesigner.iconImageView);
        }

        uiDesigner.titleTextView.setText(stationAreaVO.getTitle());
        uiDesigner.addressTextView.setText(stationAreaVO.getAddress());
    }
}
