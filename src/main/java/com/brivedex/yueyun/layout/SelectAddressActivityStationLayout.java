/*
 * A station list for one city, set up by initialize with margins and the city string. showData
 * fills it from a list of stations with the current one highlighted. Rows held by the designer are
 * reused, new ones are created when the list is longer, and surplus rows are hidden. An empty or
 * null list hides the whole content area and shows a no-data text instead. Taps reach this
 * layout's callback only after a non-empty showData, because that is the only place addListener
 * runs.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SelectAddressActivityStationLayoutDesigner;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;

public class SelectAddressActivityStationLayout extends LinearLayout{


    private SelectAddressActivityStationLayoutCallBack callBack;
    private SelectAddressActivityStationLayoutDesigner uiDesigner;
    private XDesigner designer;

    public SelectAddressActivityStationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the row layouts, this does not attach any listeners; rows forward taps only once
     * showData has run with at least one station.
     */
    public void initialize(double marginLeft, double marginTop, double marginRight, double marginBottom, String city){
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivityStationLayoutDesigner)designer.design(
                this,-1,marginLeft,marginTop,
                marginRight,marginBottom,city
        );
    }

    /**
     * Sets one forwarding callback on every row currently in the designer's list, replacing any
     * callback set before.
     */
    private void addListener() {
        for (SelectAddressActivityStationItemLayout layout:uiDesigner.itemLayouts){
            layout.setCallBack(new SelectAddressActivityStationItemLayout.SelectAddressActivityStationItemLayoutCallBack() {
                @Override
                public void click(StationVO vo) {
                    if(callBack != null)
                        callBack.click(vo);
                }
            });
        }
    }

    public void showData(ArrayList<StationVO> stationVOs,StationVO nowStationVO){

        // A null or empty list hides the container as a whole. Rows and their old data are left as
        // they were, and no listeners are attached in this branch.
        if(stationVOs == null || stationVOs.size()==0){
            uiDesigner.noDataTextView.setVisibility(VISIBLE);
            uiDesigner.contentLayout.setVisibility(GONE);
        }else {
            uiDesigner.noDataTextView.setVisibility(GONE);
            uiDesigner.contentLayout.setVisibility(VISIBLE);
            for (int i=0;i<stationVOs.size();i++){
                // Example: with 4 rows already built and 6 stations, rows 0 to 3 are refreshed and
                // 2 more are created. A later call with 3 stations hides rows 3 to 5.
                if( uiDesigner.itemLayouts.size() > i){
                    uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
                    uiDesigner.itemLayouts.get(i).showData(stationVOs.get(i),nowStationVO);
                }else {
                    // A new row is added to both the list and the container before initialize
                    // builds its views and showData fills it.
                    SelectAddressActivityStationItemLayout layout = new SelectAddressActivityStationItemLayout(getContext());
                    uiDesigner.itemLayouts.add(layout);
                    uiDesigner.contentLayout.addView(layout);
                    layout.initialize(0,uiDesigner.space,Integer.MAX_VALUE,Integer.MAX_VALUE-1);
                    layout.showData(stationVOs.get(i),nowStationVO);
                }
            }
            for (int i=stationVOs.size();i<uiDesigner.itemLayouts.size();i++){
                uiDesigner.itemLayouts.get(i).setVisibility(GONE);
            }
            // Run after the loop so that rows created in this call also forward taps.
            addListener();
        }

    }

    public void setCallBack(SelectAddressActivityStationLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectAddressActivityStationLayoutCallBack{
        void click(StationVO vo);
    }

}
