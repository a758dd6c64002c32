/*
 * One row of the nearby-station list. showData() stores the StationAreaVO and fills the cover
 * image and title. A tap on the row reports that stored object upward through beClick.
 */
package com.brivedex.yueyun.features.main.poi;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.poi.designer.NearStationListItemDesigner;
import com.brivedex.yueyun.vo.StationAreaVO;

public class NearStationListItem extends XBaseRecyclerViewItem {
    public NearStationListItem(Context context) {
        super(context);
    }

    private XDesigner designer;
    private NearStationListItemDesigner uiDesigner;
    private StationAreaVO stationAreaVO;

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (NearStationListItemDesigner)designer.design(this,-1);
        addListener();
    }

    private void addListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the object from the most recent showData() call, always with position 0,
                // not the row's real index. Before any data arrives, this object is null.
                beClick(stationAreaVO,0);
            }
        });
    }

    @Override
    public void showData(Object o) {
        stationAreaVO= (StationAreaVO) o;
        // If the item is null, the views keep whatever they showed before.
        if (stationAreaVO==null)return;
        // With a logo, the logo URI is loaded and the default station drawable serves as
        // placeholder. Without a logo, the default drawable itself is loaded with the same center
        // crop.
        if (stationAreaVO.getLogo()!=null){
            Glide.with(getContext()).fromUri().centerCrop().placeholder(R.drawable.ic_station_default).load(Uri.parse(stationAreaVO.getLogo())).into(uiDesigner.coverIv);
        }else {
            Glide.with(getContext()).load(R.drawable.ic_station_default).centerCrop().placeholder(R.drawable.ic_station_default).into(uiDesigner.coverIv);
        }
        uiDesigner.textTv.setText(stationAreaVO.getTitle());
    }
}
